/*
 * Passes values from Java into the kernel and back, expecting the input returned unchanged. It
 * covers text, characters, bytes, booleans, integers at their type limits, reals and dates. It
 * also checks that narrowing an integer too large for the Java type fails, that tracing reaches
 * stderr, and where the temporary directory points.
 */
package Essais;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static Essais.Echecs.echoue;

import java.io.File;

import org.junit.Test;

import SyviFen.Entier;
import SyviFen.MSyviFen;
import SyviFen.UpsException;

/** Les passages entre Java et les valeurs du noyau de MSyviFen. */
public class ValeursJavaTest
{
	@Test
	public void chaquePaireRendCeQuiEstEntre() throws UpsException
	{
		// Accented letters and the euro sign push non-ASCII text through both Caractere and
		// Binaire.
		String s = "Été à 20 €";
		assertEquals(s, MSyviFen.Caractere2JavaString(MSyviFen.JavaString2Caractere(s)));
		assertArrayEquals(s.toCharArray(), MSyviFen.Caractere2JavaCharArray(MSyviFen.JavaCharArray2Caractere(s.toCharArray())));
		Character[] lettres = {'a', 'é', 'z'};
		assertArrayEquals(lettres, MSyviFen.Caractere2JavaCharacterArray(MSyviFen.JavaCharacterArray2Caractere(lettres)));
		// Covers zero and both signed byte limits, including the sign bit.
		byte[] octets = {0, -1, 127, -128};
		assertArrayEquals(octets, MSyviFen.Binaire2JavaByteArray(MSyviFen.JavaByteArray2Binaire(octets)));
		assertEquals(s, MSyviFen.Binaire2JavaString(MSyviFen.JavaString2Binaire(s)));
		assertEquals(true, MSyviFen.Booleen2JavaBoolean(MSyviFen.JavaBoolean2Booleen(true)));
		assertEquals(false, MSyviFen.Booleen2JavaBoolean(MSyviFen.JavaBoolean2Booleen(false)));
		assertEquals(Short.MIN_VALUE, MSyviFen.Enumere2JavaShort(MSyviFen.JavaShort2Enumere(Short.MIN_VALUE)));
		assertEquals(Short.MAX_VALUE, MSyviFen.Entier2JavaShort(MSyviFen.JavaShort2Entier(Short.MAX_VALUE)));
		assertEquals(Integer.MIN_VALUE, MSyviFen.Entier2JavaInt(MSyviFen.JavaInt2Entier(Integer.MIN_VALUE)));
		assertEquals(Long.MAX_VALUE, MSyviFen.Entier2JavaLong(MSyviFen.JavaLong2Entier(Long.MAX_VALUE)));
		assertEquals(3.25f, MSyviFen.Reel2JavaFloat(MSyviFen.JavaFloat2Reel(3.25f)), 0);
		assertEquals(-1e300, MSyviFen.Reel2JavaDouble(MSyviFen.JavaDouble2Reel(-1e300)), 0);
		// 29/02/2024 is a valid leap day in the dd/MM/yyyy HH:mm:ss form.
		assertEquals("29/02/2024 23:59:58", MSyviFen.Date2JavaString(MSyviFen.JavaString2Date("29/02/2024 23:59:58")));
	}

	@Test
	public void unEntierHorsDuTypeJavaEchoue() throws UpsException
	{
		// 2147483648 fits in a long but not in an int, so the int read fails with
		// ConvertirImpossible instead of wrapping. -32769 fails the same way as a short.
		Entier grand = MSyviFen.JavaLong2Entier(Integer.MAX_VALUE + 1L);
		assertEquals(Integer.MAX_VALUE + 1L, MSyviFen.Entier2JavaLong(grand));
		echoue("ConvertirImpossible", () -> MSyviFen.Entier2JavaInt(grand));
		echoue("ConvertirImpossible", () -> MSyviFen.Entier2JavaShort(MSyviFen.JavaInt2Entier(Short.MIN_VALUE - 1)));
	}

	@Test
	public void tracerEcritSurLaSortieDErreur() throws UpsException
	{
		// Echecs.sortieDErreur captures what Tracer writes to stderr during the action.
		assertTrue(Echecs.sortieDErreur(() -> MSyviFen.Tracer("trace du noyau")).contains("trace du noyau"));
	}

	@Test
	public void repertoireTmpNommeLeRepertoireTemporaire() throws Throwable
	{
		File tmp = new File(MSyviFen.Caractere2JavaString(MSyviFen.RepertoireTmp()));
		// Canonical forms are compared so that separators, links or relative parts do not cause a
		// mismatch.
		assertEquals(new File(System.getProperty("java.io.tmpdir")).getCanonicalFile(), tmp.getCanonicalFile());
	}
}
