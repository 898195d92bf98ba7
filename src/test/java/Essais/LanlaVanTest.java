/*
 * Runs LanlaVan's system, environment, parameter, file, directory and stream calls against a
 * temporary folder made fresh for each test. Some tests move shared process state, namely the
 * UPSHOME variable or the current directory. They save the old value first and restore it in
 * finally, because later tests resolve names against it. The chemin helper builds absolute paths
 * inside the test folder, while the file test uses relative names after moving into that folder.
 * The sonner callback is reached by class and method name through JavaMethod2Appel and counts
 * rings in a static counter.
 */
package Essais;

import static Essais.Echecs.echoue;
import static Essais.ValeursTest.c;
import static Essais.ValeursTest.e;
import static Essais.ValeursTest.n;
import static Essais.ValeursTest.s;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import LanlaVan.Fichier;
import LanlaVan.FichierListe;
import LanlaVan.LireCaracteristiquesFichier2;
import LanlaVan.LireDroitsDAcces;
import LanlaVan.LireParametre;
import LanlaVan.LireParametre2;
import LanlaVan.LireParametre4;
import LanlaVan.LireParametre5;
import LanlaVan.MLanlaVan;
import LanlaVan.UniteListee;
import LanlaVan.PIFlux.Lire2;
import LanlaVan.PIFlux.Lire4;
import LanlaVan.PIFlux.Lire5;
import LanlaVan.PIFlux.LireUnMot;
import LanlaVan.PIFlux.LireUneLigne;
import SyviFen.Liste;
import SyviFen.MSyviFen;

/** LanlaVan : systeme, environnement, parametres, fichiers, repertoires et flux, dans un repertoire a soi. */
public class LanlaVanTest
{
	/**
	 * Gives each test its own empty folder.
	 */
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	/**
	 * LanlaVan is started once for the class, before any test calls it.
	 */
	@BeforeClass
	public static void demarrer()
	{
		assertTrue(MLanlaVan.Demarrer());
	}

	/**
	 * Absolute path of a name inside the current test's folder.
	 */
	String chemin(String nom)
	{
		return new File(dossier.getRoot(), nom).getPath();
	}

	/**
	 * Static because the alarm reaches sonner by name with no instance. Atomic so that the count
	 * can be updated and read from different threads.
	 */
	public static final AtomicInteger sonneries = new AtomicInteger();

	public static void sonner()
	{
		sonneries.incrementAndGet();
	}

	@Test
	public void systemeEtEnvironnement() throws Throwable
	{
		assertEquals(ProcessHandle.current().pid(), MLanlaVan.NumeroProcessus());
		assertEquals(System.getProperty("user.name"), s(MLanlaVan.NomUtilisateur()));
		assertEquals(File.separator, s(MLanlaVan.SeparateurRepertoire()));
		assertFalse(s(MLanlaVan.NomNoeud()).isEmpty());
		assertFalse(s(MLanlaVan.NomGroupe()).isEmpty());
		assertTrue(s(MLanlaVan.SystemeDExploitation()).startsWith(System.getProperty("os.name")));
		// When Java's default charset is UTF-8, the code page must be PageWE8Iso8859P1. Otherwise
		// the value is only compared with itself.
		assertEquals(Charset.defaultCharset().name().equals("UTF-8") ? MLanlaVan.PageWE8Iso8859P1 : MLanlaVan.PageDeCode(),
				MLanlaVan.PageDeCode());
		// An unset UPSUSER must read back as empty text.
		assertEquals(System.getenv().getOrDefault("UPSUSER", ""), s(MLanlaVan.UpsUser()));
		MLanlaVan.ChangerEnvironnement(c("NOYAU_ESSAI"), c("valeur"));
		assertEquals("valeur", s(MLanlaVan.LireEnvironnement(c("NOYAU_ESSAI"))));
		MLanlaVan.ChangerPriorite(5);
		assertEquals(5, MLanlaVan.LirePriorite());
		assertTrue(MLanlaVan.Aleatoire() >= 0);
		assertTrue(MLanlaVan.DateSysteme().Annee() >= 2024);
		// A new instance can be switched to. The test returns to instance 1 before stopping the
		// new one, and afterwards switching to it or stopping it again fails.
		int instance = MLanlaVan.CreerInstance();
		MLanlaVan.CommuterInstance(instance);
		assertEquals(instance, MLanlaVan.NumeroInstance());
		MLanlaVan.CommuterInstance(1);
		MLanlaVan.ArreterInstance(instance);
		echoue("CommuterInstanceImpossible", () -> MLanlaVan.CommuterInstance(instance));
		echoue("ArreterInstanceImpossible", () -> MLanlaVan.ArreterInstance(instance));
		MLanlaVan.DemarrerService(c("impression"));
		assertTrue(MLanlaVan.ChercherService(c("impression")));
		// After stopping, searching for the service raises ServiceInconnu instead of returning
		// false.
		MLanlaVan.ArreterService(c("impression"), true);
		echoue("ServiceInconnu", () -> MLanlaVan.ChercherService(c("impression")));
		sonneries.set(0);
		// Asks for sonner every 20 ms. The wait of at least 200 ms leaves room for up to ten
		// rings, and only 3 are required so timing jitter does not fail the test.
		MLanlaVan.Alarme(MSyviFen.JavaMethod2Appel("LanlaVan", "", LanlaVanTest.class.getName(), "sonner"), 20, true);
		long avant = System.nanoTime();
		MLanlaVan.Attendre(200);
		assertTrue(System.nanoTime() - avant >= 200_000_000L);
		assertTrue(sonneries.get() >= 3);
	}

	@Test
	public void parametres() throws Throwable
	{
		// UPSHOME is pointed at the test folder so that LanlaVan.ini is read from there. The old
		// value is put back in finally.
		String avant = s(MLanlaVan.LireEnvironnement(c("UPSHOME")));
		MLanlaVan.ChangerEnvironnement(c("UPSHOME"), c(dossier.getRoot().getPath()));
		try
		{
			assertEquals(dossier.getRoot().getPath(), s(MLanlaVan.UpsHome()));
			// One section holds a boolean, an integer, a text, a date, and a value that is not a
			// number.
			Files.writeString(Path.of(chemin("LanlaVan.ini")), "[essai]\nactif = Vrai\nnombre=12\ntexte=bonjour\nle=18/12/2026\nmauvais=douze\n");
			// Each LireParametre variant fills the Valeur of its own holder type: boolean, int,
			// Caractere, then a date.
			LireParametre b = new LireParametre();
			assertTrue(MLanlaVan.LireParametre(MLanlaVan.LanlaVan(), c("essai"), c("actif"), b));
			assertTrue(b.Valeur);
			LireParametre2 i = new LireParametre2();
			assertTrue(MLanlaVan.LireParametre2(MLanlaVan.LanlaVan(), c("essai"), c("nombre"), i));
			assertEquals(12, i.Valeur);
			LireParametre4 t = new LireParametre4();
			assertTrue(MLanlaVan.LireParametre4(MLanlaVan.LanlaVan(), c("essai"), c("texte"), t));
			assertEquals("bonjour", s(t.Valeur));
			LireParametre5 d = new LireParametre5();
			assertTrue(MLanlaVan.LireParametre5(MLanlaVan.LanlaVan(), c("essai"), c("le"), d));
			assertEquals(18, d.Valeur.Jour());
			// A missing key returns false without throwing.
			assertFalse(MLanlaVan.LireParametre2(MLanlaVan.LanlaVan(), c("essai"), c("absent"), i));
			// A key that is present but whose text cannot be read as an integer raises
			// ParametreImpossible.
			echoue("ParametreImpossible", () -> MLanlaVan.LireParametre2(MLanlaVan.LanlaVan(), c("essai"), c("mauvais"), i));
		}
		finally
		{
			MLanlaVan.ChangerEnvironnement(c("UPSHOME"), c(avant));
		}
	}

	@Test
	public void fichiersEtRepertoires() throws Throwable
	{
		String avant = s(MLanlaVan.LireRepertoireCourant());
		// Relative names below resolve inside the test folder until the finally block restores the
		// old directory.
		MLanlaVan.ChangerRepertoireCourant(c(dossier.getRoot().getPath()));
		try
		{
			MLanlaVan.CreerRepertoire(c("rep"));
			MLanlaVan.CreerFichier(c("rep/a.txt"));
			assertTrue(MLanlaVan.IlExisteFichier(c(chemin("rep/a.txt"))));
			// a.txt exists as a file, so it is not reported as a directory.
			assertFalse(MLanlaVan.IlExisteRepertoire(c("rep/a.txt")));
			// Creating a file that already exists fails.
			echoue("CreationFichierImpossible", () -> MLanlaVan.CreerFichier(c("rep/a.txt")));
			// Five bytes, so the copies made below are five bytes long too.
			Files.writeString(Path.of(chemin("rep/a.txt")), "12345");
			MLanlaVan.CopierFichier(c("rep/a.txt"), c("rep/b.txt"));
			// After the rename, rep holds a.txt and c.dat, and both go into copie.
			MLanlaVan.RenommerFichier(c("rep/b.txt"), c("rep/c.dat"));
			MLanlaVan.CopierRepertoire(c("rep"), c("copie"));
			// Copying into an existing copie a second time does not fail.
			MLanlaVan.CopierRepertoire(c("rep"), c("copie"));
			// The pattern keeps a.txt and leaves out c.dat, so the list has one entry.
			Liste l = MLanlaVan.ListerFichiers(c("copie"), c("*.txt"));
			assertEquals(1, l.NbElements());
			assertEquals("a.txt", s(((FichierListe) l.PremierElement()).NomFichier()));
			assertFalse(((FichierListe) l.PremierElement()).EstUnRepertoire());
			MLanlaVan.RenommerRepertoire(c("copie"), c("copie2"));
			// c.dat came from a.txt through a copy, a rename and a directory copy, so its size is
			// 5.
			assertEquals(5, MLanlaVan.LireCaracteristiquesFichier(c("copie2/c.dat")));
			LireCaracteristiquesFichier2 car = new LireCaracteristiquesFichier2();
			MLanlaVan.LireCaracteristiquesFichier2(c("rep/a.txt"), car);
			assertTrue(car.DateDerniereModification.Annee() >= 2024);
			// Owner read-write, group read, others none.
			MLanlaVan.ChangerDroitsDAcces(c("rep/a.txt"), MLanlaVan.DroitLectureEcriture, MLanlaVan.DroitLecture, (short) 0);
			LireDroitsDAcces droits = new LireDroitsDAcces();
			// The owner's rights are returned, and those of group and others are written into the
			// holder.
			assertEquals(MLanlaVan.DroitLectureEcriture, MSyviFen.Enumere2JavaShort(MLanlaVan.LireDroitsDAcces(c("rep/a.txt"), droits)));
			assertEquals(MLanlaVan.DroitLecture, MSyviFen.Enumere2JavaShort(droits.DroitsGroupe));
			assertEquals(0, MSyviFen.Enumere2JavaShort(droits.DroitsAutres));
			// The search adds the extension to a and tries copie2 before rep, following the order
			// of the path, so it finds the file in copie2.
			assertEquals(chemin("copie2/a.txt"), s(MLanlaVan.RechercherFichierDansChemin(c("a"), c("copie2" + File.pathSeparator + "rep"), c("txt"))));
			// BornerRepertoire ends the name with the platform separator, while
			// ExtraireNomRepertoire keeps the slash written in its input.
			assertEquals("rep" + File.separator, s(MLanlaVan.BornerRepertoire(c("rep"))));
			assertEquals("a.txt", s(MLanlaVan.ExtraireNomFichier(c("rep/a.txt"))));
			assertEquals("rep/", s(MLanlaVan.ExtraireNomRepertoire(c("rep/a.txt"))));
			// Elements are indexed from 1, and the total space summed over all listed units must
			// be positive.
			Liste unites = MLanlaVan.ListerUnites(c(""));
			double total = 0;
			for (int i = 1; i <= unites.NbElements(); i++)
				total += ((UniteListee) unites.Index(e(i))).PlaceTotale();
			assertTrue(total > 0);
			// rep still holds two files, so removing it fails until both are deleted.
			echoue("SuppressionImpossible", () -> MLanlaVan.SupprimerRepertoire(c("rep")));
			MLanlaVan.SupprimerFichier(c("rep/a.txt"));
			MLanlaVan.SupprimerFichier(c("rep/c.dat"));
			MLanlaVan.SupprimerRepertoire(c("rep"));
			// Each failing call on a missing name raises the exception named after that operation.
			echoue("SuppressionImpossible", () -> MLanlaVan.SupprimerFichier(c("rep/a.txt")));
			echoue("RenommageImpossible", () -> MLanlaVan.RenommerFichier(c("absent"), c("x")));
			echoue("CopieImpossible", () -> MLanlaVan.CopierFichier(c("absent"), c("x")));
			echoue("ChangementRepertoireImpossible", () -> MLanlaVan.ChangerRepertoireCourant(c("absent")));
			echoue("ChangementDroitsDAccesImpossible", () -> MLanlaVan.ChangerDroitsDAcces(c("absent"), MLanlaVan.DroitLecture,
					MLanlaVan.DroitLecture, MLanlaVan.DroitLecture));
			echoue("LireDroitsDAccesImpossible", () -> MLanlaVan.LireDroitsDAcces(c("absent"), droits));
			echoue("LireCaracteristiquesImpossible", () -> MLanlaVan.LireCaracteristiquesFichier(c("absent")));
		}
		finally
		{
			MLanlaVan.ChangerRepertoireCourant(c(avant));
		}
	}

	@Test
	public void flux() throws Throwable
	{
		Fichier f = Fichier.Fichier2(c(chemin("flux.txt")), MLanlaVan.EcritureTexte, MLanlaVan.PageWE8Pc850);
		f.Ecrire3(c("premiere ligne é\n"));
		f.Ecrire4(e(42));
		f.Ecrire3(c(" "));
		f.Ecrire5(MSyviFen.JavaDouble2Reel(2.5));
		f.Ecrire3(c(" mot"));
		assertEquals(MLanlaVan.EcritureTexte, f.Mode());
		f.Fermer();
		// Byte 15 follows the fifteen characters of "premiere ligne ", so it is where é lands. The
		// check shows é was encoded in the file's code page.
		assertEquals((byte) 0x82, Files.readAllBytes(Path.of(chemin("flux.txt")))[15]);
		// After Fermer, any write raises FluxNonOuvert.
		echoue("FluxNonOuvert", () -> f.Ecrire3(c("x")));
		// An IFlux passes its calls, including Fermer, to the Fichier assigned to it.
		LanlaVan.IFlux flux = LanlaVan.IFlux.IFlux();
		flux.Affecter(Fichier.Fichier2(c(chemin("iflux.txt")), MLanlaVan.EcritureTexte, MLanlaVan.PageUs7Ascii));
		flux.Ecrire3(c("par IFlux"));
		flux.Fermer();
		assertEquals("par IFlux", Files.readString(Path.of(chemin("iflux.txt"))));
		// Two append-mode streams are open on the same file, and each write goes to the current
		// end. The file is read without closing either stream, so both writes must already be on
		// disk, in call order.
		Fichier suite1 = Fichier.Fichier2(c(chemin("iflux.txt")), MLanlaVan.EcritureTexteALaSuite, MLanlaVan.PageUs7Ascii);
		Fichier suite2 = Fichier.Fichier2(c(chemin("iflux.txt")), MLanlaVan.EcritureTexteALaSuite, MLanlaVan.PageUs7Ascii);
		suite1.Ecrire3(c(" et a"));
		suite2.Ecrire3(c(" et b"));
		assertEquals("par IFlux et a et b", Files.readString(Path.of(chemin("iflux.txt"))));
		Fichier g = Fichier.Fichier2(c(chemin("flux.txt")), MLanlaVan.LectureTexte, MLanlaVan.PageWE8Pc850);
		LireUneLigne ligne = new LireUneLigne();
		// The line read is 16 characters long, without its newline; 100 is only the upper limit.
		assertEquals(16, n(g.LireUneLigne(e(100), ligne)));
		assertEquals("premiere ligne é", s(ligne.C));
		Lire4 entier = new Lire4();
		// The integer, the real and the last word come back in the order they were written, and
		// the stream then reports its end.
		g.Lire4(entier);
		assertEquals(42, entier.E);
		Lire5 reel = new Lire5();
		g.Lire5(reel);
		assertEquals(2.5, reel.R, 0);
		LireUnMot mot = new LireUnMot();
		g.LireUnMot(e(10), mot);
		assertEquals("mot", s(mot.C));
		assertTrue(g.FinDeFlux());
		// A stream opened for reading rejects writes.
		echoue("FluxNonOuvertEnEcriture", () -> g.Ecrire3(c("x")));
		// Position 9 is just after "premiere ", so the next word is ligne. Reading it moves the
		// position to 9 + 5 = 14.
		g.FixerPosition(9);
		g.LireUnMot(e(10), mot);
		assertEquals("ligne", s(mot.C));
		assertEquals(14, n(g.LirePosition()));
		g.Fermer();
		Files.writeString(Path.of(chemin("rw.txt")), "un deux trois");
		// Reading the word un leaves the position at 2. XX then overwrites the space and the d
		// rather than being inserted.
		Fichier rw = Fichier.Fichier2(c(chemin("rw.txt")), MLanlaVan.LectureEcritureTexte, MLanlaVan.PageUs7Ascii);
		rw.LireUnMot(e(10), mot);
		rw.Ecrire3(c("XX"));
		rw.Fermer();
		assertEquals("unXXeux trois", Files.readString(Path.of(chemin("rw.txt"))));
		// The same binary round trip runs for each of three code pages.
		for (short page : new short[] {MLanlaVan.PageUs7Ascii, MLanlaVan.PageWE8Iso8859P1, MLanlaVan.PageWE8Windows1})
		{
			Fichier b = Fichier.Fichier2(c(chemin("page")), MLanlaVan.LectureEcritureBinaire, page);
			b.Ecrire3(c("Aé"));
			b.Ecrire4(e(-2));
			b.FixerPosition(0);
			Lire2 octets = new Lire2();
			// 6 bytes come back: A and é take one byte each, and the integer -2 takes the other
			// four.
			assertEquals(6, n(b.Lire2(e(10), octets)));
			// US-ASCII has no é and writes ? in its place. The other two pages hold é as a single
			// byte.
			assertEquals(page == MLanlaVan.PageUs7Ascii ? '?' : (byte) 0xe9, MSyviFen.Binaire2JavaByteArray(octets.B)[1]);
			// Vider flushes, so the file already holds 6 bytes. Effacer then removes it from disk.
			b.Vider();
			assertEquals(6, Files.size(Path.of(chemin("page"))));
			assertEquals(page, b.LirePageDeCode());
			b.Effacer();
			assertFalse(Files.exists(Path.of(chemin("page"))));
		}
		// Reading a missing file and writing inside a missing directory both fail to open.
		echoue("OuvertureLecture", () -> Fichier.Fichier2(c(chemin("absent")), MLanlaVan.LectureTexte, MLanlaVan.PageUs7Ascii));
		echoue("OuvertureEcriture", () -> Fichier.Fichier2(c(chemin("absent/x")), MLanlaVan.EcritureTexte, MLanlaVan.PageUs7Ascii));
		// The screen stream is not open for reading.
		echoue("FluxNonOuvertEnLecture", () -> MLanlaVan.Ecran().Lire4(new Lire4()));
		MLanlaVan.Ecran().Vider();
		// A file named Ecran in the working directory must survive Ecran().Effacer(), so the
		// screen stream is not tied to a file of that name. The file is deleted in finally.
		Path ecran = Files.writeString(Path.of("Ecran"), "a l'utilisateur");
		try
		{
			MLanlaVan.Ecran().Effacer();
			assertTrue(Files.exists(ecran));
		}
		finally
		{
			Files.delete(ecran);
		}
		java.io.InputStream entree = System.in;
		// The keyboard stream reads from System.in, which is replaced here by one line and
		// restored afterwards.
		System.setIn(new java.io.ByteArrayInputStream("abc\n".getBytes()));
		try
		{
			assertFalse(MLanlaVan.Clavier().FinDeFlux());
			MLanlaVan.Clavier().LireUneLigne(e(10), ligne);
			// The line comes back without its newline.
			assertEquals("abc", s(ligne.C));
		}
		finally
		{
			System.setIn(entree);
		}
		// A Fichier built without a name is not open.
		echoue("FluxNonOuvert", () -> Fichier.Fichier().Lire4(new Lire4()));
		// The debug stream writes to standard error.
		assertTrue(Echecs.sortieDErreur(() -> MLanlaVan.MiseAuPoint().Ecrire3(c("vers la mise au point"))).contains("vers la mise au point"));
		// The journal stream writes to noyau-journal.txt in Java's temporary directory.
		Fichier journal = MLanlaVan.Journal();
		journal.Ecrire3(c("ligne du journal\n"));
		journal.Fermer();
		assertTrue(Files.readString(Path.of(System.getProperty("java.io.tmpdir"), "noyau-journal.txt")).contains("ligne du journal"));
	}
}
