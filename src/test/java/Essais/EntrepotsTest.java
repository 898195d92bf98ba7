/*
 * Exercises the kernel's object stores, nested transactions, snapshots, the export and import
 * journal, raised exceptions, and the debug and null-constraint switches. Some tests change
 * process-wide state, such as the system store's read-only mode or the null-constraint mode; they
 * put it back in a finally block so the other tests can still allocate and pass null. Export
 * writes values into a journal file named after an Appel. Import must read them back in the same
 * order and of the same kinds, both here and in the child JVM started from Importation. Arret runs
 * as a child JVM so that its exit code can be checked.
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
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import SyviFen.Appel;
import SyviFen.Entier;
import SyviFen.Entrepot;
import SyviFen.Liste;
import SyviFen.MSyviFen;
import SyviFen.Transaction;
import SyviFen.UpsException;

/** Entrepots, transactions, photographies, exportation et importation, exceptions et commutateurs. */
public class EntrepotsTest
{
	@Test
	public void entrepotsEtClonage() throws UpsException
	{
		Entrepot systeme = MSyviFen.EntrepotSysteme();
		assertTrue(e(1).CreeDansLEntrepot().Identique(systeme));
		assertEquals("Systeme", s(systeme.NomEntrepot()));
		assertEquals("SyviFen", s(systeme.ModuleOrigine().NomModule()));
		assertEquals(MSyviFen.EntrepotPublic, systeme.Acces());
		// The array keeps 100 Entier reachable, so the store's count of allocated objects must
		// reach at least that many.
		Entier[] gardes = new Entier[100];
		for (int i = 0; i < gardes.length; i++)
			gardes[i] = e(i);
		assertTrue(systeme.NbObjetsAlloues() >= gardes.length);
		Entier garde = e(5);
		assertTrue(systeme.TailleMemoireAllouee() > 0);
		// While the store is read-only, creating an Entier or changing one in place fails. An
		// operation that only reads still works: 5 + 5 gives 10.
		systeme.ChangerEtat(MSyviFen.EntrepotLectureSeule);
		try
		{
			assertEquals(MSyviFen.EntrepotLectureSeule, systeme.Etat());
			echoue("ModificationImpossible", () -> e(2));
			echoue("ModificationImpossible", () -> garde.AdditionnerAffecter(garde));
			assertEquals(10, n(garde.Additionner(garde)));
		}
		finally
		{
			// Put back to read-write even when an assertion fails, since every later allocation in
			// the system store needs it.
			systeme.ChangerEtat(MSyviFen.EntrepotLectureEcriture);
		}
		Liste l = CollectionsTest.liste(1, 2);
		// ClonageObjetSeul copies the list but shares its elements, so setting the first element
		// of l to 9 shows through in seule as "9 2". ClonageRecursif copies the elements too and
		// keeps "1 2".
		Liste seule = (Liste) l.Cloner(systeme, MSyviFen.ClonageObjetSeul);
		Liste recursive = (Liste) l.Cloner(systeme, MSyviFen.ClonageRecursif);
		((Entier) l.Index(e(1))).Affecter(e(9));
		assertEquals("9 2", CollectionsTest.texte(seule));
		assertEquals("1 2", CollectionsTest.texte(recursive));
	}

	@Test
	public void transactions() throws UpsException
	{
		Entier x = e(1);
		// Begun after x is 1, so invalidating mere brings x back to 1.
		Transaction mere = Transaction.Transaction(c("mere"));
		x.Affecter(e(2));
		// Opened while mere is still open, so it nests as mere's child.
		Transaction fille = Transaction.Transaction(c("fille"));
		assertTrue(fille.TransactionMere().Identique(mere));
		assertTrue(mere.TransactionFille().Identique(fille));
		assertEquals("fille", s(fille.NomTransaction()));
		x.Affecter(e(3));
		x.EcrirePropriete(c("p"), e(4));
		// A mother cannot be validated while its child is still open.
		echoue("TransactionImpossible", mere::Valider);
		// Validating the child detaches it from mere, and x stays at 3 for now.
		fille.Valider();
		assertNull(mere.TransactionFille());
		assertEquals(3, n(x));
		// Undoing mere also undoes what the validated child did: x goes from 3 back to 1, and
		// property p no longer exists.
		mere.Invalider();
		assertEquals(1, n(x));
		echoue("ProprieteInconnue", () -> x.LirePropriete(c("p")));
		// Once invalidated, mere cannot be invalidated again.
		echoue("TransactionImpossible", mere::Invalider);
		assertEquals(MSyviFen.TransactionInchangee, MSyviFen.DivisionParZero().EffetSurTransaction());
	}

	@Test
	public void photographies() throws UpsException
	{
		// Passes only if no public snapshot exists before Photographier runs.
		assertFalse(MSyviFen.IlExistePhotographie(MSyviFen.PhotographiePublique));
		MSyviFen.Photographier(true, MSyviFen.PhotographiePublique);
		assertTrue(MSyviFen.IlExistePhotographie(MSyviFen.PhotographiePublique));
	}

	@Test
	public void exportationEtImportation() throws Throwable
	{
		// The Appel names the journal entry, and its method name gives the file doubler.txt that
		// is read below.
		Appel nom = MSyviFen.JavaMethod2Appel("SyviFen", "", CollectionsTest.class.getName(), "doubler");
		// Exporting before DebuterExportation fails.
		echoue("ExportationImpossible", () -> MSyviFen.ExporterEntier(1));
		// Values are written in a fixed order: enumerated, integer, real, then objects. Any reader
		// must take them in that same order.
		MSyviFen.DebuterExportation(nom);
		MSyviFen.ExporterEnumere(MSyviFen.Vrai);
		MSyviFen.ExporterEntier(42);
		MSyviFen.ExporterReel(2.5);
		c("texte exporte").Exporter();
		CollectionsTest.liste(5, 6, 7).Exporter();
		c("deux\nlignes").Exporter();
		MSyviFen.JavaByteArray2Binaire(new byte[] {(byte) 0xe9, 0x41}).Exporter();
		SyviFen.Date.Date5(e(2099), e(5), e(6), e(7), e(8), e(9), e(250)).Exporter();
		MSyviFen.JavaShort2Enumere(MSyviFen.Vrai).Exporter();
		NormeLin.Degre.Degre2(e(90)).Exporter();
		MSyviFen.TerminerExportation();
		// Flushes the journal to disk before the file is read.
		MSyviFen.SynchroniserEntrepotsEtJournal();
		File journal = new File(MSyviFen.Caractere2JavaString(MSyviFen.RepertoireTmp()), "noyau-journal/doubler.txt");
		assertTrue(Files.readString(journal.toPath()).contains("Objet Caractere texte exporte"));
		// The integer 42 comes after the enumerated value, so asking for a real at that point
		// fails. Each importer must match the kind of the next value.
		MSyviFen.DebuterImportation(nom, MSyviFen.EntrepotSysteme());
		assertEquals(MSyviFen.Vrai, MSyviFen.ImporterEnumere());
		echoue("ImportationImpossible", MSyviFen::ImporterReel);
		// Starting again reads from the first value, so the enumerated value is skipped before 42.
		MSyviFen.DebuterImportation(nom, MSyviFen.EntrepotSysteme());
		MSyviFen.ImporterEnumere();
		assertEquals(42, MSyviFen.ImporterEntier());
		assertEquals(2.5, MSyviFen.ImporterReel(), 0);
		assertEquals("texte exporte", s((SyviFen.Caractere) MSyviFen.ImporterObjet()));
		// The next value is the list, not an integer.
		echoue("ImportationImpossible", MSyviFen::ImporterEntier);
		MSyviFen.TerminerImportation();
		// The child JVM skips the first four values and prints the rest. The bytes come back as
		// signed Java bytes through Arrays.toString, and the angle is shown after conversion to
		// text.
		assertEquals("5 6 7|deux\nlignes|[-23, 65]|250|2|90", Echecs.sortieDe(Importation.class.getName()));
		Appel inconnu = MSyviFen.JavaMethod2Appel("SyviFen", "", CollectionsTest.class.getName(), "pair");
		// Removing any leftover pair.txt leaves no journal for pair, so starting its import fails.
		new File(journal.getParentFile(), "pair.txt").delete();
		echoue("ImportationImpossible", () -> MSyviFen.DebuterImportation(inconnu, MSyviFen.EntrepotSysteme()));
	}

	@Test
	public void exceptionsLevees() throws UpsException
	{
		try
		{
			// Envoyer raises an UpsException whose name, message and module are the texts passed
			// in.
			MSyviFen.ConvertirImpossible().Envoyer(c("MaPanne"), c("rien ne va"), c("SyviFen"), c("calcul"), c("essai"));
			fail();
		}
		catch (UpsException e)
		{
			assertEquals("MaPanne", e.NomException);
			assertEquals("rien ne va", e.MessageErreur);
			assertEquals("SyviFen", e.ModuleOrigine);
		}
		try
		{
			// Renvoyer raises the last exception sent once more, so it is still named MaPanne.
			MSyviFen.ConvertirImpossible().Renvoyer();
			fail();
		}
		catch (UpsException e)
		{
			assertEquals("MaPanne", e.NomException);
		}
		try
		{
			// Dividing by zero raises the exception that DivisionParZero describes, with the same
			// name and error code.
			e(1).Diviser(e(0));
			fail();
		}
		catch (UpsException e)
		{
			assertEquals(s(MSyviFen.DivisionParZero().NomException()), e.NomException);
			assertEquals(MSyviFen.DivisionParZero().CodeErreur(), e.CodeErreur);
		}
		// NormeLin is started before its Log is called.
		NormeLin.MNormeLin.Demarrer();
		try
		{
			// The log of a negative number raises NormeLin's CalculImpossible, tagged with
			// NormeLin as its module.
			NormeLin.MNormeLin.Log(-1);
			fail();
		}
		catch (UpsException e)
		{
			assertEquals(s(NormeLin.MNormeLin.CalculImpossible().NomException()), e.NomException);
			assertEquals(s(NormeLin.MNormeLin.CalculImpossible().ModuleOrigine().NomModule()), e.ModuleOrigine);
		}
	}

	@Test
	public void commutateurs() throws Throwable
	{
		// Standard error is captured while debug mode is on for Additionner and off for
		// Soustraire, so only the first call is traced.
		String trace = Echecs.sortieDErreur(() -> {
			MSyviFen.ActiverMiseAuPoint(true);
			e(1).Additionner(e(2));
			MSyviFen.ActiverMiseAuPoint(false);
			e(3).Soustraire();
		});
		assertTrue(trace.contains("Entier.Additionner"));
		assertFalse(trace.contains("Entier.Soustraire"));
		Liste l = CollectionsTest.liste(1);
		// Immediate mode rejects a null argument at the call itself.
		MSyviFen.ActiverContrainteNul(MSyviFen.ContrainteImmediate);
		try
		{
			echoue("ContrainteNonNulNonRespectee", () -> e(1).Additionner(null));
			// In validation mode, a null outside any transaction is still rejected at once. Inside
			// t it is accepted, and only Valider fails.
			MSyviFen.ActiverContrainteNul(MSyviFen.ContrainteValidation);
			echoue("ContrainteNonNulNonRespectee", () -> l.AjouterALaFin(null));
			Transaction t = Transaction.Transaction(c("validation"));
			l.AjouterALaFin(null);
			echoue("ContrainteNonNulNonRespectee", t::Valider);
			// The count is back to 1, so the null added inside t is gone after the failed
			// validation.
			assertEquals(1, l.NbElements());
		}
		finally
		{
			// Back to ignored, so that other tests can pass null without this check.
			MSyviFen.ActiverContrainteNul(MSyviFen.ContrainteIgnoree);
		}
		// Each code runs in a child JVM: 3 goes through ArreterProgramme and 8 through
		// ArreterProgramme2. Each must become the process exit code.
		for (String code : new String[] {"3", "8"})
		{
			Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
					"-Djava.library.path=" + System.getProperty("java.library.path"), "-cp", System.getProperty("java.class.path"),
					Arret.class.getName(), code).inheritIO().start();
			assertEquals(Integer.parseInt(code), p.waitFor());
		}
	}

	/** Un autre processus, qui lit du journal l'exportation de doubler. */
	public static class Importation
	{
		public static void main(String[] args) throws Throwable
		{
			MSyviFen.DebuterImportation(MSyviFen.JavaMethod2Appel("SyviFen", "", CollectionsTest.class.getName(), "doubler"),
					MSyviFen.EntrepotSysteme());
			// These four values were already checked in the exporting test, so they are read and
			// dropped here.
			MSyviFen.ImporterEnumere();
			MSyviFen.ImporterEntier();
			MSyviFen.ImporterReel();
			MSyviFen.ImporterObjet();
			System.out.print(CollectionsTest.texte(MSyviFen.ImporterObjet()) + "|" + s((SyviFen.Caractere) MSyviFen.ImporterObjet())
					+ "|" + java.util.Arrays.toString(MSyviFen.Binaire2JavaByteArray((SyviFen.Binaire) MSyviFen.ImporterObjet()))
					+ "|" + ((SyviFen.Date) MSyviFen.ImporterObjet()).Millieme()
					+ "|" + MSyviFen.Enumere2JavaShort((SyviFen.Enumere) MSyviFen.ImporterObjet()));
			// The angle becomes text by being converted into an empty Caractere.
			SyviFen.Caractere degres = c("");
			degres.Convertir((NormeLin.Degre) MSyviFen.ImporterObjet());
			System.out.print("|" + s(degres));
		}
	}

	/** Un programme qui s'arrete par ArreterProgramme (code impair) ou ArreterProgramme2 (pair). */
	public static class Arret
	{
		public static void main(String[] args) throws UpsException
		{
			int code = Integer.parseInt(args[0]);
			// Odd codes go through ArreterProgramme, even ones through ArreterProgramme2.
			if (code % 2 == 1)
				MSyviFen.ArreterProgramme(code);
			else
				MSyviFen.ArreterProgramme2(code, false);
		}
	}
}
