/*
 * Tests SyviFen collections holding Entier values: list operations and their failures, arrays,
 * sorted binary trees with groups of equal values, and ICollection and IIterateur parameters. The
 * static methods are call targets that appel wraps with an empty prototype and uses as comparer,
 * mapper, filter and grouping key. liste builds an Entier list, and texte prints any collection as
 * numbers separated by spaces. BribeVanTest reuses comparer and liste.
 */
package Essais;

import static Essais.Echecs.echoue;
import static Essais.ValeursTest.c;
import static Essais.ValeursTest.e;
import static Essais.ValeursTest.n;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import SyviFen.Appel;
import SyviFen.ArbreBinaire;
import SyviFen.Booleen;
import SyviFen.Entier;
import SyviFen.ICollection;
import SyviFen.IIterateur;
import SyviFen.Liste;
import SyviFen.MSyviFen;
import SyviFen.Tableau;
import SyviFen.UpsException;

/** Listes, tableaux, arbres binaires, et les objets ICollection et IIterateur. */
public class CollectionsTest
{
	public static Entier comparer(Entier a, Entier b) throws UpsException
	{
		// The sign of the result orders two values for sorting and for trees.
		return a.Soustraire2(b);
	}

	public static Entier dizaine(Entier a) throws UpsException
	{
		// Integer division by 10 is the group key: 1 and 3 share key 0, while 12 and 15 share key
		// 1.
		return a.DiviserEntier(e(10));
	}

	public static Booleen pair(Entier a) throws UpsException
	{
		return a.Moduler(e(2)).Egal(e(0));
	}

	public static Entier doubler(Entier a) throws UpsException
	{
		return a.Multiplier(e(2));
	}

	static Appel appel(String nom) throws UpsException
	{
		return MSyviFen.JavaMethod2Appel("SyviFen", "", CollectionsTest.class.getName(), nom);
	}

	static Liste liste(long... valeurs) throws UpsException
	{
		Liste l = Liste.Liste(MSyviFen.Entier(), null);
		for (long v : valeurs)
			l.AjouterALaFin(e(v));
		return l;
	}

	static String texte(SyviFen.Objet collection) throws UpsException
	{
		// Copying into an Objet list lets one routine print lists, arrays and trees. The iterator
		// starts with ParcoursAuDebut, moves with Suivant and is released after the loop.
		Liste l = Liste.Liste(MSyviFen.Objet(), collection);
		StringBuilder s = new StringBuilder();
		int it = l.AllouerIterateur();
		for (int i = 0; i < l.NbElements(); i++)
			s.append(i == 0 ? "" : " ").append(n((Entier) (i == 0 ? l.ParcoursAuDebut(it) : l.Suivant(it))));
		l.LibererIterateur(it);
		return s.toString();
	}

	@Test
	public void listes() throws UpsException
	{
		Liste l = liste(5, 3, 8, 3);
		assertEquals("5 3 8 3", texte(l));
		assertEquals("5 3", texte(l.Gauche(e(2))));
		assertEquals("8 3", texte(l.Droite(e(2))));
		assertEquals("3 8", texte(l.Milieu(e(2), e(2))));
		assertEquals("5 1 2 3 8 3", texte(l.Inserer(liste(1, 2), e(2))));
		// Positions start at 1. In 5 3 8 3, counting 3 from position 3 finds one, and searching
		// from there finds it at position 4.
		assertEquals(1, n(l.Compter(e(3), e(3))));
		assertEquals(4, n(l.Rechercher(e(3), e(3))));
		assertEquals("5 9 8 9", texte(l.RemplacerTous(e(3), e(9), e(1))));
		assertEquals("5 8", texte(l.SupprimerTous(e(3), e(1))));
		assertEquals("5 3 8 3 1", texte(l.Additionner(e(1))));
		assertEquals("0 5 3 8 3", texte(l.AjouterAuDebut(e(0))));
		l.Index2(e(1), e(4));
		assertEquals(4, n((Entier) l.Index(e(1))));
		assertEquals("3 8 3 5 4", texte(l.Soustraire()));
		assertEquals("4 5 3 8 3 1", texte(l.Union(liste(1, 5))));
		assertEquals("5", texte(l.Intersection(liste(1, 5))));
		assertEquals("4 3 8 3", texte(l.Soustraction(liste(5))));
		assertEquals("4 3 8 3 1", texte(l.Exclusion(liste(1, 5))));
		// Sorting with comparer and false is expected to give descending order.
		assertEquals("8 5 4 3 3", texte(l.Trier(appel("comparer"), false)));
		assertEquals("8 10 6 16 6", texte(l.Appliquer3(appel("doubler"))));
		assertEquals("4 8", texte(l.Filtrer(appel("pair"))));
		// Grouping 1 12 15 3 by dizaine gives two groups, keys 0 and 1, and the last holds 12 15.
		Liste groupes = liste(1, 12, 15, 3).Grouper(appel("dizaine"));
		assertEquals(2, groupes.NbElements());
		assertEquals("12 15", texte(groupes.DernierElement()));
		// septieme returns its argument plus 1, so the expected 7 means Index3 passes position 6
		// to the call.
		assertEquals(7, n((Entier) l.Index3(e(6), true, MSyviFen.JavaMethod2Appel("SyviFen", "", CollectionsTest.class.getName(), "septieme"))));
	}

	public static Entier septieme(Entier position) throws UpsException
	{
		return position.Additionner(e(1));
	}

	@Test
	public void lesEchecsDuParcoursEtDesListes() throws UpsException
	{
		Liste l = liste(1, 2);
		// ParcoursALaFin lands on 2, element number 2. Suivant there fails, and after one
		// Precedent to 1 another Precedent fails.
		int it = l.AllouerIterateur();
		assertEquals(2, n((Entier) l.ParcoursALaFin(it)));
		assertEquals(2, n(l.NumeroElement(it)));
		echoue("SuivantImpossible", () -> l.Suivant(it));
		assertEquals(1, n((Entier) l.Precedent(it)));
		echoue("PrecedentImpossible", () -> l.Precedent(it));
		// Supprimer removes the element under the iterator, here 1.
		l.Supprimer(it);
		assertEquals("2", texte(l));
		l.LibererIterateur(it);
		// A released iterator number and one never allocated are both invalid.
		echoue("IterateurInvalide", () -> l.Suivant(it));
		echoue("IterateurInvalide", () -> l.LibererIterateur(99));
		echoue("IndexImpossible", () -> l.Index(e(2)));
		// Position 0 is out of range, since positions start at 1.
		echoue("IndexImpossible", () -> l.ParcoursAuMilieu(e(0), l.AllouerIterateur()));
		echoue("ContrainteTypeNonRespectee", () -> l.AjouterALaFin(c("texte")));
		// An empty list gives null for PremierElement instead of failing.
		assertNull(liste().PremierElement());
		// An iterator placed on the first element survives AdditionnerAffecter and an Affecter of
		// 2 3 4, and Suivant then yields 3.
		int garde = l.AllouerIterateur();
		l.ParcoursAuDebut(garde);
		l.AdditionnerAffecter(e(3));
		l.Affecter(liste(2, 3, 4));
		assertEquals(3, n((Entier) l.Suivant(garde)));
	}

	@Test
	public void tableaux() throws UpsException
	{
		// 2 by 3 gives 6 elements numbered 1 to 6, each an Entier 0. Element 2 is changed in place
		// through the Entier that Index returns.
		Tableau t = Tableau.Tableau2(MSyviFen.Entier(), 2, 3, e(0));
		assertEquals(6, t.NbElements());
		assertEquals(1, t.BorneMin());
		assertEquals(6, t.BorneMax());
		((Entier) t.Index(e(2))).AdditionnerAffecter(e(5));
		assertEquals("0 5 0 0 0 0", texte(t));
		// Shrinking to 4 keeps the first four and growing to 5 fills the new slot with 1, so 0 5 0
		// 0 1 leaves three 0 to count.
		assertEquals("0 5 0 0", texte(t.Retailler(4, e(1))));
		assertEquals("0 5 0 0 1", texte(t.Retailler(5, e(1))));
		assertEquals(3, n(t.Compter(e(0), e(1))));
		// 100000 by 100000, ten billion elements, is refused with TableauTropGrand.
		echoue("TableauTropGrand", () -> Tableau.Tableau2(MSyviFen.Entier(), 100000, 100000, e(0)));
		echoue("ContrainteTypeNonRespectee", () -> Tableau.Tableau(MSyviFen.Entier(), 2, c("x")));
	}

	@Test
	public void arbresBinaires() throws UpsException
	{
		// With false, duplicates are kept. Values stay sorted ascending by comparer, and equal
		// values form one group, so 1, 5 and 9 make three groups.
		ArbreBinaire a = ArbreBinaire.ArbreBinaire(MSyviFen.Entier(), appel("comparer"), false);
		for (long v : new long[] {5, 1, 5, 9, 1, 5})
			a.AjouterALaFin(e(v));
		assertEquals("1 1 5 5 5 9", texte(a));
		assertEquals(3, a.NbGroupes());
		int it = a.AllouerIterateur();
		a.ParcoursAuDebut(it);
		// From the first 1, SuivantGroupe jumps to the group of three 5s, whose first element is
		// number 3.
		assertEquals(5, n((Entier) a.SuivantGroupe(it)));
		assertEquals(3, a.NbElementsGroupe(it));
		assertEquals(3, n(a.NumeroElement(it)));
		assertEquals(9, n((Entier) a.SuivantGroupe(it)));
		echoue("SuivantImpossible", () -> a.SuivantGroupe(it));
		assertEquals(5, n((Entier) a.PrecedentGroupe(it)));
		assertEquals(1, n((Entier) a.PrecedentGroupe(it)));
		assertFalse(a.Unique());
		// With true a duplicate value is refused. AjouterAuDebut returns the tree, so calls chain.
		ArbreBinaire u = ArbreBinaire.ArbreBinaire(MSyviFen.Entier(), appel("comparer"), true);
		u.AjouterAuDebut(e(9)).AjouterAuDebut(e(2));
		assertEquals("2 9", texte(u));
		echoue("InsertionArbreImpossible", () -> u.AjouterALaFin(e(2)));
		// Replacing element 1, the 2, with 10 re-sorts the tree to 9 10. Replacing element 2 with
		// 9 would duplicate and is refused, leaving the tree unchanged.
		u.Index2(e(1), e(10));
		assertEquals("9 10", texte(u));
		echoue("InsertionArbreImpossible", () -> u.Index2(e(2), e(9)));
		assertEquals("9 10", texte(u));
		assertEquals("1 1 5 5 5 9 10", texte(a.Union(u)));
		assertEquals("9", texte(a.Intersection(u)));
		// Trees ordered by different calls cannot be combined.
		ArbreBinaire autre = ArbreBinaire.ArbreBinaire(MSyviFen.Entier(), appel("dizaine"), false);
		echoue("ComparaisonArbreDifferente", () -> a.Union(autre));
	}

	/** Un parametre ICollection ou IIterateur recoit la collection enveloppee et agit sur elle. */
	public static Entier interfaces(ICollection c, IIterateur i) throws UpsException
	{
		// Both parameters are the list l, so the 4 appended through c is the last element seen
		// through i.
		c.AjouterALaFin(e(4));
		int it = i.AllouerIterateur();
		i.ParcoursALaFin(it);
		return (Entier) i.Element(it);
	}

	@Test
	public void iCollectionEtIIterateur() throws UpsException
	{
		Liste l = liste(1, 2);
		// The same Liste is passed for both the ICollection and the IIterateur parameter.
		Entier dernier = (Entier) appel("interfaces").ExecuterFonction(AppelsTest.parametres(l, l));
		assertEquals(4, n(dernier));
		assertEquals("1 2 4", texte(l));
		assertTrue(MSyviFen.ICollection().EstUneInterface());
	}
}
