package Noyau;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import SyviFen.UpsException;

/**
 * Les collections (Liste, Tableau, ArbreBinaire) et les objets ICollection et IIterateur, qui
 * enveloppent une collection et agissent sur elle. Le parcours par iterateur entier (famille e) est
 * le meme pour toutes. Les positions donnees en Entier comptent depuis 1 ; un int est un iterateur,
 * y compris pour Supprimer, Remplacer et les groupes d'un ArbreBinaire (le groupe de l'element ou
 * il est). Les operations qui rendent une collection en font une nouvelle, sauf AjouterAuDebut,
 * AjouterALaFin et Retailler, qui changent la leur et la rendent. Un ArbreBinaire garde ses
 * elements dans l'ordre de son appel de comparaison, quelle que soit la position demandee.
 */
final class Collections
{
	static final String TOUTES = "Liste Tableau ArbreBinaire ICollection";

	private Collections()
	{
	}

	static Recueil de(Valeur v) throws UpsException
	{
		if (v == null || !(v.donnee instanceof Recueil))
			throw Erreurs.syviFen("ContrainteTypeNonRespectee", (v == null ? "nul" : v.type.nom) + " n'est pas une collection");
		return (Recueil) v.donnee;
	}

	private static void pour(Map<String, Operation> t, String classes, String nom, Operation op)
	{
		for (String c : classes.split(" "))
			t.put(c + "." + nom, op);
	}

	static void inscrire(Map<String, Operation> t)
	{
		inscrireParcours(t);
		pour(t, TOUTES, "NbElements", c -> de(c.moi).elements.size());
		pour(t, TOUTES, "Gauche", c -> nouvelle(c.moi, partie(c, 0, (int) c.entier(0))));
		pour(t, TOUTES, "Droite", c -> nouvelle(c.moi, partie(c, taille(c) - (int) c.entier(0), (int) c.entier(0))));
		pour(t, TOUTES, "Milieu", c -> nouvelle(c.moi, partie(c, (int) c.entier(0) - 1, (int) c.entier(1))));
		pour(t, TOUTES, "Inserer", c -> {
			List<Valeur> l = elements(c.moi);
			l.addAll(Math.max(0, Math.min(l.size(), (int) c.entier(1) - 1)), elements(c.v(0)));
			return nouvelle(c.moi, l);
		});
		pour(t, TOUTES, "Compter", c -> {
			long n = 0;
			List<Valeur> l = elements(c.moi);
			for (int i = debut(c, 1); i < l.size(); i++)
				n += Valeurs.egal(l.get(i), c.v(0)) ? 1 : 0;
			return n;
		});
		pour(t, TOUTES, "Rechercher", c -> {
			List<Valeur> l = elements(c.moi);
			for (int i = debut(c, 1); i < l.size(); i++)
				if (Valeurs.egal(l.get(i), c.v(0)))
					return (long) i + 1;
			return 0L;
		});
		pour(t, TOUTES, "Supprimer", c -> {
			Recueil r = de(c.moi);
			synchronized (r)
			{
				r.elements.remove(position(r, (Integer) c.args[0]));
			}
			return null;
		});
		pour(t, TOUTES, "Remplacer", c -> {
			Recueil r = de(c.moi);
			synchronized (r)
			{
				placer(c.moi, r, position(r, (Integer) c.args[1]), c.v(0));
			}
			return null;
		});
		pour(t, TOUTES, "RemplacerTous", c -> {
			List<Valeur> l = elements(c.moi);
			verifier(de(c.moi), c.v(1));
			for (int i = debut(c, 2); i < l.size(); i++)
				if (Valeurs.egal(l.get(i), c.v(0)))
					l.set(i, c.v(1));
			return nouvelle(c.moi, l);
		});
		pour(t, TOUTES, "SupprimerTous", c -> {
			List<Valeur> l = elements(c.moi), r = new ArrayList<>();
			int d = debut(c, 1);
			for (int i = 0; i < l.size(); i++)
				if (i < d || !Valeurs.egal(l.get(i), c.v(0)))
					r.add(l.get(i));
			return nouvelle(c.moi, r);
		});
		pour(t, TOUTES, "AjouterAuDebut", c -> ajouter(c.moi, 0, c.v(0)));
		pour(t, TOUTES, "AjouterALaFin", c -> ajouter(c.moi, -1, c.v(0)));
		pour(t, TOUTES, "Additionner", c -> ajouter(c.moi.cloner(), -1, c.v(0)));
		pour(t, TOUTES, "Index", c -> {
			Recueil r = de(c.moi);
			long p = c.entier(0);
			synchronized (r)
			{
				if (c.args.length == 3 && p == r.elements.size() + 1 && (Boolean) c.args[1])
					ajouter(c.moi, -1, Appels.executer(c.v(2), new Valeur(Valeurs.type("Entier"), p)));
				if (p < 1 || p > r.elements.size())
					throw Erreurs.syviFen("IndexImpossible", "position " + p + " hors de 1.." + r.elements.size());
				if (c.args.length == 2)
					placer(c.moi, r, (int) p - 1, c.v(1));
				return c.args.length == 2 ? null : r.elements.get((int) p - 1);
			}
		});
		pour(t, "Liste ArbreBinaire", "Union", c -> ensemble(c, true, true, true));
		pour(t, "Liste ArbreBinaire", "Intersection", c -> ensemble(c, false, true, false));
		pour(t, "Liste ArbreBinaire", "Soustraction", c -> ensemble(c, true, false, false));
		pour(t, "Liste ArbreBinaire", "Exclusion", c -> {
			List<Valeur> a = elements(c.moi), b = elements(c.v(0)), r = new ArrayList<>();
			for (Valeur x : a)
				if (!contient(b, x))
					r.add(x);
			for (Valeur x : b)
				if (!contient(a, x))
					r.add(x);
			return nouvelle(c.moi, r);
		});
		inscrireListe(t);
		inscrireTableau(t);
		Arbres.inscrire(t);
	}

	private static void inscrireListe(Map<String, Operation> t)
	{
		t.put("Liste.Liste", c -> {
			TypeNoyau type = (TypeNoyau) c.v(0);
			Valeur e = c.v(1);
			Valeur l = new Valeur(Valeurs.type("Liste"), new Recueil(type, List.of()));
			if (e != null && e.donnee instanceof Recueil)
				for (Valeur x : elements(e))
					ajouter(l, -1, x);
			else if (e != null)
				ajouter(l, -1, e);
			return l;
		});
		t.put("Liste.Soustraire", c -> {
			List<Valeur> l = elements(c.moi);
			java.util.Collections.reverse(l);
			return nouvelle(c.moi, l);
		});
		t.put("Liste.Trier", c -> {
			List<Valeur> l = elements(c.moi);
			Valeur appel = c.v(0);
			int sens = (Boolean) c.args[1] ? 1 : -1;
			UpsException[] echec = new UpsException[1];
			l.sort((a, b) -> {
				try
				{
					return sens * Appels.comparer(appel, a, b);
				}
				catch (UpsException e)
				{
					echec[0] = e;
					return 0;
				}
			});
			if (echec[0] != null)
				throw echec[0];
			return nouvelle(c.moi, l);
		});
		t.put("Liste.Appliquer", c -> {
			List<Valeur> l = elements(c.moi), autres = c.args.length > 1 ? elements(c.v(1)) : null, r = new ArrayList<>();
			for (int i = 0; i < l.size() && (autres == null || i < autres.size()); i++)
				r.add(autres == null ? Appels.executer(c.v(0), l.get(i)) : Appels.executer(c.v(0), l.get(i), autres.get(i)));
			return c.nom.equals("Appliquer3") || c.nom.equals("Appliquer4")
					? new Valeur(Valeurs.type("Liste"), new Recueil(Valeurs.type("Objet"), r)) : null;
		});
		t.put("Liste.Filtrer", c -> {
			List<Valeur> r = new ArrayList<>();
			for (Valeur x : elements(c.moi))
				if (Appels.vrai(Appels.executer(c.v(0), x)))
					r.add(x);
			return nouvelle(c.moi, r);
		});
		t.put("Liste.Grouper", c -> {
			List<Valeur> cles = new ArrayList<>(), groupes = new ArrayList<>();
			for (Valeur x : elements(c.moi))
			{
				Valeur cle = Appels.executer(c.v(0), x);
				int i = 0;
				while (i < cles.size() && !Valeurs.egal(cles.get(i), cle))
					i++;
				if (i == cles.size())
				{
					cles.add(cle);
					groupes.add(nouvelle(c.moi, new ArrayList<>()));
				}
				de(groupes.get(i)).elements.add(x);
			}
			return new Valeur(Valeurs.type("Liste"), new Recueil(Valeurs.type("Liste"), groupes));
		});
	}

	/** Un tableau tient dim1 x dim2 elements, ligne apres ligne, chacun une copie du defaut ; BorneMin vaut 1. */
	private static void inscrireTableau(Map<String, Operation> t)
	{
		t.put("Tableau.Tableau", c -> {
			Valeur tableau = new Valeur(Valeurs.type("Tableau"), new Recueil((TypeNoyau) c.v(0), List.of()));
			return retailler(tableau, (Integer) c.args[1], c.args.length == 4 ? (Integer) c.args[2] : 1, c.v(c.args.length - 1));
		});
		t.put("Tableau.Retailler", c -> retailler(c.moi, (Integer) c.args[0], c.args.length == 3 ? (Integer) c.args[1] : 1,
				c.v(c.args.length - 1)));
		t.put("Tableau.BorneMin", c -> 1);
		t.put("Tableau.BorneMax", c -> de(c.moi).elements.size());
	}

	private static Valeur retailler(Valeur tableau, int dim1, int dim2, Valeur defaut) throws UpsException
	{
		long n = (long) dim1 * dim2;
		if (dim1 < 0 || dim2 < 0 || n > Integer.MAX_VALUE - 8)
			throw Erreurs.syviFen("TableauTropGrand", dim1 + " x " + dim2);
		Recueil r = de(tableau);
		verifier(r, defaut);
		synchronized (r)
		{
			while (r.elements.size() > n)
				r.elements.remove(r.elements.size() - 1);
			while (r.elements.size() < n)
				r.elements.add(defaut == null ? null : defaut.cloner());
		}
		return tableau;
	}

	private static void inscrireParcours(Map<String, Operation> t)
	{
		String classes = TOUTES + " IIterateur FileDAttente";
		pour(t, classes, "AllouerIterateur", c -> {
			Recueil r = de(c.moi);
			synchronized (r)
			{
				r.iterateurs.put(r.prochainIterateur, -1);
				return r.prochainIterateur++;
			}
		});
		pour(t, classes, "LibererIterateur", c -> {
			Recueil r = de(c.moi);
			synchronized (r)
			{
				if (r.iterateurs.remove((Integer) c.args[0]) == null)
					throw Erreurs.syviFen("IterateurInvalide", "iterateur " + c.args[0]);
			}
			return null;
		});
		pour(t, classes, "ParcoursAuDebut", c -> placer(c, 0, 0));
		pour(t, classes, "ParcoursALaFin", c -> placer(c, 0, taille(c) - 1));
		pour(t, classes, "ParcoursAuMilieu", c -> {
			long p = c.entier(0);
			if (p < 1 || p > taille(c))
				throw Erreurs.syviFen("IndexImpossible", "position " + p);
			return placer(c, 1, (int) p - 1);
		});
		pour(t, classes, "Suivant", c -> placer(c, 0, positionBrute(de(c.moi), (Integer) c.args[0]) + 1));
		pour(t, classes, "Precedent", c -> placer(c, 0, positionBrute(de(c.moi), (Integer) c.args[0]) - 1));
		pour(t, classes, "NumeroElement", c -> (long) position(de(c.moi), (Integer) c.args[0]) + 1);
		pour(t, classes, "Element", c -> de(c.moi).elements.get(position(de(c.moi), (Integer) c.args[0])));
		pour(t, classes, "PremierElement", c -> taille(c) == 0 ? null : de(c.moi).elements.get(0));
		pour(t, classes, "DernierElement", c -> taille(c) == 0 ? null : de(c.moi).elements.get(taille(c) - 1));
	}

	/** Place l'iterateur (l'argument i) a la position p ; au-dela des bouts, Suivant et Precedent echouent. */
	private static Valeur placer(Contexte c, int i, int p) throws UpsException
	{
		Recueil r = de(c.moi);
		synchronized (r)
		{
			int it = (Integer) c.args[i];
			positionBrute(r, it);
			if (r.elements.isEmpty() && !c.nom.startsWith("Suivant") && !c.nom.startsWith("Precedent"))
			{
				r.iterateurs.put(it, -1);
				return null;
			}
			if (p >= r.elements.size())
				throw Erreurs.syviFen("SuivantImpossible", "fin atteinte");
			if (p < 0)
				throw Erreurs.syviFen("PrecedentImpossible", "debut atteint");
			r.iterateurs.put(it, p);
			return r.elements.get(p);
		}
	}

	static int position(Recueil r, int iterateur) throws UpsException
	{
		int p = positionBrute(r, iterateur);
		if (p < 0 || p >= r.elements.size())
			throw Erreurs.syviFen("IndexImpossible", "l'iterateur " + iterateur + " n'est sur aucun element");
		return p;
	}

	private static int positionBrute(Recueil r, int iterateur) throws UpsException
	{
		synchronized (r)
		{
			Integer p = r.iterateurs.get(iterateur);
			if (p == null)
				throw Erreurs.syviFen("IterateurInvalide", "iterateur " + iterateur);
			return p;
		}
	}

	static int taille(Contexte c) throws UpsException
	{
		return de(c.moi).elements.size();
	}

	/** Les elements d'une valeur que le noyau sait etre une collection. */
	static List<Valeur> contenu(Valeur v)
	{
		Recueil r = (Recueil) v.donnee;
		synchronized (r)
		{
			return new ArrayList<>(r.elements);
		}
	}

	static List<Valeur> elements(Valeur v) throws UpsException
	{
		Recueil r = de(v);
		synchronized (r)
		{
			return new ArrayList<>(r.elements);
		}
	}

	private static List<Valeur> partie(Contexte c, int debut, int nombre) throws UpsException
	{
		List<Valeur> l = elements(c.moi);
		int de = Math.max(0, Math.min(debut, l.size()));
		return new ArrayList<>(l.subList(de, Math.max(de, Math.min(l.size(), debut + Math.max(0, nombre)))));
	}

	private static int debut(Contexte c, int i) throws UpsException
	{
		return Math.max(0, (int) c.entier(i) - 1);
	}

	/** Une collection du meme genre que v (type, type des elements, comparaison), tenant ces elements. */
	static Valeur nouvelle(Valeur v, List<Valeur> elements) throws UpsException
	{
		Valeur n = v.cloner();
		n.donnee = new Recueil(de(v).typeElements, List.of());
		n.proprietes.clear();
		for (Valeur x : elements)
			ajouter(n, -1, x);
		return n;
	}

	static void verifier(Recueil r, Valeur x) throws UpsException
	{
		if (!r.typeElements.accepte(x))
			throw Erreurs.syviFen("ContrainteTypeNonRespectee", x.type.nom + " dans une collection de " + r.typeElements.nom);
	}

	/** Ajoute x a la position p (-1 : a la fin) ; un arbre le range a sa place. Rend la collection. */
	static Valeur ajouter(Valeur v, int p, Valeur x) throws UpsException
	{
		Recueil r = de(v);
		verifier(r, x);
		if (v.champs.containsKey("Comparaison"))
			return Arbres.inserer(v, x);
		synchronized (r)
		{
			r.elements.add(p < 0 ? r.elements.size() : p, x);
		}
		return v;
	}

	/** Met x a la place p ; un arbre y ote l'element et range x a sa place, ou reste tel quel s'il le refuse. */
	private static void placer(Valeur v, Recueil r, int p, Valeur x) throws UpsException
	{
		verifier(r, x);
		if (!v.champs.containsKey("Comparaison"))
		{
			r.elements.set(p, x);
			return;
		}
		Valeur ancien = r.elements.remove(p);
		try
		{
			Arbres.inserer(v, x);
		}
		catch (UpsException e)
		{
			r.elements.add(p, ancien);
			throw e;
		}
	}

	static boolean contient(List<Valeur> l, Valeur x)
	{
		for (Valeur y : l)
			if (Valeurs.egal(x, y))
				return true;
		return false;
	}

	/** Union (tous les siens puis les autres absents), Soustraction (les siens absents de l'autre), Intersection. */
	private static Valeur ensemble(Contexte c, boolean absents, boolean presents, boolean autres) throws UpsException
	{
		Arbres.memeComparaison(c.moi, c.v(0));
		List<Valeur> a = elements(c.moi), b = elements(c.v(0)), r = new ArrayList<>();
		for (Valeur x : a)
			if (contient(b, x) ? presents : absents)
				r.add(x);
		if (autres)
			for (Valeur x : b)
				if (!contient(a, x))
					r.add(x);
		return nouvelle(c.moi, r);
	}
}
