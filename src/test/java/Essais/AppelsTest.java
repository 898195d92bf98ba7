package Essais;

import static Essais.Echecs.echoue;
import static Essais.ValeursTest.c;
import static Essais.ValeursTest.e;
import static Essais.ValeursTest.n;
import static Essais.ValeursTest.s;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import SyviFen.Appel;
import SyviFen.Entier;
import SyviFen.Liste;
import SyviFen.MSyviFen;
import SyviFen.UpsException;
import SyviFen.PAppel.EnumererParametres;
import SyviFen.PAppel.ExecuterFonction;

/** Les appels vers des methodes Java statiques. */
public class AppelsTest
{
	public static Entier somme(Entier a, Entier b) throws UpsException
	{
		return a.Additionner(b);
	}

	public static int longueur(String texte)
	{
		return texte.length();
	}

	public static void echec()
	{
		throw new IllegalStateException("voulu");
	}

	static Appel appel(String methode) throws UpsException
	{
		return MSyviFen.JavaMethod2Appel("SyviFen", "Entier " + methode + "(Entier a, Entier b)", AppelsTest.class.getName(), methode);
	}

	static ExecuterFonction parametres(Object... valeurs) throws UpsException
	{
		ExecuterFonction p = new ExecuterFonction();
		p.Parametres = Liste.Liste(MSyviFen.Objet(), null);
		for (Object v : valeurs)
			p.Parametres.AjouterALaFin((SyviFen.Objet) v);
		return p;
	}

	@Test
	public void unAppelExecuteSaMethode() throws Throwable
	{
		Appel somme = appel("somme");
		assertEquals("somme", s(somme.NomAppel()));
		assertEquals("SyviFen", s(somme.ModuleOrigine().NomModule()));
		assertEquals("AppelsTest", s(somme.TypeOrigine().NomType()));
		assertTrue(somme.TypeOrigine().EstUneClasseJava());
		assertEquals(7, n((Entier) somme.ExecuterFonction(parametres(e(3), e(4)))));
		EnumererParametres porteur = new EnumererParametres();
		assertEquals("b", s(somme.EnumererParametres(1, porteur)));
		assertEquals("Entier", s(porteur.TypeParametre.NomType()));
		assertNull(somme.EnumererParametres(2, porteur));
		assertEquals(5, n((Entier) MSyviFen.JavaMethod2Appel("SyviFen", "int longueur(String texte)", AppelsTest.class.getName(),
				AppelsTest.class.getMethod("longueur", String.class)).ExecuterFonction(parametres(c("ab cd")))));
	}

	@Test
	public void lesEchecsDesAppels()
	{
		echoue("AppelImpossible", () -> appel("absente"));
		echoue("AppelImpossible", () -> MSyviFen.JavaMethod2Appel("SyviFen", "", "pas.une.Classe", "somme"));
		echoue("ExecutionDynamiqueImpossible", () -> appel("echec").ExecuterProcedure(new SyviFen.PAppel.ExecuterProcedure()));
		echoue("ExecutionDynamiqueImpossible", () -> appel("somme").ExecuterFonction(parametres(e(1))));
	}
}
