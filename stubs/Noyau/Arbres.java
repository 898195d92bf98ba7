package Noyau;

import java.util.List;
import java.util.Map;

import SyviFen.UpsException;

/**
 * Les arbres binaires : une collection gardee dans l'ordre de son appel de comparaison. Un groupe
 * est une suite d'elements egaux pour cette comparaison ; les operations de groupe prennent un
 * iterateur et agissent sur le groupe de l'element ou il est.
 */
final class Arbres
{
	private Arbres()
	{
	}

	static void inscrire(Map<String, Operation> t)
	{
		t.put("ArbreBinaire.ArbreBinaire", c -> {
			Valeur a = new Valeur(Valeurs.type("ArbreBinaire"), new Recueil((TypeNoyau) c.v(0), List.of()));
			a.champs.put("Comparaison", c.v(1));
			a.champs.put("Unique", c.args[2]);
			return a;
		});
		t.put("ArbreBinaire.NbGroupes", c -> {
			List<Valeur> l = Collections.elements(c.moi);
			int n = 0;
			for (int i = 0; i < l.size(); i = fin(c.moi, l, i))
				n++;
			return n;
		});
		t.put("ArbreBinaire.SuivantGroupe", c -> {
			Recueil r = Collections.de(c.moi);
			int p = Collections.position(r, (Integer) c.args[0]), f = fin(c.moi, r.elements, p);
			if (f >= r.elements.size())
				throw Erreurs.syviFen("SuivantImpossible", "dernier groupe");
			r.iterateurs.put((Integer) c.args[0], f);
			return r.elements.get(f);
		});
		t.put("ArbreBinaire.PrecedentGroupe", c -> {
			Recueil r = Collections.de(c.moi);
			int d = debut(c.moi, r.elements, Collections.position(r, (Integer) c.args[0]));
			if (d == 0)
				throw Erreurs.syviFen("PrecedentImpossible", "premier groupe");
			d = debut(c.moi, r.elements, d - 1);
			r.iterateurs.put((Integer) c.args[0], d);
			return r.elements.get(d);
		});
		t.put("ArbreBinaire.NbElementsGroupe", c -> {
			Recueil r = Collections.de(c.moi);
			int p = Collections.position(r, (Integer) c.args[0]);
			return fin(c.moi, r.elements, p) - debut(c.moi, r.elements, p);
		});
		t.put("ArbreBinaire.PremierElementGroupe", c -> {
			Recueil r = Collections.de(c.moi);
			return r.elements.get(debut(c.moi, r.elements, Collections.position(r, (Integer) c.args[0])));
		});
		t.put("ArbreBinaire.DernierElementGroupe", c -> {
			Recueil r = Collections.de(c.moi);
			return r.elements.get(fin(c.moi, r.elements, Collections.position(r, (Integer) c.args[0])) - 1);
		});
	}

	private static int comparer(Valeur arbre, Valeur a, Valeur b) throws UpsException
	{
		return Appels.comparer((Valeur) arbre.champs.get("Comparaison"), a, b);
	}

	/** La position qui suit le groupe de l'element en p. */
	private static int fin(Valeur arbre, List<Valeur> l, int p) throws UpsException
	{
		int f = p + 1;
		while (f < l.size() && comparer(arbre, l.get(p), l.get(f)) == 0)
			f++;
		return f;
	}

	private static int debut(Valeur arbre, List<Valeur> l, int p) throws UpsException
	{
		int d = p;
		while (d > 0 && comparer(arbre, l.get(d - 1), l.get(p)) == 0)
			d--;
		return d;
	}

	/** Range x apres les elements qui ne le suivent pas ; un arbre unique refuse un element egal. */
	static Valeur inserer(Valeur arbre, Valeur x) throws UpsException
	{
		Recueil r = Collections.de(arbre);
		synchronized (r)
		{
			int p = 0;
			while (p < r.elements.size())
			{
				int ordre = comparer(arbre, r.elements.get(p), x);
				if (ordre == 0 && Boolean.TRUE.equals(arbre.champs.get("Unique")))
					throw Erreurs.syviFen("InsertionArbreImpossible", "element deja present");
				if (ordre > 0)
					break;
				p++;
			}
			r.elements.add(p, x);
		}
		return arbre;
	}

	/** Deux arbres ne se combinent que s'ils ont la meme comparaison. */
	static void memeComparaison(Valeur a, Valeur b) throws UpsException
	{
		Object x = a.champs.get("Comparaison"), y = b.champs.get("Comparaison");
		if ((x != null || y != null) && (x == null || y == null || !((Valeur) x).donnee.equals(((Valeur) y).donnee)))
			throw Erreurs.syviFen("ComparaisonArbreDifferente", "les arbres n'ont pas la meme comparaison");
	}
}
