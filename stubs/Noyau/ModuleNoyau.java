package Noyau;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Un module du noyau et son descripteur. Les 14 modules sont numerotes de 1 a 14 dans l'ordre de
 * NOMS, en version 1.0.0, avec une priorite egale a leur numero. Leurs types et leurs exceptions
 * sont ceux que declarent les accesseurs sans argument de leur classe M<Module> ; le CodeErreur
 * d'une exception vaut numero * 1000 + son rang dans l'ordre alphabetique des noms, 1 d'abord.
 * Un enumere est une suite de constantes short qui commence a 1, ou par un autre premier mot que
 * celui que partagent les precedentes (Synchrone... apres Memoire...).
 */
public class ModuleNoyau extends Valeur
{
	static final String[] NOMS = {"SyviFen", "LanlaVan", "BribeVan", "NormeLin", "LorlaVia", "EllaTia",
			"MiroTec", "RenteTo", "MireLin", "TalveRia", "CyraNix", "FenneZo", "NorviRio", "AlreVo"};
	private static final Map<String, ModuleNoyau> modules = new LinkedHashMap<>();

	final String nom;
	final int numero;
	final Map<String, TypeNoyau> types = new LinkedHashMap<>();
	final Map<String, Valeur> exceptions = new LinkedHashMap<>();
	final java.util.List<Valeur> appels = new java.util.ArrayList<>();
	final Map<String, Valeur> variables = new LinkedHashMap<>();
	/** Les enumeres : chaque suite de constantes short de M<Module> numerotee depuis 1. */
	final Map<String, java.util.List<String>> enumeres = new LinkedHashMap<>();

	/** Un module ; sa version NumeroVersion s'ecrit version * 10000 + revision * 100 + correction. */
	private ModuleNoyau(String nom, int numero, int version, int priorite)
	{
		super(null, null);
		this.nom = nom;
		this.numero = numero;
		champs.put("NomModule", nom);
		champs.put("NumeroModule", numero);
		champs.put("PrioriteModule", priorite);
		champs.put("VersionDuModule", version / 10000);
		champs.put("RevisionDuModule", version / 100 % 100);
		champs.put("CorrectionDuModule", version % 100);
	}

	/** Un module a soi : celui de ce nom s'il existe deja. */
	static synchronized ModuleNoyau nouveau(String nom, int version, int priorite)
	{
		ModuleNoyau m = module(nom);
		if (m == null)
		{
			m = new ModuleNoyau(nom, 100 + modules.size(), version, priorite);
			m.type = type("SyviFen", "Module");
			modules.put(nom, m);
		}
		return m;
	}

	/** Le nom exact d'un des 14 modules, donne sans egard a la casse. */
	static String nomExact(String nom)
	{
		for (String n : NOMS)
			if (n.equalsIgnoreCase(nom))
				return n;
		return null;
	}

	static synchronized ModuleNoyau module(String nom)
	{
		String exact = nomExact(nom);
		if (exact == null)
			return modules.get(nom);
		ModuleNoyau m = modules.get(exact);
		if (m == null)
		{
			int numero = Arrays.asList(NOMS).indexOf(exact) + 1;
			m = new ModuleNoyau(exact, numero, 10000, numero);
			modules.put(exact, m);
			m.construire();
		}
		return m;
	}

	static TypeNoyau type(String module, String nom)
	{
		return module(module).types.get(nom);
	}

	/** Le type des valeurs d'une classe Java du projet : celui du meme nom dans son module. */
	static TypeNoyau typeDe(Class<?> classe)
	{
		ModuleNoyau m = module(classe.getPackageName());
		TypeNoyau t = m == null ? null : m.types.get(classe.getSimpleName());
		return t != null ? t : type("SyviFen", "Objet");
	}

	private void construire()
	{
		Class<?> classeM;
		try
		{
			classeM = Class.forName(nom + ".M" + nom, false, Pont.chargeur);
		}
		catch (ClassNotFoundException e)
		{
			throw new IllegalStateException(e);
		}
		Method[] accesseurs = classeM.getDeclaredMethods();
		String enumere = null;
		for (java.lang.reflect.Field f : classeM.getDeclaredFields())
			if (f.getType() == short.class && Modifier.isStatic(f.getModifiers()))
			{
				short valeur;
				try
				{
					valeur = f.getShort(null);
				}
				catch (IllegalAccessException e)
				{
					continue;
				}
				java.util.List<String> groupe = enumere == null ? null : enumeres.get(enumere);
				if (valeur == 1 || groupe == null || groupe.size() > 1 && mot(groupe.get(0)).equals(mot(groupe.get(1)))
						&& !mot(f.getName()).equals(mot(groupe.get(0))))
				{
					enumere = f.getName();
					enumeres.put(enumere, new java.util.ArrayList<>());
				}
				enumeres.get(enumere).add(f.getName());
			}
		Map<String, java.util.List<String>> groupes = new LinkedHashMap<>(enumeres);
		enumeres.clear();
		for (Map.Entry<String, java.util.List<String>> g : groupes.entrySet())
		{
			String commun = prefixeCommun(g.getValue());
			enumeres.put(commun.isEmpty() || enumeres.containsKey(commun) ? g.getKey() : commun, g.getValue());
		}
		Arrays.sort(accesseurs, Comparator.comparing(Method::getName));
		for (Method a : accesseurs)
			if (Modifier.isStatic(a.getModifiers()) && a.getParameterCount() == 0
					&& a.getReturnType() == SyviFen.Type.class)
				types.put(a.getName(), new TypeNoyau(a.getName(), this, classeDuType(a.getName())));
		TypeNoyau typeType = nom.equals("SyviFen") ? types.get("Type") : type("SyviFen", "Type");
		for (TypeNoyau t : types.values())
			t.type = typeType;
		type = nom.equals("SyviFen") ? types.get("Module") : type("SyviFen", "Module");
		TypeNoyau typeException = nom.equals("SyviFen") ? types.get("Exception") : type("SyviFen", "Exception");
		for (Method a : accesseurs)
			if (Modifier.isStatic(a.getModifiers()) && a.getParameterCount() == 0
					&& a.getReturnType() == SyviFen.Exception.class)
			{
				Valeur e = new Valeur(typeException, null);
				e.champs.put("NomException", a.getName());
				e.champs.put("MessageErreur", "");
				e.champs.put("CodeErreur", numero * 1000 + exceptions.size() + 1);
				e.champs.put("NomSourceEnErreur", "");
				e.champs.put("NumeroLigne", 0);
				e.champs.put("NumeroColonne", 0);
				e.champs.put("ModuleOrigine", this);
				e.champs.put("EffetSurTransaction", SyviFen.MSyviFen.TransactionInchangee);
				exceptions.put(a.getName(), e);
			}
		for (Method a : accesseurs)
			if (Modifier.isStatic(a.getModifiers()) && Modifier.isPublic(a.getModifiers()) && a.getReturnType() != SyviFen.Type.class
					&& a.getReturnType() != SyviFen.Exception.class && a.getReturnType() != SyviFen.Module.class
					&& !a.getName().equals("Demarrer") && !a.getName().equals("Arreter"))
				appels.add(Appels.nouveau(a, this, type("SyviFen", "Objet"), null));
	}

	/** Le premier mot (MajusculeMinuscules) d'un nom. */
	private static String mot(String nom)
	{
		return nom.replaceAll("^(.[^A-Z]*).*", "$1");
	}

	/** Les mots (MajusculeMinuscules) que tous ces noms ont en tete, enumeres dans l'ordre de leur classe. */
	private static String prefixeCommun(java.util.List<String> noms)
	{
		String commun = noms.get(0);
		for (String n : noms)
			while (!n.startsWith(commun) || n.length() > commun.length() && !Character.isUpperCase(n.charAt(commun.length())))
				commun = commun.substring(0, commun.length() - 1);
		return noms.size() > 1 ? commun : "";
	}

	private Class<?> classeDuType(String type)
	{
		try
		{
			return Class.forName(nom + "." + type, false, Pont.chargeur);
		}
		catch (ClassNotFoundException e)
		{
			return SyviFen.Objet.class;
		}
	}

	Valeur exception(String nomException)
	{
		Valeur e = exceptions.get(nomException);
		if (e == null)
			throw new IllegalStateException("le module " + nom + " n'a pas l'exception " + nomException);
		return e;
	}

	@Override
	Object[] etat()
	{
		synchronized (this)
		{
			return new Object[] {null, new LinkedHashMap<>(proprietes), new LinkedHashMap<>(champs), new LinkedHashMap<>(variables)};
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	void restaurer(Object[] etat)
	{
		super.restaurer(etat);
		synchronized (this)
		{
			variables.clear();
			variables.putAll((Map<String, Valeur>) etat[3]);
		}
	}

	@Override
	Valeur cloner()
	{
		return this;
	}
}
