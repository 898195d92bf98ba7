package Noyau;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.ByteBuffer;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import SyviFen.UpsException;

/**
 * Point d'entree du noyau de remplacement, appele par le pont C (stubs/pont.c). natifs liste les
 * methodes natives d'un paquet pour qu'il les lie ; appeler sert chacune. Les objets que le noyau
 * cree tiennent dans leur AdresseObjet une poignee de 8 octets vers leur Valeur ; finalize la
 * libere.
 */
public final class Pont
{
	static final ClassLoader chargeur = Pont.class.getClassLoader();
	private static final Map<String, Method> methodes = new ConcurrentHashMap<>();
	private static final Map<Long, Valeur> poignees = new ConcurrentHashMap<>();
	private static final AtomicLong suivante = new AtomicLong(1);
	private static final Map<String, Operation> operations = new ConcurrentHashMap<>();
	private static final Field adresse;

	static
	{
		try
		{
			adresse = SyviFen.Objet.class.getDeclaredField("AdresseObjet");
			adresse.setAccessible(true);
		}
		catch (NoSuchFieldException e)
		{
			throw new ExceptionInInitializerError(e);
		}
		Objets.inscrire(operations);
		Calculs.inscrire(operations);
		Textes.inscrire(operations);
		Appels.inscrire(operations);
		Collections.inscrire(operations);
		Modules.inscrire(operations);
		Entrepots.inscrire(operations);
		Transactions.inscrire(operations);
		Controles.inscrire(operations);
		Flux.inscrire(operations);
		Systeme.inscrire(operations);
		Processus.inscrire(operations);
		Taches.inscrire(operations);
		Verrous.inscrire(operations);
		Travaux.inscrire(operations);
		Canaux.inscrire(operations);
		Securite.inscrire(operations);
		Permissions.inscrire(operations);
		Composants.inscrire(operations);
		Thesaurus.inscrire(operations);
		Outils.inscrire(operations);
	}

	private Pont()
	{
	}

	/** Les natives du paquet que sert la bibliotheque, par quatre : classe, nom, descripteur, statique. */
	public static Object[] natifs(String bibliotheque) throws Exception
	{
		String paquet = ModuleNoyau.nomExact(bibliotheque);
		List<Object> liste = new ArrayList<>();
		for (String nomClasse : classesDuPaquet(paquet))
		{
			Class<?> classe = Class.forName(nomClasse, false, chargeur);
			for (Method m : classe.getDeclaredMethods())
				if (Modifier.isNative(m.getModifiers()))
				{
					String desc = descripteur(m);
					methodes.put(classe.getName() + "." + m.getName() + desc, m);
					liste.add(classe);
					liste.add(m.getName());
					liste.add(desc);
					liste.add(Modifier.isStatic(m.getModifiers()));
				}
		}
		return liste.toArray();
	}

	private static TreeSet<String> classesDuPaquet(String paquet) throws Exception
	{
		Class<?> m = Class.forName(paquet + ".M" + paquet, false, chargeur);
		File lieu = Path.of(m.getProtectionDomain().getCodeSource().getLocation().toURI()).toFile();
		TreeSet<String> classes = new TreeSet<>();
		if (lieu.isDirectory())
		{
			for (String f : new File(lieu, paquet).list())
				if (f.endsWith(".class") && !f.contains("$"))
					classes.add(paquet + "." + f.substring(0, f.length() - 6));
		}
		else
			try (JarFile jar = new JarFile(lieu))
			{
				for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements();)
				{
					String f = e.nextElement().getName();
					if (f.startsWith(paquet + "/") && f.endsWith(".class") && f.indexOf('/', paquet.length() + 1) < 0
							&& !f.contains("$"))
						classes.add(f.substring(0, f.length() - 6).replace('/', '.'));
				}
			}
		return classes;
	}

	private static String descripteur(Method m)
	{
		StringBuilder d = new StringBuilder("(");
		for (Class<?> p : m.getParameterTypes())
			d.append(descripteur(p));
		return d.append(')').append(descripteur(m.getReturnType())).toString();
	}

	private static String descripteur(Class<?> c)
	{
		if (c.isArray())
			return c.getName().replace('.', '/');
		if (!c.isPrimitive())
			return "L" + c.getName().replace('.', '/') + ";";
		return String.valueOf("ZBCSIJFDV".charAt(List.of(boolean.class, byte.class, char.class, short.class,
				int.class, long.class, float.class, double.class, void.class).indexOf(c)));
	}

	/** Sert une methode native. Un echec remonte en UpsException. */
	public static Object appeler(Class<?> classe, String nom, String desc, Object recepteur, Object[] args)
			throws Throwable
	{
		Contexte c = new Contexte(classe, methodes.get(classe.getName() + "." + nom + desc), recepteur, args);
		try
		{
			return rendre(executer(c), c.methode.getReturnType());
		}
		catch (UpsException e)
		{
			Controles.derniere.set(e);
			throw e;
		}
		catch (Exception e)
		{
			throw Erreurs.syviFen("ErreurInterne", classe.getSimpleName() + "." + nom + " : " + e);
		}
	}

	private static Object executer(Contexte c) throws Throwable
	{
		if (c.recepteur != null && c.nom.equals("finalize"))
		{
			liberer(c.recepteur);
			return null;
		}
		if (c.recepteur != null)
			c.moi = valeur(c.recepteur);
		Taches.controler();
		Controles.verifier(c);
		Permissions.controler(c);
		Entrepots.verifier(c);
		Travaux.avant(c);
		Transactions.noter(c);
		String classe = c.classe.getSimpleName();
		Operation op = trouver(classe, c.nom);
		if (op != null)
			return Permissions.mesurer(c, op);
		if (c.moi != null && c.args.length == 0 && c.moi.champs.containsKey(c.nom))
			return c.moi.champs.get(c.nom);
		if (c.statique() && classe.equals("M" + c.classe.getPackageName()) && c.args.length == 0)
		{
			ModuleNoyau m = ModuleNoyau.module(c.classe.getPackageName());
			if (c.retour == SyviFen.Type.class)
				return m.types.get(c.nom);
			if (c.retour == SyviFen.Exception.class)
				return m.exception(c.nom);
			if (c.retour == SyviFen.Module.class && c.nom.equals(m.nom))
				return m;
		}
		throw Erreurs.syviFen("ErreurInterne", classe + "." + c.nom + " n'est pas servi par le noyau");
	}

	/**
	 * L'operation d'une methode : celle de sa classe, sinon celle de tous les objets ; une variante
	 * numerotee (Additionner2, Caractere5) est l'operation sans son numero ; XxxAffecter est Xxx
	 * puis Affecter dans le recepteur.
	 */
	private static Operation trouver(String classe, String nom)
	{
		Operation op = operations.getOrDefault(classe + "." + nom, operations.get("*." + nom));
		if (op == null && nom.endsWith("Affecter") && nom.length() > 8)
		{
			Operation base = trouver(classe, nom.substring(0, nom.length() - 8));
			if (base != null)
				op = c -> {
					c.retour = c.classe;
					c.moi.donnee = Valeur.recevoir(c.moi.donnee, rendreValeur(base.faire(c), c.retour).donnee);
					return null;
				};
		}
		if (op == null && Character.isDigit(nom.charAt(nom.length() - 1)))
			op = trouver(classe, nom.replaceAll("[0-9]+$", ""));
		return op;
	}

	private static Object rendre(Object r, Class<?> retour) throws UpsException
	{
		if (retour == void.class)
			return null;
		if (SyviFen.Objet.class.isAssignableFrom(retour))
		{
			Valeur v = rendreValeur(r, retour);
			if (v != null && v.nbPoignees == 0)
				Permissions.allouer(v);
			return v == null ? null : envelopper(v, retour == SyviFen.Objet.class ? v.type.classe : retour);
		}
		if (r instanceof Valeur)
			r = ((Valeur) r).donnee;
		if (retour == boolean.class)
			return (Boolean) r;
		if (retour == char.class)
			return (Character) r;
		if (!retour.isPrimitive())
			return r;
		return Valeurs.primitif((Number) r, retour);
	}

	/** Une valeur du noyau pour r : r lui-meme, ou la valeur Java r faite valeur du type rendu (pour Objet ou une interface, celui de r). */
	static Valeur rendreValeur(Object r, Class<?> retour) throws UpsException
	{
		if (r == null || r instanceof Valeur)
			return (Valeur) r;
		TypeNoyau t = ModuleNoyau.typeDe(retour);
		if (retour == SyviFen.Objet.class || (Boolean) t.champs.get("EstUneInterface"))
			t = Valeurs.typeDeDonnee(r);
		return Valeurs.nouvelle(t, r);
	}

	/** Un nouvel objet Java de la classe donnee, qui designe v par une poignee neuve. */
	static Object envelopper(Valeur v, Class<?> classe)
	{
		try
		{
			Object o = classe.getDeclaredConstructor().newInstance();
			long p = suivante.getAndIncrement();
			synchronized (v)
			{
				v.nbPoignees++;
			}
			poignees.put(p, v);
			adresse.set(o, ByteBuffer.allocate(8).putLong(p).array());
			return o;
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/** La valeur que designe un objet Java ; null pour null ; AdresseInvalide sans poignee valable. */
	static Valeur valeur(Object o) throws UpsException
	{
		if (o == null)
			return null;
		Valeur v = null;
		try
		{
			byte[] a = (byte[]) adresse.get(o);
			if (a != null)
				v = poignees.get(ByteBuffer.wrap(a).getLong());
		}
		catch (IllegalAccessException e)
		{
			throw new IllegalStateException(e);
		}
		if (v == null)
			throw Erreurs.syviFen("AdresseInvalide", o.getClass().getSimpleName() + " sans adresse du noyau");
		return v;
	}

	/** Les valeurs que designent des objets Java, chacune une fois, dans l'ordre de leur creation. */
	static java.util.Collection<Valeur> valeursVivantes()
	{
		java.util.Map<Valeur, Boolean> vues = new java.util.IdentityHashMap<>();
		for (Valeur v : poignees.values())
			vues.put(v, true);
		java.util.List<Valeur> liste = new ArrayList<>(vues.keySet());
		liste.sort(java.util.Comparator.comparingLong(v -> v.numero));
		return liste;
	}

	private static void liberer(Object o) throws IllegalAccessException
	{
		byte[] a = (byte[]) adresse.get(o);
		Valeur v = a == null ? null : poignees.remove(ByteBuffer.wrap(a).getLong());
		if (v != null)
			Permissions.liberer(v);
	}
}
