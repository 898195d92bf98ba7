package Noyau;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import SyviFen.UpsException;
import SyviFen.PObjet.EnumererProprietes;

/**
 * Les membres que tout objet redeclare (famille a), les fabriques, les modules (famille c) et les
 * passages entre Java et le noyau de MSyviFen. Une enumeration prend une position, 0 d'abord :
 * elle remplit son porteur et rend le nom a cette position, ou null au-dela de la fin.
 */
final class Objets
{
	private Objets()
	{
	}

	static void inscrire(Map<String, Operation> t)
	{
		t.put("*.EstInstanceDe", c -> c.moi.type);
		t.put("*.Affecter", c -> {
			Valeur v = c.v(0);
			if (v.type == c.moi.type && c.moi.champs.containsKey("TypeReference"))
			{
				referencer(c.moi, (Valeur) v.donnee);
				return null;
			}
			c.moi.donnee = v.type == c.moi.type ? Valeur.recevoir(c.moi.donnee, v.donnee) : Valeurs.vers(c.moi.type, v);
			if (v.type == c.moi.type && v.donnee == null && !(c.moi instanceof TypeNoyau) && !(c.moi instanceof ModuleNoyau))
				synchronized (c.moi)
				{
					c.moi.champs.clear();
					c.moi.champs.putAll(v.champs);
				}
			return null;
		});
		t.put("*.Convertir", c -> {
			c.moi.donnee = Valeurs.vers(c.moi.type, c.v(0));
			return null;
		});
		t.put("*.Egal", c -> Valeurs.egal(c.moi, c.v(0)));
		t.put("*.Different", c -> !Valeurs.egal(c.moi, c.v(0)));
		t.put("*.Identique", c -> c.moi == c.v(0));
		t.put("*.CreeParLeServeur", c -> 0);
		t.put("*.CreeParLeProcessus", c -> c.moi.processus);
		t.put("*.LirePropriete", c -> propriete(c));
		t.put("*.EcrirePropriete", c -> {
			synchronized (c.moi.proprietes)
			{
				c.moi.proprietes.put(c.texte(0), c.v(1));
			}
			return null;
		});
		t.put("*.SupprimerPropriete", c -> {
			propriete(c);
			synchronized (c.moi.proprietes)
			{
				c.moi.proprietes.remove(c.texte(0));
			}
			return null;
		});
		t.put("*.IncrementerDecrementerPropriete", c -> incrementer(propriete(c), (Boolean) c.args[1], (Boolean) c.args[2],
				c.texte(0)));
		t.put("*.EnumererProprietes", Objets::enumerer);
		t.put("*.Demarrer", c -> true);
		t.put("*.Arreter", c -> null);
		t.put("MSyviFen.RepertoireTmp", c -> System.getProperty("java.io.tmpdir"));
		t.put("MSyviFen.Tracer", c -> {
			System.err.println(c.args[0]);
			return null;
		});
		inscrireFabriques(t);
		inscrireConversions(t);
	}

	private static Valeur propriete(Contexte c) throws UpsException
	{
		String nom = c.texte(0);
		synchronized (c.moi.proprietes)
		{
			if (!c.moi.proprietes.containsKey(nom))
				throw Erreurs.syviFen("ProprieteInconnue", "propriete inconnue : " + nom);
			return c.moi.proprietes.get(nom);
		}
	}

	/** Comme le dit la javadoc de Reel : sens vrai incremente ; mode vrai (prefixe) rend la valeur nouvelle. */
	static Valeur incrementer(Valeur p, boolean sens, boolean prefixe, String nom) throws UpsException
	{
		if (p == null || !(p.donnee instanceof Number))
			throw Erreurs.syviFen("PasDOperateurImplicite", nom + " n'est pas un nombre");
		synchronized (p)
		{
			Valeur avant = p.cloner();
			Number n = (Number) p.donnee;
			int pas = sens ? 1 : -1;
			p.donnee = n instanceof Double ? n.doubleValue() + pas : Valeurs.vers(p.type,
					new Valeur(Valeurs.type("Entier"), n.longValue() + pas));
			return prefixe ? p.cloner() : avant;
		}
	}

	private static Object enumerer(Contexte c) throws UpsException
	{
		int position = (Integer) c.args[0];
		EnumererProprietes porteur = (EnumererProprietes) c.args[1];
		List<Map.Entry<String, Valeur>> liste;
		synchronized (c.moi.proprietes)
		{
			liste = new ArrayList<>(c.moi.proprietes.entrySet());
		}
		if (position < 0 || position >= liste.size())
			return null;
		Valeur v = liste.get(position).getValue();
		if (porteur != null)
		{
			porteur.EstNul = v == null;
			porteur.TypePropriete = v == null ? null : (SyviFen.Type) Pont.envelopper(v.type, SyviFen.Type.class);
			porteur.Aide = Modules.caractere("");
			porteur.NomEnumere = null;
		}
		return liste.get(position).getKey();
	}

	/** Une reference ne tient qu'une valeur de son type, ou de tout type quand c'est Objet. */
	private static Valeur referencer(Valeur reference, Valeur v) throws UpsException
	{
		TypeNoyau type = (TypeNoyau) reference.champs.get("TypeReference");
		if (v != null && type != v.type && !type.nom.equals("Objet"))
			throw Erreurs.syviFen("ContrainteTypeNonRespectee", v.type.nom + " dans une reference de " + type.nom);
		reference.donnee = v;
		return reference;
	}

	/**
	 * Une fabrique porte le nom de sa classe, numerotee ou non : sans argument elle rend la valeur
	 * par defaut du type ; d'un argument, cet argument converti au type.
	 */
	static Object fabriquer(Contexte c) throws UpsException
	{
		TypeNoyau type = ModuleNoyau.typeDe(c.classe);
		if (c.args.length == 0)
			return new Valeur(type, Valeurs.defaut(type));
		if (c.args.length == 1)
			return new Valeur(type, Valeurs.vers(type, c.v(0)));
		throw Erreurs.syviFen("ErreurInterne", c.classe.getSimpleName() + "." + c.nom + " n'est pas servi par le noyau");
	}

	private static void inscrireFabriques(Map<String, Operation> t)
	{
		for (String nom : new String[] {"Entier", "Reel", "Octet", "Caractere", "Binaire", "Date", "Enumere", "Degre", "Radian"})
			t.put(nom + "." + nom, Objets::fabriquer);
		t.put("Reference.Reference", c -> {
			Valeur r = new Valeur(Valeurs.type("Reference"), null);
			r.champs.put("TypeReference", c.v(0));
			return referencer(r, c.v(1));
		});
		t.put("Reference.Valeur", c -> {
			if (c.args.length == 0)
				return c.moi.donnee;
			referencer(c.moi, c.v(0));
			return null;
		});
		t.put("Booleen.Enumere", c -> new Valeur(Valeurs.type("Booleen"), false));
	}

	/** Les paires Java*2* et *2Java* de MSyviFen. */
	private static void inscrireConversions(Map<String, Operation> t)
	{
		t.put("MSyviFen.JavaString2Binaire", c -> ((String) c.args[0]).getBytes(StandardCharsets.UTF_8));
		t.put("MSyviFen.JavaByteArray2Binaire", c -> ((byte[]) c.args[0]).clone());
		t.put("MSyviFen.Binaire2JavaString", c -> new String((byte[]) c.donnee(0), StandardCharsets.UTF_8));
		t.put("MSyviFen.Binaire2JavaByteArray", c -> ((byte[]) c.donnee(0)).clone());
		t.put("MSyviFen.JavaBoolean2Booleen", c -> c.args[0]);
		t.put("MSyviFen.Booleen2JavaBoolean", c -> c.donnee(0));
		t.put("MSyviFen.JavaString2Caractere", c -> c.args[0]);
		t.put("MSyviFen.JavaCharArray2Caractere", c -> new String((char[]) c.args[0]));
		t.put("MSyviFen.JavaCharacterArray2Caractere", c -> {
			StringBuilder s = new StringBuilder();
			for (Character x : (Character[]) c.args[0])
				s.append(x.charValue());
			return s.toString();
		});
		t.put("MSyviFen.Caractere2JavaString", c -> c.texte(0));
		t.put("MSyviFen.Caractere2JavaCharArray", c -> c.texte(0).toCharArray());
		t.put("MSyviFen.Caractere2JavaCharacterArray", c -> c.texte(0).chars().mapToObj(x -> (char) x)
				.toArray(Character[]::new));
		t.put("MSyviFen.JavaString2Date", c -> Valeurs.date((String) c.args[0]));
		t.put("MSyviFen.Date2JavaString", c -> Valeurs.texte((LocalDateTime) c.donnee(0)));
		for (String nom : new String[] {"JavaShort2Enumere", "JavaShort2Entier", "JavaInt2Entier", "JavaLong2Entier",
				"JavaFloat2Reel", "JavaDouble2Reel"})
			t.put("MSyviFen." + nom, c -> c.args[0]);
		t.put("MSyviFen.Enumere2JavaShort", c -> c.donnee(0));
		t.put("MSyviFen.Entier2JavaShort", c -> dansLesBornes(c, Short.MIN_VALUE, Short.MAX_VALUE));
		t.put("MSyviFen.Entier2JavaInt", c -> dansLesBornes(c, Integer.MIN_VALUE, Integer.MAX_VALUE));
		t.put("MSyviFen.Entier2JavaLong", c -> c.donnee(0));
		t.put("MSyviFen.Reel2JavaFloat", c -> ((Double) c.donnee(0)).floatValue());
		t.put("MSyviFen.Reel2JavaDouble", c -> c.donnee(0));
	}

	/** Un Entier trop grand pour le type Java rendu echoue plutot que d'etre tronque. */
	private static Object dansLesBornes(Contexte c, long min, long max) throws UpsException
	{
		long v = (Long) c.donnee(0);
		if (v < min || v > max)
			throw Erreurs.syviFen("ConvertirImpossible", v + " hors de " + min + ".." + max);
		return v;
	}
}
