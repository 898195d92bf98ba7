/*
 * Checks how an Appel is built from a prototype text, a class name and a method name or Method
 * object, and how ExecuterFonction hands a Liste of SyviFen objects to a Java static method and
 * returns its result. The static methods at the top are the call targets. appel and parametres
 * build a call and its argument holder, and CollectionsTest reuses parametres. The cases cover
 * names and parameter enumeration, failures, an exception passing through unchanged, overload
 * choice and a program run from a source file.
 */
package Essais;

import static Essais.Echecs.echoue;
import static Essais.ValeursTest.c;
import static Essais.ValeursTest.e;
import static Essais.ValeursTest.n;
import static Essais.ValeursTest.s;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import FenneZo.MFenneZo;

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
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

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

	public static SyviFen.Reel diviser(Entier a, Entier b) throws UpsException
	{
		return a.Diviser(b);
	}

	public static Entier mul(Entier a)
	{
		return a;
	}

	public static Entier mul(Entier a, Entier b) throws UpsException
	{
		return a.Multiplier(b);
	}

	public static double moyenne(double a, double b)
	{
		return (a + b) / 2;
	}

	static Appel appel(String methode) throws UpsException
	{
		// Whatever methode is, the prototype names two Entier parameters a and b, so parameter 1
		// enumerates as b.
		return MSyviFen.JavaMethod2Appel("SyviFen", "Entier " + methode + "(Entier a, Entier b)", AppelsTest.class.getName(), methode);
	}

	static ExecuterFonction parametres(Object... valeurs) throws UpsException
	{
		ExecuterFonction p = new ExecuterFonction();
		// Parametres starts as an empty Liste constrained to the Objet type. Values are appended
		// in call order, and each must be a SyviFen.Objet or the cast throws ClassCastException.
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
		// Index 1 is the second parameter, b, and the holder receives its type. Index 2 is past
		// the end and gives null.
		assertEquals("b", s(somme.EnumererParametres(1, porteur)));
		assertEquals("Entier", s(porteur.TypeParametre.NomType()));
		assertNull(somme.EnumererParametres(2, porteur));
		// With a Method object the Java signature fixes the target, and the int length 5 comes
		// back as an Entier.
		assertEquals(5, n((Entier) MSyviFen.JavaMethod2Appel("SyviFen", "int longueur(String texte)", AppelsTest.class.getName(),
				AppelsTest.class.getMethod("longueur", String.class)).ExecuterFonction(parametres(c("ab cd")))));
	}

	@Test
	public void lesEchecsDesAppels()
	{
		// Building fails with AppelImpossible for an absent method or class. Running fails with
		// ExecutionDynamiqueImpossible when the Java method throws, or when one argument is given
		// for two.
		echoue("AppelImpossible", () -> appel("absente"));
		echoue("AppelImpossible", () -> MSyviFen.JavaMethod2Appel("SyviFen", "", "pas.une.Classe", "somme"));
		echoue("ExecutionDynamiqueImpossible", () -> appel("echec").ExecuterProcedure(new SyviFen.PAppel.ExecuterProcedure()));
		echoue("ExecutionDynamiqueImpossible", () -> appel("somme").ExecuterFonction(parametres(e(1))));
	}

	@Test
	public void lExceptionDeLaMethodeAppeleeRemonteTelle() throws Throwable
	{
		try
		{
			appel("diviser").ExecuterFonction(parametres(e(7), e(0)));
			fail("DivisionParZero attendu");
		}
		catch (UpsException x)
		{
			// Diviser's UpsException must reach the caller with its own name, module and code.
			assertEquals(List.of("DivisionParZero", "SyviFen", 1019), List.of(x.NomException, x.ModuleOrigine, x.CodeErreur));
		}
		Path messages = dossier.newFile("latin.msg").toPath();
		Files.write(messages, new byte[] {'E', '=', (byte) 0xE9});
		echoue("ErreurInterne", () -> MFenneZo.ChargerFichierMessage(c(messages.toString())));
	}

	@Test
	public void laSurchargeEstCelleDuPrototype() throws Throwable
	{
		Appel mul = MSyviFen.JavaMethod2Appel("SyviFen", "Entier mul(Entier a, Entier b)", AppelsTest.class.getName(), "mul");
		assertEquals(42, n((Entier) mul.ExecuterFonction(parametres(e(6), e(7)))));
		Appel moyenne = MSyviFen.JavaMethod2Appel("SyviFen", "double moyenne(double, double)", AppelsTest.class.getName(), "moyenne");
		// An unnamed parameter at index i is expected to be called Parametre followed by i plus 1.
		// A null holder is accepted here.
		assertEquals("Parametre2", s(moyenne.EnumererParametres(1, null)));
	}

	/** Un programme lance depuis son source, comme l'exemple : ses classes et son nom. */
	@Test
	public void unProgrammeLanceDepuisSonSource() throws Throwable
	{
		Path source = dossier.newFile("Programme.java").toPath();
		Files.writeString(source, "import SyviFen.*;\n"
				+ "public class Programme {\n"
				+ "public static Entier plus(Entier a, Entier b) throws UpsException { return a.Additionner(b); }\n"
				+ "public static void main(String[] x) throws Throwable {\n"
				+ "SyviFen.PAppel.ExecuterFonction p = new SyviFen.PAppel.ExecuterFonction();\n"
				+ "p.Parametres = Liste.Liste(MSyviFen.Objet(), null);\n"
				+ "p.Parametres.AjouterALaFin(MSyviFen.JavaLong2Entier(40));\n"
				+ "p.Parametres.AjouterALaFin(MSyviFen.JavaLong2Entier(2));\n"
				+ "Objet r = MSyviFen.JavaMethod2Appel(\"SyviFen\", \"\", \"Programme\", \"plus\").ExecuterFonction(p);\n"
				+ "System.out.print(MSyviFen.Entier2JavaLong((Entier) r) + \" \" + MSyviFen.Caractere2JavaString(LanlaVan.MLanlaVan.NomProgramme()));\n"
				+ "}}\n");
		assertEquals("42 Programme", Echecs.sortieDe(source.toString()));
	}
}
