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
 * ses objets) et par objet (l'objet, ses methodes, ses proprietes). Le plus proche des roles de
 * l'utilisateur connecte (le sien, puis ses peres) qui parle d'une cible decide : un appel, une
 * propriete, une variable, un objet ou un type qu'il refuse echoue en HabilitationViolee ; un appel
 * ou une methode qui passe son quota de temps, en QuotaTempsDepasse ; une allocation qui passe son
 * quota d'entrepot, en QuotaEntrepotDepasse.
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

	/** Les roles de l'utilisateur connecte, le sien puis ses peres ; aucun sans connexion. */
	private static List<Valeur> roles()
	{
		Valeur u = Securite.courant;
		if (u == null)
			return List.of();
		List<Valeur> roles = new ArrayList<>();
		for (Valeur r = (Valeur) u.champs.get("RoleDHabilitation"); r != null; r = (Valeur) r.champs.get("RolePere"))
			roles.add(r);
		return roles;
	}

	/** Refuse l'appel quand le role le plus proche de l'utilisateur connecte qui en parle le refuse. */
	static void verifier(Valeur appel) throws UpsException
	{
		habiliter("Execution", (String) appel.champs.get("NomAppel"), List.of("Appel", appel.donnee),
				List.of("MethodeType", appel.donnee));
	}

	private static final List<String> ACTIONS = List.of("Creation", "Destruction", "Lecture", "Modification", "Execution");

	/**
	 * Refuse l'action quand le role le plus proche de l'utilisateur connecte qui parle d'une de ces
	 * cles (la plus precise d'abord) la refuse : HabilitationViolee. Une cible sans drapeau pour
	 * cette action (une variable qu'on cree) ne la refuse pas.
	 */
	@SafeVarargs
	private static void habiliter(String action, String quoi, List<Object>... cles) throws UpsException
	{
		for (Valeur r : roles())
			for (List<Object> cle : cles)
			{
				Object[] e = table(r, "Habilitation").get(cle);
				if (e == null)
					continue;
				String cible = (String) cle.get(0);
				int i = cible.equals("Variable") ? ACTIONS.indexOf(action) - 2 : cible.equals("Appel") || cible.startsWith("Methode")
						? ACTIONS.indexOf(action) - 4 : ACTIONS.indexOf(action);
				if (i >= 0 && i < e.length - 1 && !(Boolean) e[i])
					throw Erreurs.erreur("BribeVan", "HabilitationViolee", Securite.courant.champs.get("Nom") + " : " + action
							+ " refusee sur " + quoi);
				return;
			}
	}

	/**
	 * Les habilitations d'un appel au noyau par l'utilisateur connecte : lire, ecrire, creer ou
	 * supprimer une propriete (celle de l'objet, de son type, puis l'objet et son type) ou une
	 * variable ; creer un objet (fabrique, NouvelObjet, Cloner), le supprimer, le changer, ou executer
	 * une de ses methodes.
	 */
	static void controler(Contexte c) throws UpsException
	{
		if (Securite.courant == null)
			return;
		String nom = c.nom.replaceAll("[0-9]+$", "");
		if (c.moi == null)
		{
			if (Entrepots.change(c) && !c.classe.getSimpleName().equals("M" + c.classe.getPackageName()))
				habiliter("Creation", c.classe.getSimpleName(), List.of("Type", ModuleNoyau.typeDe(c.classe)));
			return;
		}
		List<Object> objet = List.of("Objet", cle(c.moi)), type = List.of("Type", c.moi.type);
		String p = c.args.length > 0 && c.args[0] instanceof SyviFen.Caractere ? c.texte(0) : null;
		if (nom.endsWith("Propriete") && p != null)
			habiliter(nom.startsWith("Lire") ? "Lecture" : nom.startsWith("Supprimer") ? "Destruction"
					: nom.startsWith("Ecrire") && !c.moi.proprietes.containsKey(p) ? "Creation" : "Modification", p,
					List.of("ProprieteObjet", cle(c.moi), p), List.of("ProprieteType", c.moi.type, p), objet, type);
		else if (nom.endsWith("Variable") && p != null && c.moi instanceof ModuleNoyau)
			habiliter(nom.startsWith("Lire") ? "Lecture" : "Modification", p, List.of("Variable", c.moi, p));
		else if (nom.equals("NouvelObjet") && c.moi instanceof TypeNoyau)
			habiliter("Creation", ((TypeNoyau) c.moi).nom, List.of("Type", c.moi));
		else
			habiliter(nom.equals("Supprimer") ? "Destruction" : nom.equals("Cloner") ? "Creation" : Entrepots.change(c) ? "Modification"
					: "Execution", c.moi.type.nom + "." + c.nom, objet, type);
	}

	/** Le quota de temps en millisecondes du role le plus proche de l'utilisateur connecte qui en donne un pour ces cles, ou -1. */
	@SafeVarargs
	static long quota(List<Object>... cles)
	{
		for (Valeur r : roles())
			for (List<Object> cle : cles)
			{
				Object[] e = table(r, "Quota").get(cle);
				if (e != null)
					return (Integer) e[0];
			}
		return -1;
	}

	/** Echoue en QuotaTempsDepasse quand ce qui a commence a debut (System.nanoTime) a passe le quota. */
	static void depasse(long quota, long debut, String quoi) throws UpsException
	{
		if (quota >= 0 && (System.nanoTime() - debut) / 1_000_000 > quota)
			throw Erreurs.erreur("BribeVan", "QuotaTempsDepasse", quoi + " a passe " + quota + " ms");
	}

	/** Fait une operation sur un objet dans le quota de temps de l'objet ou de son type. */
	static Object mesurer(Contexte c, Operation op) throws Throwable
	{
		long quota = c.moi == null ? -1 : quota(List.of("Objet", cle(c.moi)), List.of("Type", c.moi.type)), debut = System.nanoTime();
		Object r = op.faire(c);
		depasse(quota, debut, c.classe.getSimpleName() + "." + c.nom);
		return r;
	}

	/**
	 * Une valeur neuve rendue au programme est comptee au role le plus proche de l'utilisateur
	 * connecte qui a un quota de l'entrepot, jusqu'a ce qu'aucun objet Java ne la designe plus ; au-dela
	 * du quota (en Ko), QuotaEntrepotDepasse.
	 */
	static void allouer(Valeur v) throws UpsException
	{
		for (Valeur r : roles())
		{
			Object[] q = table(r, "QuotaEntrepot").get(List.of(Entrepots.systeme()));
			if (q == null)
				continue;
			long taille = Entrepots.taille(v);
			synchronized (r)
			{
				long usage = (Long) r.champs.getOrDefault("UsageEntrepot", 0L) + taille;
				if (usage > 1024L * (Integer) q[0])
					throw Erreurs.erreur("BribeVan", "QuotaEntrepotDepasse", r.champs.get("Nom") + " : " + usage + " octets");
				r.champs.put("UsageEntrepot", usage);
			}
			synchronized (v)
			{
				v.roleCharge = r;
				v.tailleChargee = taille;
			}
			return;
		}
	}

	/** Un objet Java de moins designe v ; le dernier parti, sa taille est rendue a son role. */
	static void liberer(Valeur v)
	{
		Valeur r;
		synchronized (v)
		{
			r = --v.nbPoignees > 0 ? null : v.roleCharge;
			v.roleCharge = null;
		}
		if (r != null)
			synchronized (r)
			{
				r.champs.put("UsageEntrepot", (Long) r.champs.getOrDefault("UsageEntrepot", 0L) - v.tailleChargee);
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
				u.champs.put(f, hab ? false : f.equals("QuotaMaximal") ? (Object) 0 : 0.0);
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
