package Noyau;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import SyviFen.UpsException;
import SyviFen.PAppel.EnumererParametres;
import SyviFen.PAppel.ExecuterFonction;
import SyviFen.PAppel.ExecuterProcedure;

/**
 * Les appels : une valeur Appel tient la methode Java qu'elle appelle. Une methode d'instance prend
 * son recepteur en premier parametre. Les arguments sont les valeurs du noyau, enveloppees dans la
 * classe que declare chaque parametre ; une valeur Java du parametre (int, String...) recoit la
 * donnee. Le prototype, quand il donne les noms des parametres entre parentheses, les nomme.
 */
final class Appels
{
	private Appels()
	{
	}

	static void inscrire(Map<String, Operation> t)
	{
		t.put("MSyviFen.JavaMethod2Appel", c -> {
			String module = (String) c.args[0], nomClasse = (String) c.args[2];
			ModuleNoyau m = ModuleNoyau.module(module);
			if (m == null)
				throw Erreurs.syviFen("ModuleInconnu", module);
			Method methode = trouver(nomClasse, c.args[3], (String) c.args[1]);
			Valeur appel = nouveau(methode, m, typeDeClasse(m, methode.getDeclaringClass()), (String) c.args[1]);
			synchronized (m)
			{
				m.appels.add(appel);
			}
			return appel;
		});
		t.put("Appel.ExecuterFonction", c -> executer(c.moi, arguments(((ExecuterFonction) c.args[0]).Parametres)));
		t.put("Appel.ExecuterProcedure", c -> {
			executer(c.moi, arguments(((ExecuterProcedure) c.args[0]).Parametres));
			return null;
		});
		t.put("Appel.EnumererParametres", c -> {
			Method m = (Method) c.moi.donnee;
			List<Class<?>> types = new ArrayList<>(Arrays.asList(m.getParameterTypes()));
			if (!Modifier.isStatic(m.getModifiers()))
				types.add(0, m.getDeclaringClass());
			int position = (Integer) c.args[0];
			if (position < 0 || position >= types.size())
				return null;
			EnumererParametres porteur = (EnumererParametres) c.args[1];
			if (porteur != null)
			{
				Class<?> p = types.get(position);
				porteur.TypeParametre = (SyviFen.Type) Pont.envelopper(SyviFen.Objet.class.isAssignableFrom(p)
						? ModuleNoyau.typeDe(p) : Valeurs.typeDeJava(p), SyviFen.Type.class);
				porteur.EstNul = false;
				porteur.SorteDuParametre = SyviFen.MSyviFen.ParametreEntree;
				porteur.IlExisteValeurParDefaut = false;
			}
			String[] noms = (String[]) c.moi.champs.get("NomsParametres");
			return position < noms.length && noms[position] != null ? noms[position] : "Parametre" + (position + 1);
		});
	}

	/**
	 * La methode statique publique nomClasse.methode, donnee par son objet Method ou par son nom ; parmi
	 * ses surcharges, celle dont le prototype donne le nombre et les types des parametres. La classe est
	 * cherchee par le chargeur du fil, puis par ceux des classes qui appellent (un programme lance
	 * depuis son source a le sien).
	 */
	private static Method trouver(String nomClasse, Object methode, String prototype) throws UpsException
	{
		if (methode instanceof Method && Modifier.isStatic(((Method) methode).getModifiers()))
			return (Method) methode;
		List<ClassLoader> chargeurs = new ArrayList<>(List.of(Thread.currentThread().getContextClassLoader()));
		chargeurs.addAll(StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE)
				.walk(s -> s.map(f -> f.getDeclaringClass().getClassLoader()).filter(java.util.Objects::nonNull).toList()));
		String[] types = parametres(prototype);
		for (ClassLoader chargeur : chargeurs)
			try
			{
				Class<?> classe = Class.forName(nomClasse, true, chargeur);
				return Arrays.stream(classe.getMethods()).filter(m -> m.getName().equals(methode) && Modifier.isStatic(m.getModifiers()))
						.min(Comparator.comparing((Method m) -> ecart(m, types)).thenComparing(Method::toString)).orElseThrow();
			}
			catch (ReflectiveOperationException | RuntimeException e)
			{
				continue;
			}
		throw Erreurs.syviFen("AppelImpossible", nomClasse + "." + methode + " introuvable");
	}

	/** Les parametres d'un prototype ("Entier a", "double"...), ou null quand il n'en donne pas. */
	private static String[] parametres(String prototype)
	{
		int debut = prototype == null ? -1 : prototype.indexOf('('), fin = debut < 0 ? -1 : prototype.indexOf(')', debut);
		if (fin < 0)
			return null;
		String liste = prototype.substring(debut + 1, fin).trim();
		return liste.isEmpty() ? new String[0] : liste.split("\\s*,\\s*");
	}

	/** 0 quand m a les parametres du prototype, 1 quand il en a le nombre seulement, 2 sinon. */
	private static int ecart(Method m, String[] types)
	{
		if (types == null)
			return 0;
		Class<?>[] p = m.getParameterTypes();
		if (p.length != types.length)
			return 2;
		for (int i = 0; i < p.length; i++)
			if (!types[i].split("\\s+")[0].equals(p[i].getSimpleName()))
				return 1;
		return 0;
	}

	/** Le type d'origine d'un appel : le type du noyau de la classe, ou un type Java de son nom. */
	static TypeNoyau typeDeClasse(ModuleNoyau m, Class<?> classe)
	{
		TypeNoyau t = ModuleNoyau.typeDe(classe);
		if (t.classe == classe)
			return t;
		TypeNoyau java = new TypeNoyau(classe.getSimpleName(), m, SyviFen.Objet.class);
		java.type = Valeurs.type("Type");
		java.champs.put("EstUneClasseJava", true);
		return java;
	}

	static Valeur nouveau(Method methode, ModuleNoyau module, TypeNoyau origine, String prototype)
	{
		Valeur appel = new Valeur(Valeurs.type("Appel"), methode);
		appel.champs.put("NomAppel", methode.getName());
		appel.champs.put("ModuleOrigine", module);
		appel.champs.put("TypeOrigine", origine);
		String[] noms = parametres(prototype);
		noms = noms == null ? new String[0] : noms;
		for (int i = 0; i < noms.length; i++)
			noms[i] = noms[i].matches(".*\\s.*") ? noms[i].replaceAll(".*\\s", "") : null;
		appel.champs.put("NomsParametres", noms);
		return appel;
	}

	private static Valeur[] arguments(SyviFen.Liste parametres) throws UpsException
	{
		if (parametres == null)
			return new Valeur[0];
		return Collections.de(Pont.valeur(parametres)).elements.toArray(new Valeur[0]);
	}

	/** Appelle la methode de l'appel avec ces valeurs ; rend son resultat en valeur du noyau. */
	static Valeur executer(Valeur appel, Valeur... valeurs) throws UpsException
	{
		Method m = (Method) appel.donnee;
		Permissions.verifier(appel);
		boolean statique = Modifier.isStatic(m.getModifiers());
		Class<?>[] types = m.getParameterTypes();
		if (valeurs.length != types.length + (statique ? 0 : 1))
			throw Erreurs.syviFen("ExecutionDynamiqueImpossible", m.getName() + " attend " + types.length + " parametres");
		Object[] args = new Object[types.length];
		for (int i = 0; i < types.length; i++)
			args[i] = versJava(valeurs[i + (statique ? 0 : 1)], types[i]);
		try
		{
			long quota = Permissions.quota(List.of("Appel", m), List.of("MethodeType", m)), debut = System.nanoTime();
			Object r = m.invoke(statique ? null : versJava(valeurs[0], m.getDeclaringClass()), args);
			Permissions.depasse(quota, debut, m.getName());
			if (r == null || m.getReturnType() == void.class)
				return null;
			return SyviFen.Objet.class.isInstance(r) ? Pont.valeur(r) : Pont.rendreValeur(r, SyviFen.Objet.class);
		}
		catch (InvocationTargetException e)
		{
			if (e.getCause() instanceof Taches.Arret)
				throw (Taches.Arret) e.getCause();
			if (e.getCause() instanceof UpsException)
				throw (UpsException) e.getCause();
			throw Erreurs.syviFen("ExecutionDynamiqueImpossible", m.getName() + " : " + e.getCause());
		}
		catch (IllegalAccessException | IllegalArgumentException e)
		{
			throw Erreurs.syviFen("ExecutionDynamiqueImpossible", m.getName() + " : " + e);
		}
	}

	private static Object versJava(Valeur v, Class<?> type)
	{
		if (v == null)
			return null;
		if (SyviFen.Objet.class.isAssignableFrom(type))
			return Pont.envelopper(v, type == SyviFen.Objet.class ? v.type.classe : type);
		Object d = v.donnee;
		if (d instanceof Number && type.isPrimitive())
			return Valeurs.primitif((Number) d, type);
		return type == String.class ? Valeurs.texte(d) : d;
	}

	/** Le signe de la comparaison rendue par un appel : un Entier, ou un Enumere ComparaisonAvant/Egal/Apres. */
	static int comparer(Valeur appel, Valeur a, Valeur b) throws UpsException
	{
		Valeur r = executer(appel, a, b);
		Object d = r == null ? null : r.donnee;
		if (d instanceof Short)
			return (Short) d - SyviFen.MSyviFen.ComparaisonEgal;
		if (d instanceof Number)
			return Long.signum(((Number) d).longValue());
		throw Erreurs.syviFen("ExecutionDynamiqueImpossible", "la comparaison ne rend ni Entier ni Enumere");
	}

	static boolean vrai(Valeur r)
	{
		return r != null && Boolean.TRUE.equals(r.donnee);
	}
}
