/*
 * Shows what every kernel object can do, using Entier and Caractere values: dynamic properties,
 * value equality versus object identity, cloning, type lookup and Convertir. The helpers c and n
 * turn Java values into kernel objects and back. n casts to Entier, so it suits only integer
 * results.
 */
package Essais;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static Essais.Echecs.echoue;

import org.junit.Test;

import SyviFen.Caractere;
import SyviFen.Entier;
import SyviFen.MSyviFen;
import SyviFen.Objet;
import SyviFen.UpsException;
import SyviFen.PObjet.EnumererProprietes;

/** Ce que tout objet du noyau sait faire, montre sur des Entier et des Caractere. */
public class ObjetsTest
{
	static Caractere c(String s) throws UpsException
	{
		return MSyviFen.JavaString2Caractere(s);
	}

	static long n(Objet e) throws UpsException
	{
		return MSyviFen.Entier2JavaLong((Entier) e);
	}

	@Test
	public void proprietesDynamiques() throws UpsException
	{
		Caractere texte = Caractere.Caractere();
		texte.EcrirePropriete(c("compte"), MSyviFen.JavaInt2Entier(5));
		texte.EcrirePropriete(c("nom"), c("x"));
		assertEquals(5, n(texte.LirePropriete(c("compte"))));
		// prefixe : la valeur nouvelle ; postfixe : la valeur d'avant
		assertEquals(6, n(texte.IncrementerDecrementerPropriete(c("compte"), true, true)));
		assertEquals(6, n(texte.IncrementerDecrementerPropriete(c("compte"), false, false)));
		assertEquals(5, n(texte.LirePropriete(c("compte"))));
		EnumererProprietes porteur = new EnumererProprietes();
		// With compte and nom both defined, index 1 yields nom and fills the holder with its type.
		// Index 2 gives null.
		assertEquals("nom", MSyviFen.Caractere2JavaString(texte.EnumererProprietes(1, porteur)));
		assertEquals("Caractere", MSyviFen.Caractere2JavaString(porteur.TypePropriete.NomType()));
		assertNull(texte.EnumererProprietes(2, porteur));
		texte.SupprimerPropriete(c("compte"));
		echoue("ProprieteInconnue", () -> texte.LirePropriete(c("compte")));
		echoue("ProprieteInconnue", () -> texte.SupprimerPropriete(c("absente")));
		// A text property cannot be incremented.
		echoue("PasDOperateurImplicite", () -> texte.IncrementerDecrementerPropriete(c("nom"), true, true));
	}

	@Test
	public void egalCompareLesValeursIdentiqueLesObjets() throws UpsException
	{
		// The same value, made once from an int and once from parsed text, is equal but not
		// identical.
		Entier a = MSyviFen.JavaInt2Entier(3), b = Entier.Entier3(c("3"));
		assertTrue(MSyviFen.Booleen2JavaBoolean(a.Egal(b)));
		assertFalse(MSyviFen.Booleen2JavaBoolean(a.Different(b)));
		assertFalse(a.Identique(b));
		// The clone is a separate object, so a becomes 6 while the clone stays at 3.
		Entier memeValeur = (Entier) a.Cloner(MSyviFen.EntrepotSysteme(), MSyviFen.ClonageObjetSeul);
		assertFalse(memeValeur.Identique(a));
		a.AdditionnerAffecter(b);
		assertEquals(6, n(a));
		assertEquals(3, n(memeValeur));
		assertTrue(MSyviFen.Entier().Identique(a.EstInstanceDe()));
		assertEquals("Caractere", MSyviFen.Caractere2JavaString(c("x").EstInstanceDe().NomType()));
		// LanlaVan must be started before its Travail type can make objects. Two fresh ones are
		// unequal until Affecter copies t into u.
		LanlaVan.MLanlaVan.Demarrer();
		LanlaVan.Travail t = (LanlaVan.Travail) LanlaVan.MLanlaVan.Travail().NouvelObjet();
		LanlaVan.Travail u = (LanlaVan.Travail) LanlaVan.MLanlaVan.Travail().NouvelObjet();
		assertFalse(MSyviFen.Booleen2JavaBoolean(u.Egal(t)));
		u.Affecter(t);
		assertTrue(MSyviFen.Booleen2JavaBoolean(u.Egal(t)));
	}

	@Test
	public void convertirPrendLaValeurAuTypeDuRecepteur() throws UpsException
	{
		Entier e = Entier.Entier();
		e.Convertir(c("42"));
		assertEquals(42, n(e));
		Caractere t = Caractere.Caractere();
		// 42 + 42, converted into text, gives 84.
		t.Convertir(e.Additionner(e));
		assertEquals("84", MSyviFen.Caractere2JavaString(t));
		// A failed conversion leaves the value at 42.
		echoue("ConvertirImpossible", () -> e.Convertir(c("quarante")));
		assertEquals(42, n(e));
	}

	@Test
	public void unObjetFaitParNewNaPasDAdresse()
	{
		// A receiver or an argument made with new has no kernel address.
		echoue("AdresseInvalide", () -> new Entier().Additionner(MSyviFen.JavaInt2Entier(1)));
		echoue("AdresseInvalide", () -> MSyviFen.JavaInt2Entier(1).Additionner(new Entier()));
	}
}
