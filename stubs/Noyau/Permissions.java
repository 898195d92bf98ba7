package Noyau;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import BribeVan.MBribeVan;
import SyviFen.UpsException;

/**
 * Les habilitations et les quotas d'un role. Chacun est tenu par sa cible : un appel (par sa
 * methode), un type, une methode de type, une propriete de type (type et nom), un objet, une
 * methode d'objet, une propriete d'objet, une variable (module et nom). Ses valeurs sont, dans
 * l'ordre, les champs du porteur Lire... correspondant ; le drapeau de transmission des Modifier et
 * le recursif des Supprimer ne s'y gardent pas. ListeDHabilitations et ListeDeQuotas les rangent
 * par module (appels, types, variables), par type (le type lui-meme, ses methodes, ses proprietes,
 * ses objets) et par objet (l'objet, ses methodes, ses proprietes). Un utilisateur connecte ne peut executer un appel que le plus
 * proche de ses roles (le sien, puis ses peres) qui en parle lui refuse : HabilitationViolee.
 */
final class Permissions
{
	private static final String[] CIBLES = {"Appel", "Type", "MethodeType", "ProprieteType", "Objet", "MethodeObjet", "ProprieteObjet", "Variable"};

	private Permissions()
	{
	}

	private static int arite(String cible)
	{
		return cible.startsWith("Propriete") || cible.equals("MethodeObjet") || cible.equals("Variable") ? 2 : 1;
	}

	private static Object cle(Valeur v)
	{
		return v != null && v.donnee instanceof Method ? v.donnee : v != null && v.donnee instanceof String ? v.donnee : v;
	}

	@SuppressWarnings("unchecked")
	static Map<List<Object>, Object[]> table(Valeur role, String sorte)
	{
		synchronized (role)
		{
			return (Map<List<Object>, Object[]>) role.champs.computeIfAbsent(sorte.toLowerCase(), k -> new LinkedHashMap<>());
		}
	}

	private static Field[] champs(String sorte, String cible)
	{
		try
		{
			return Class.forName("BribeVan.PRole.Lire" + sorte + cible).getFields();
		}
		catch (ClassNotFoundException e)
		{
			throw new IllegalStateException(e);
		}
	}

	static void inscrire(Map<String, Operation> t)
	{
		for (String sorte : new String[] {"Habilitation", "Quota"})
			for (String cible : CIBLES)
				for (String action : new String[] {"Ajouter", "Modifier", "Lire", "Supprimer"})
					t.put("Role." + action + sorte + cible, c -> agir(c, action, sorte, cible));
		t.put("Role.ListeDHabilitations", c -> lister(c.moi, "Habilitation"));
		t.put("Role.ListeDeQuotas", c -> lister(c.moi, "Quota"));
		t.put("Role.FixerQuotaEntrepot", c -> {
			table(c.moi, "QuotaEntrepot").put(List.of(c.v(0)), new Object[] {c.args[1]});
			return null;
		});
		t.put("Role.LireQuotaEntrepot", c -> {
			Object[] q = table(c.moi, "QuotaEntrepot").get(List.of(c.v(0)));
			if (q == null)
				throw Erreurs.erreur("BribeVan", "LireQuotaImpossible", "aucun quota fixe pour cet entrepot");
			return q[0];
		});
	}

	private static Object agir(Contexte c, String action, String sorte, String cible) throws UpsException, IllegalAccessException
	{
		int n = arite(cible);
		List<Object> cle = new ArrayList<>(List.of(cible));
		Valeur[] sujets = new Valeur[n];
		for (int i = 0; i < n; i++)
			cle.add(cle(sujets[i] = c.v(i)));
		Map<List<Object>, Object[]> table = table(c.moi, sorte);
		Field[] champs = champs(sorte, cible);
		synchronized (table)
		{
			Object[] entree = table.get(cle);
			String echec = (action.equals("Ajouter") ? "Creation" : action.equals("Lire") ? "Lire" : action.equals("Modifier")
					? "Modification" : "Suppression") + sorte + "Impossible";
			if (action.equals("Ajouter") == (entree != null))
				throw Erreurs.erreur("BribeVan", echec, cible + (entree != null ? " deja present" : " absent"));
			if (action.equals("Supprimer"))
				table.remove(cle);
			else if (action.equals("Lire"))
				for (int i = 0; i < champs.length; i++)
					champs[i].set(c.args[n], entree[i]);
			else
			{
				Object[] valeurs = new Object[champs.length + 1];
				System.arraycopy(c.args, n, valeurs, 0, champs.length);
				valeurs[champs.length] = sujets;
				table.put(cle, valeurs);
			}
		}
		return null;
	}

	/** Refuse l'appel quand le role le plus proche de l'utilisateur connecte qui en parle le refuse. */
	static void verifier(Valeur appel) throws UpsException
	{
		Valeur u = Securite.courant;
		for (Valeur r = u == null ? null : (Valeur) u.champs.get("RoleDHabilitation"); r != null; r = (Valeur) r.champs.get("RolePere"))
			for (String cible : new String[] {"Appel", "MethodeType"})
			{
				Object[] e = table(r, "Habilitation").get(List.of(cible, appel.donnee));
				if (e != null && !(Boolean) e[0])
					throw Erreurs.erreur("BribeVan", "HabilitationViolee", u.champs.get("Nom") + " ne peut executer " + appel.champs.get("NomAppel"));
				if (e != null)
					return;
			}
	}

	/** Les groupes d'un role, Habilitations ou Quotas, chacun avec ses entrees unitaires. */
	private static Valeur lister(Valeur role, String sorte) throws UpsException
	{
		boolean hab = sorte.equals("Habilitation");
		Map<List<Object>, Valeur> groupes = new LinkedHashMap<>();
		Map<List<Object>, Object[]> table = table(role, sorte);
		synchronized (table)
		{
			table = new LinkedHashMap<>(table);
		}
		for (Map.Entry<List<Object>, Object[]> e : table.entrySet())
		{
			String cible = (String) e.getKey().get(0);
			Valeur[] sujets = (Valeur[]) e.getValue()[e.getValue().length - 1];
			Valeur sujet = sujets[0];
			int niveau = cible.equals("Appel") || cible.equals("Variable") ? 0 : cible.endsWith("Type") ? 1 : 2;
			Valeur proprietaire = cible.equals("Appel") ? (Valeur) sujet.champs.get("ModuleOrigine")
					: cible.equals("MethodeType") ? (Valeur) sujet.champs.get("TypeOrigine") : sujet;
			Valeur g = groupe(groupes, role, hab, niveau, proprietaire);
			Valeur u = new Valeur(ModuleNoyau.type("BribeVan", hab ? "HabilitationUnitaire" : "QuotaUnitaire"), null);
			u.champs.put(hab ? "HabilitationsMere" : "QuotasPere", g);
			u.champs.put("Nom", nom(sujets[sujets.length - 1]));
			for (String f : hab ? new String[] {"CreationAutorisee", "DestructionAutorisee", "LectureAutorisee", "ModificationAutorisee",
					"ExecutionAutorisee"} : new String[] {"QuotaMaximal", "QuotaProportionnel"})
				u.champs.put(f, hab ? (Object) false : f.equals("QuotaMaximal") ? (Object) 0 : (Object) 0.0);
			Field[] champs = champs(sorte, cible);
			for (int i = 0; i < champs.length; i++)
				u.champs.put(champs[i].getName(), e.getValue()[i]);
			if (cible.equals("Type") || cible.equals("Objet"))
			{
				g.champs.put(prefixe(hab, niveau) + (hab ? "HabilitationCycleDeVie" : "QuotaParDefaut"), u);
				Valeur mere = (Valeur) g.champs.get(hab ? "HabilitationsMere" : "QuotasPere");
				Collections.ajouter(liste(mere, hab, niveau - 1, cible.equals("Type") ? "Types" : "Objets"), -1, u);
			}
			else
				Collections.ajouter(liste(g, hab, niveau, cible.equals("Appel") ? "Appels" : cible.equals("Variable") ? "Variables"
						: cible.startsWith("Methode") ? "Methodes" : "Proprietes"), -1, u);
		}
		return new Valeur(Valeurs.type("Liste"), new Recueil(ModuleNoyau.type("BribeVan", hab ? "Habilitations" : "Quotas"),
				new ArrayList<>(groupes.values())));
	}

	private static String prefixe(boolean hab, int niveau)
	{
		return "Sorte_" + (hab ? "Habilitation" : "Quota") + new String[] {"DuModule", "DuType", "DeLObjet"}[niveau] + "_";
	}

	private static Valeur liste(Valeur groupe, boolean hab, int niveau, String nom)
	{
		return (Valeur) groupe.champs.get(prefixe(hab, niveau) + (hab ? "ListeDHabilitations" : "ListeDeQuotas") + nom);
	}

	private static String nom(Valeur sujet)
	{
		if (sujet.donnee instanceof String)
			return (String) sujet.donnee;
		for (String champ : new String[] {"NomAppel", "NomType", "NomModule"})
			if (sujet.champs.containsKey(champ))
				return (String) sujet.champs.get(champ);
		return Valeurs.texte(sujet.donnee);
	}

	/** Le groupe d'un module (0), d'un type (1) ou d'un objet (2), fait a sa premiere entree avec sa mere. */
	private static Valeur groupe(Map<List<Object>, Valeur> groupes, Valeur role, boolean hab, int niveau, Valeur proprietaire)
	{
		Valeur g = groupes.get(List.of(niveau, proprietaire));
		if (g != null)
			return g;
		g = new Valeur(ModuleNoyau.type("BribeVan", hab ? "Habilitations" : "Quotas"), null);
		g.champs.put(hab ? "HabilitationsMere" : "QuotasPere", niveau == 0 ? null
				: groupe(groupes, role, hab, niveau - 1, niveau == 1 ? ((TypeNoyau) proprietaire).module : proprietaire.type));
		g.champs.put("RolePere", role);
		g.champs.put("Sorte", (short) (niveau + MBribeVan.HabilitationModule));
		String prefixe = prefixe(hab, niveau);
		g.champs.put(prefixe + new String[] {"Module", "Type", "Objet"}[niveau] + (hab ? "Habilite" : "Quantifie"), proprietaire);
		g.champs.put(prefixe + (hab ? "HabilitationCycleDeVie" : "QuotaParDefaut"), null);
		String[] listes = niveau == 0 ? (hab ? new String[] {"Appels", "Types", "Variables"} : new String[] {"Appels", "Types"})
				: niveau == 1 ? (hab ? new String[] {"Methodes", "Proprietes", "Objets"} : new String[] {"Methodes", "Objets"})
				: hab ? new String[] {"Methodes", "Proprietes"} : new String[] {"Methodes"};
		for (String l : listes)
			g.champs.put(prefixe + (hab ? "ListeDHabilitations" : "ListeDeQuotas") + l, new Valeur(Valeurs.type("Liste"),
					new Recueil(ModuleNoyau.type("BribeVan", hab ? "HabilitationUnitaire" : "QuotaUnitaire"), List.of())));
		groupes.put(List.of(niveau, proprietaire), g);
		return g;
	}
}
