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
			c.moi.donnee = v.type == c.moi.type ? Valeur.copie(v.donnee) : Valeurs.vers(c.moi.type, v);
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
		t.put("*.CreeDansLEntrepot", c -> entrepotSysteme());
		t.put("*.Cloner", c -> c.moi.cloner());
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
		t.put("*.IncrementerDecrementerPropriete", Objets::incrementer);
		t.put("*.EnumererProprietes", Objets::enumerer);
		t.put("*.Demarrer", c -> true);
		t.put("*.Arreter", c -> null);
		t.put("*.Additionner", Objets::additionner);
		t.put("MSyviFen.EntrepotSysteme", c -> entrepotSysteme());
		t.put("MSyviFen.RepertoireTmp", c -> System.getProperty("java.io.tmpdir"));
		t.put("MSyviFen.Tracer", c -> {
			System.err.println(c.args[0]);
			return null;
		});
		inscrireFabriques(t);
		inscrireConversions(t);
	}

	private static Valeur entrepotSysteme()
	{
		synchronized (Objets.class)
		{
			if (systeme == null)
			{
				systeme = new Valeur(Valeurs.type("Entrepot"), null);
				systeme.champs.put("NomEntrepot", "Systeme");
			}
			return systeme;
		}
	}

	private static Valeur systeme;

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
	private static Object incrementer(Contexte c) throws UpsException
	{
		Valeur p = propriete(c);
		boolean sens = (Boolean) c.args[1], prefixe = (Boolean) c.args[2];
		synchronized (c.moi.proprietes)
		{
			if (p == null || !(p.donnee instanceof Number))
				throw Erreurs.syviFen("PasDOperateurImplicite", "la propriete " + c.texte(0) + " n'est pas un nombre");
			Valeur avant = p.cloner();
			Number n = (Number) p.donnee;
			int pas = sens ? 1 : -1;
			p.donnee = n instanceof Double ? (Object) (n.doubleValue() + pas) : Valeurs.vers(p.type,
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
			porteur.Aide = (SyviFen.Caractere) Pont.envelopper(new Valeur(Valeurs.type("Caractere"), ""),
					SyviFen.Caractere.class);
			porteur.NomEnumere = null;
		}
		return liste.get(position).getKey();
	}

	/** Nombres : la somme au type rendu ; textes et binaires : mis bout a bout. */
	private static Object additionner(Contexte c) throws UpsException
	{
		Object a = c.moi.donnee, b = c.donnee(0);
		if (a instanceof String)
			return a + (String) b;
		if (a instanceof byte[])
		{
			byte[] x = (byte[]) a, y = (byte[]) b, r = new byte[x.length + y.length];
			System.arraycopy(x, 0, r, 0, x.length);
			System.arraycopy(y, 0, r, x.length, y.length);
			return r;
		}
		Number n = (Number) a, m = (Number) b;
		if (n instanceof Double || m instanceof Double)
			return n.doubleValue() + m.doubleValue();
		return Math.addExact(n.longValue(), m.longValue());
	}

	/**
	 * Une fabrique porte le nom de sa classe, numerotee ou non : sans argument elle rend la valeur
	 * par defaut du type ; d'un argument, cet argument converti au type.
	 */
	private static void inscrireFabriques(Map<String, Operation> t)
	{
		for (String nom : new String[] {"Entier", "Reel", "Octet", "Caractere", "Binaire", "Date", "Enumere"})
			t.put(nom + "." + nom, c -> {
				TypeNoyau type = ModuleNoyau.typeDe(c.classe);
				if (c.args.length == 0)
					return new Valeur(type, Valeurs.defaut(type));
				if (c.args.length == 1)
					return new Valeur(type, Valeurs.vers(type, c.v(0)));
				throw Erreurs.syviFen("ErreurInterne", c.classe.getSimpleName() + "." + c.nom + " n'est pas servi par le noyau");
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
