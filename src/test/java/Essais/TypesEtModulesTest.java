/*
 * Queries kernel types and modules through their reflective methods. It checks the defaults built
 * by NouvelObjet, type flags and constraints, walks of methods and live objects, and module
 * variables and calls. It also looks up a module's types, exceptions, enumerated values and
 * stores. The Enumerer methods take an index starting at 0 and return null past the end.
 */
package Essais;

import static Essais.Echecs.echoue;
import static Essais.ValeursTest.c;
import static Essais.ValeursTest.e;
import static Essais.ValeursTest.n;
import static Essais.ValeursTest.s;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import SyviFen.Caractere;
import SyviFen.Entier;
import SyviFen.Liste;
import SyviFen.MSyviFen;
import SyviFen.Module;
import SyviFen.Type;
import SyviFen.UpsException;
import SyviFen.PModule.EnumererAppels;
import SyviFen.PModule.EnumererVariables;
import SyviFen.PType.EnumererMethodes;

/** Les types et les modules du noyau. */
public class TypesEtModulesTest
{
	@Test
	public void types() throws UpsException
	{
		assertEquals(0, n((Entier) MSyviFen.Entier().NouvelObjet()));
		assertEquals("", s((Caractere) MSyviFen.Caractere().NouvelObjet()));
		assertEquals(0, ((Liste) MSyviFen.Liste().NouvelObjet()).NbElements());
		// Interfaces and Calendrier have no implicit constructor, so NouvelObjet fails.
		echoue("PasDeConstructeurImplicite", () -> MSyviFen.ICollection().NouvelObjet());
		echoue("PasDeConstructeurImplicite", () -> LanlaVan.MLanlaVan.Calendrier().NouvelObjet());
		assertEquals(LanlaVan.MLanlaVan.NonOuvert, ((LanlaVan.Fichier) LanlaVan.MLanlaVan.Fichier().NouvelObjet()).Mode());
		Type entier = MSyviFen.Entier();
		assertFalse(entier.EstUneInterface());
		assertTrue(MSyviFen.IIterateur().EstUneInterface());
		assertTrue(LanlaVan.MLanlaVan.Fichier().EstUneRessource());
		assertFalse(LanlaVan.MLanlaVan.Fichier().AccepteTransaction());
		assertTrue(entier.SupporteQuota());
		// The constraint state belongs to the shared type, so a fresh lookup sees it. It is set
		// back to immediate right after.
		entier.ActiverContrainte(MSyviFen.ContrainteValidation);
		assertEquals(MSyviFen.ContrainteValidation, MSyviFen.Entier().EtatContrainte());
		entier.ActiverContrainte(MSyviFen.ContrainteImmediate);
		EnumererMethodes porteur = new EnumererMethodes();
		// Index 0 returns the first method and also fills porteur with its name.
		SyviFen.Appel premiere = entier.EnumererMethodes(0, porteur);
		assertEquals(s(porteur.NomAppel), s(premiere.NomAppel()));
		assertNull(entier.EnumererMethodes(1000, porteur));
		Entier a = e(1234567), b = e(7654321);
		boolean vuA = false, vuB = false;
		// null starts the walk over live Entier objects, each object gives the next, and null ends
		// it; both fresh values must be met.
		for (SyviFen.Objet o = entier.EnumererObjets(null); o != null; o = entier.EnumererObjets(o))
		{
			vuA |= o.Identique(a);
			vuB |= o.Identique(b);
		}
		assertTrue(vuA && vuB);
	}

	@Test
	public void modules() throws UpsException
	{
		// 10203 splits as 1, 02, 03, giving revision 2 and correction 3.
		Module m = Module.Module(c("MonModule"), 10203, 5, 100);
		assertEquals("MonModule", s(m.NomModule()));
		assertEquals(2, m.RevisionDuModule());
		assertEquals(3, m.CorrectionDuModule());
		m.EcrireVariable(c("compteur"), e(1));
		// With these flags the increment returns the value before it, 1, while the stored variable
		// becomes 2.
		assertEquals(1, n((Entier) m.IncrementerDecrementerVariable(c("compteur"), true, false)));
		assertEquals(2, n((Entier) m.LireVariable(c("compteur"))));
		EnumererVariables variable = new EnumererVariables();
		assertEquals("compteur", s(m.EnumererVariables(0, variable)));
		assertEquals("Entier", s(variable.TypeVariable.NomType()));
		echoue("ObjetInconnu", () -> m.LireVariable(c("absente")));
		// Registering CollectionsTest.pair under MonModule makes it that module's call at index 0.
		MSyviFen.JavaMethod2Appel("MonModule", "", CollectionsTest.class.getName(), "pair");
		EnumererAppels appel = new EnumererAppels();
		assertEquals("pair", s(m.EnumererAppels(0, appel).NomAppel()));
		assertEquals("pair", s(appel.NomAppel));
		assertEquals(0, n((Entier) m.NouvelObjet(MSyviFen.Entier())));
		Module syviFen = MSyviFen.SyviFen();
		assertEquals("Appel", s(syviFen.EnumererTypes(0, null).NomType()));
		assertEquals("AdaptateurDictionnaireNonTrouve", s(syviFen.EnumererExceptions(0, null).NomException()));
		assertEquals("Comparaison", s(syviFen.EnumererEnumeres(1, null)));
		assertEquals("ComparaisonApres", s(syviFen.EnumererValeursEnumeres(c("Comparaison"), 2, null)));
		// LanlaVan's Memoire enumeration has no value at index 2, so null comes back.
		assertNull(LanlaVan.MLanlaVan.LanlaVan().EnumererValeursEnumeres(c("Memoire"), 2, null));
		assertTrue(syviFen.EnumererAppels(0, null) != null);
		// Index 0 is the system store, and index 1 is null.
		assertTrue(syviFen.EnumererEntrepots(0, null).Identique(MSyviFen.EntrepotSysteme()));
		assertNull(syviFen.EnumererEntrepots(1, null));
	}
}
