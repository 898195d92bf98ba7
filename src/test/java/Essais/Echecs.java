package Essais;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import SyviFen.UpsException;

/** Un appel qui doit echouer avec l'exception du noyau de ce nom. */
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
}
