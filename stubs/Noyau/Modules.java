package Noyau;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import SyviFen.UpsException;

/**
 * Les types et les modules : NouvelObjet, les contraintes, les methodes et les objets d'un type ;
 * les modules a soi, leurs variables et les enumerations de ce que tient un module.
 */
final class Modules
{
	private Modules()
	{
	}

	static void inscrire(Map<String, Operation> t)
	{
		t.put("Type.NouvelObjet", c -> nouvelObjet((TypeNoyau) c.moi));
		t.put("Module.NouvelObjet", c -> nouvelObjet((TypeNoyau) c.v(0)));
		t.put("Type.ActiverContrainte", c -> {
			c.moi.champs.put("EtatContrainte", c.args[0]);
			return null;
		});
		t.put("Type.EnumererMethodes", c -> {
			TypeNoyau type = (TypeNoyau) c.moi;
			List<Method> methodes = new ArrayList<>();
			for (Method m : type.classe.getDeclaredMethods())
				if (Modifier.isNative(m.getModifiers()) && !Modifier.isStatic(m.getModifiers()) && !m.getName().equals("finalize"))
					methodes.add(m);
			methodes.sort(Comparator.comparing(Method::toString));
			int p = (Integer) c.args[0];
			if (p < 0 || p >= methodes.size())
				return null;
			SyviFen.PType.EnumererMethodes porteur = (SyviFen.PType.EnumererMethodes) c.args[1];
			if (porteur != null)
			{
				porteur.NomAppel = caractere(methodes.get(p).getName());
				porteur.Aide = caractere("");
			}
			return Appels.nouveau(methodes.get(p), type.module, type, null);
		});
		t.put("Type.EnumererObjets", c -> {
			Valeur precedent = c.v(0);
			boolean apres = precedent == null;
			for (Valeur v : Pont.valeursVivantes())
				if (v.type == c.moi)
				{
					if (apres)
						return v;
					apres = v == precedent;
				}
			return null;
		});
		t.put("Module.Module", c -> ModuleNoyau.nouveau(c.texte(0), (Integer) c.args[1], (Integer) c.args[2]));
		t.put("Module.EcrireVariable", c -> {
			synchronized (c.moi)
			{
				((ModuleNoyau) c.moi).variables.put(c.texte(0), c.v(1));
			}
			return null;
		});
		t.put("Module.LireVariable", c -> variable(c));
		t.put("Module.IncrementerDecrementerVariable", c -> {
			synchronized (c.moi)
			{
				return Objets.incrementer(variable(c), (Boolean) c.args[1], (Boolean) c.args[2], c.texte(0));
			}
		});
		t.put("Module.EnumererVariables", c -> {
			ModuleNoyau m = (ModuleNoyau) c.moi;
			List<String> noms;
			synchronized (m)
			{
				noms = new ArrayList<>(m.variables.keySet());
			}
			String nom = position(noms, c);
			SyviFen.PModule.EnumererVariables porteur = (SyviFen.PModule.EnumererVariables) c.args[1];
			if (nom != null && porteur != null)
			{
				Valeur v = m.variables.get(nom);
				porteur.EstNul = v == null;
				porteur.TypeVariable = v == null ? null : (SyviFen.Type) Pont.envelopper(v.type, SyviFen.Type.class);
				porteur.Aide = caractere("");
			}
			return nom;
		});
		t.put("Module.EnumererTypes", c -> position(new ArrayList<>(((ModuleNoyau) c.moi).types.values()), c));
		t.put("Module.EnumererExceptions", c -> position(new ArrayList<>(((ModuleNoyau) c.moi).exceptions.values()), c));
		t.put("Module.EnumererAppels", c -> {
			ModuleNoyau m = (ModuleNoyau) c.moi;
			Valeur appel;
			synchronized (m)
			{
				appel = position(new ArrayList<>(m.appels), c);
			}
			if (appel != null && c.args[1] != null)
				((SyviFen.PModule.EnumererAppels) c.args[1]).NomAppel = caractere((String) appel.champs.get("NomAppel"));
			return appel;
		});
		t.put("Module.EnumererEntrepots", c -> position(Arrays.asList(Entrepots.systeme()), c));
		t.put("Module.EnumererEnumeres", c -> position(new ArrayList<>(((ModuleNoyau) c.moi).enumeres.keySet()), c));
		t.put("Module.EnumererValeursEnumeres", c -> {
			List<String> valeurs = ((ModuleNoyau) c.moi).enumeres.get(c.texte(0));
			if (valeurs == null)
				throw Erreurs.syviFen("ObjetInconnu", "enumere inconnu : " + c.texte(0));
			int p = (Integer) c.args[1];
			return p < 0 || p >= valeurs.size() ? null : valeurs.get(p);
		});
	}

	/**
	 * La valeur par defaut du type (0, texte vide, liste vide...), sinon celle de sa fabrique sans
	 * argument quand sa classe en a une ; une interface, un type dont les fabriques prennent toutes
	 * des arguments, un type, un appel, une exception ou un entrepot n'en ont pas.
	 */
	static Valeur nouvelObjet(TypeNoyau type) throws Throwable
	{
		List<Method> fabriques = new ArrayList<>();
		for (Method m : type.classe.getDeclaredMethods())
			if (Modifier.isStatic(m.getModifiers()) && m.getName().matches(type.classe.getSimpleName() + "[0-9]*")
					&& m.getReturnType() == type.classe)
				fabriques.add(m);
		fabriques.sort(Comparator.comparing(Method::getParameterCount));
		boolean defaut = Valeurs.defaut(type) != null;
		if ((Boolean) type.champs.get("EstUneInterface") || !defaut && !fabriques.isEmpty() && fabriques.get(0).getParameterCount() > 0
				|| "Type Appel Exception Entrepot".contains(type.nom) && type.module.nom.equals("SyviFen"))
			throw Erreurs.syviFen("PasDeConstructeurImplicite", type.nom);
		if (!defaut && !fabriques.isEmpty())
			try
			{
				return Pont.valeur(fabriques.get(0).invoke(null));
			}
			catch (java.lang.reflect.InvocationTargetException e)
			{
				throw e.getCause();
			}
		Valeur v = new Valeur(type, Valeurs.defaut(type));
		Travaux.initialiser(v);
		return v;
	}

	/** L'element a la position de l'enumeration (l'argument 0, 0 d'abord), ou null au-dela de la fin. */
	private static <T> T position(List<T> liste, Contexte c)
	{
		int p = (Integer) c.args[0];
		T x = p < 0 || p >= liste.size() ? null : liste.get(p);
		for (Object porteur : c.args)
			if (x != null && porteur != null && !(porteur instanceof Integer) && !(porteur instanceof SyviFen.Objet))
				try
				{
					porteur.getClass().getField("Aide").set(porteur, caractere(""));
				}
				catch (ReflectiveOperationException e)
				{
					// ce porteur n'a pas d'Aide
				}
		return x;
	}

	private static Valeur variable(Contexte c) throws UpsException
	{
		ModuleNoyau m = (ModuleNoyau) c.moi;
		synchronized (m)
		{
			if (!m.variables.containsKey(c.texte(0)))
				throw Erreurs.syviFen("ObjetInconnu", "variable inconnue : " + c.texte(0));
			return m.variables.get(c.texte(0));
		}
	}

	static SyviFen.Caractere caractere(String s)
	{
		return (SyviFen.Caractere) Pont.envelopper(new Valeur(Valeurs.type("Caractere"), s), SyviFen.Caractere.class);
	}
}
