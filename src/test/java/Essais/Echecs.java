package Essais;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import SyviFen.UpsException;

/**
 * Un appel qui doit echouer avec l'exception du noyau de ce nom ; ce qu'un appel ecrit sur la sortie
 * d'erreur ; ce qu'ecrit un autre programme lance sur le noyau.
 */
final class Echecs
{
	interface Action
	{
		void faire() throws UpsException;
	}

	static void echoue(String nom, Action a)
	{
		try
		{
			a.faire();
			fail(nom + " attendu");
		}
		catch (UpsException e)
		{
			assertEquals(nom, e.NomException);
		}
	}

	static String sortieDErreur(Action a) throws UpsException
	{
		PrintStream avant = System.err;
		ByteArrayOutputStream recu = new ByteArrayOutputStream();
		System.setErr(new PrintStream(recu, true));
		try
		{
			a.faire();
		}
		finally
		{
			System.setErr(avant);
		}
		return recu.toString();
	}

	/** La sortie d'un autre programme Java (une classe ou un source), lance sur le noyau, qui doit finir par 0. */
	static String sortieDe(String programme) throws Exception
	{
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Djava.library.path="
				+ System.getProperty("java.library.path"), "-cp", System.getProperty("java.class.path"), programme)
				.redirectError(ProcessBuilder.Redirect.INHERIT).start();
		String sortie = new String(p.getInputStream().readAllBytes());
		assertEquals(0, p.waitFor());
		return sortie;
	}
}
