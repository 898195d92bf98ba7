/*
 * Runs the LanlaVan runtime against real child processes, tasks, named synchronisations with
 * shared segments, calendars and job queues. Static methods of this class become SyviFen calls
 * through appel. Those calls then run as task bodies or as output callbacks. They report back in
 * two ways: through the shared lignes list, and through their integer result, which the tests read
 * as the task's return code. Each test clears or indexes lignes in its own order, so the expected
 * entries depend on that order of clears and sends.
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

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.BeforeClass;
import org.junit.Test;

import LanlaVan.Calendrier;
import LanlaVan.Executer;
import LanlaVan.FileDAttente;
import LanlaVan.LireCodeRetour;
import LanlaVan.LireTempsProcessus;
import LanlaVan.MLanlaVan;
import LanlaVan.PeriodeCalendrier;
import LanlaVan.ProcessusListe;
import LanlaVan.Segment;
import LanlaVan.Synchronisation;
import LanlaVan.Tache;
import LanlaVan.Travail;
import SyviFen.Caractere;
import SyviFen.Date;
import SyviFen.Entier;
import SyviFen.Liste;
import SyviFen.MSyviFen;
import SyviFen.UpsException;

/** LanlaVan : processus, taches, synchronisation, segments et planification des travaux. */
public class TachesTest
{
	/**
	 * Every test below calls into MLanlaVan, so the runtime must be started once before any of
	 * them.
	 */
	@BeforeClass
	public static void demarrer()
	{
		assertTrue(MLanlaVan.Demarrer());
	}

	/**
	 * Child output callbacks and task threads append here while the test thread reads, so a
	 * copy-on-write list lets them add without extra locking.
	 */
	static final List<String> lignes = new CopyOnWriteArrayList<>();

	/**
	 * processus passes this as both output handlers, so lines from stdout and stderr both land in
	 * lignes as Java strings.
	 */
	public static void ligne(Caractere texte) throws UpsException
	{
		lignes.add(s(texte));
	}

	/**
	 * Registers the static method of this class with the given name as a call in the LanlaVan
	 * module, so it can be handed over as a callback or a task body.
	 */
	static SyviFen.Appel appel(String nom) throws UpsException
	{
		return MSyviFen.JavaMethod2Appel("LanlaVan", "", TachesTest.class.getName(), nom);
	}

	@Test
	public void processus() throws Throwable
	{
		// Drops lines left by other tests so the check below only sees this run's output.
		lignes.clear();
		Executer fils = new Executer();
		// The shell writes one line on each stream and exits with 3; the call returns that exit
		// code and records the child's number in fils.
		int code = MLanlaVan.Executer(c("sh -c 'echo sortie; echo erreur >&2; exit 3'"), false, true, c("/"), appel("ligne"),
				appel("ligne"), fils);
		assertEquals(3, code);
		// Only containment is checked, so the order in which the two streams arrive is left open.
		assertTrue(lignes.containsAll(List.of("sortie", "erreur")));
		LireCodeRetour retour = new LireCodeRetour();
		assertTrue(MLanlaVan.LireCodeRetour(fils.NumeroProcessusFils, retour));
		assertEquals(3, retour.CodeRetour);
		// With these flags the call returns while sleep 30 still runs, which is why no return code
		// can be read yet on the next line.
		MLanlaVan.Executer(c("sleep 30"), true, false, null, null, null, fils);
		assertFalse(MLanlaVan.LireCodeRetour(fils.NumeroProcessusFils, retour));
		Liste liste = MLanlaVan.ListerProcessus();
		boolean vu = false;
		// The list index runs from 1 to NbElements inclusive.
		for (int i = 1; i <= liste.NbElements(); i++)
			vu |= ((ProcessusListe) liste.Index(e(i))).Numero() == fils.NumeroProcessusFils;
		assertTrue(vu);
		MLanlaVan.ArreterProcessus(fils.NumeroProcessusFils);
		// Polls at most 100 times with 20 ms waits, about 2 seconds, until the stopped child's
		// return code becomes readable.
		for (int i = 0; i < 100 && !MLanlaVan.LireCodeRetour(fils.NumeroProcessusFils, retour); i++)
			MLanlaVan.Attendre(20);
		assertTrue(MLanlaVan.LireCodeRetour(fils.NumeroProcessusFils, retour));
		assertTrue(MLanlaVan.LireTempsProcessus(new LireTempsProcessus()) > 0);
		// A command that cannot be launched raises ExecutionImpossible instead of returning a
		// code.
		echoue("ExecutionImpossible", () -> MLanlaVan.Executer(c("commande-qui-n-existe-pas"), false, true, null, null, null, fils));
		echoue("ArretTacheImpossible", () -> MLanlaVan.ArreterProcessus(Integer.MAX_VALUE));
	}

	/**
	 * Body for the compteur task: 21 waits of 5 ms (i from 0 to 20), about 105 ms, then returns 7
	 * as the task's code. That leaves time to suspend, reprioritise and resume it first.
	 */
	public static Entier compter() throws UpsException
	{
		for (int i = 0; ; i++)
		{
			MLanlaVan.Attendre(5);
			if (i == 20)
				return e(7);
		}
	}

	/**
	 * The try holds only Attendre, so an exception sent to the task surfaces there. Its name is
	 * recorded in lignes and the task ends with 9.
	 */
	public static Entier attendreUneException() throws UpsException
	{
		try
		{
			while (true)
				MLanlaVan.Attendre(5);
		}
		catch (UpsException x)
		{
			lignes.add(x.NomException);
			return e(9);
		}
	}

	/**
	 * The task gets 1 only if the lookup succeeds; taches expects 2017 instead, so a failing
	 * LireCodeRetour with a null holder ends the task with that code.
	 */
	public static Entier sansCode() throws UpsException
	{
		MLanlaVan.LireCodeRetour(Integer.MAX_VALUE, null);
		return e(1);
	}

	/**
	 * Never returns by itself; only ArreterTache ends it.
	 */
	public static Entier sansFin() throws UpsException
	{
		while (true)
			MLanlaVan.Attendre(1000);
	}

	@Test
	public void taches() throws Throwable
	{
		// The false flag is what RelancerAutomatiquement reads back below.
		Tache t = Tache.Tache(c("compteur"), appel("compter"), false);
		assertEquals("compteur", s(t.NomTache()));
		assertFalse(t.RelancerAutomatiquement());
		t.SuspendreTache();
		assertTrue(t.EstSuspendue());
		// The task is suspended, so 50 ms later its roughly 105 ms count cannot have finished.
		MLanlaVan.Attendre(50);
		assertFalse(t.EstTerminee());
		t.ChangerPrioriteRelative(2);
		assertEquals(2, t.LirePrioriteRelative());
		t.ReprendreTache();
		// Once resumed, compter returns 7, which becomes the task's code.
		attendreLaFin(t);
		assertEquals(7, t.CodeRetour());
		assertNull(t.TransactionCourante());
		// A finished task refuses further actions such as suspension.
		echoue("ActionTacheImpossible", t::SuspendreTache);
		lignes.clear();
		Tache u = Tache.Tache(c("receveur"), appel("attendreUneException"), false);
		// Gives the receiver 20 ms to enter its wait loop before the exception is sent.
		MLanlaVan.Attendre(20);
		u.EnvoyerException(MSyviFen.ErreurInterne(), c("SyviFen"), c("essai"), c("TachesTest.java"), c("un"), c("deux"));
		attendreLaFin(u);
		// Full equality holds because lignes was cleared just above and only u has written to it
		// since.
		assertEquals(List.of("ErreurInterne"), lignes);
		assertEquals(9, u.CodeRetour());
		Tache w = Tache.Tache(c("receveur"), appel("attendreUneException"), false);
		MLanlaVan.Attendre(20);
		// Broadcast to all tasks; w records the name as the second entry, after u's entry from
		// before.
		MLanlaVan.EnvoyerExceptionAToutesLesTaches(MSyviFen.DivisionParZero(), c("SyviFen"), c("essai"), c("TachesTest.java"), c(""), c(""));
		attendreLaFin(w);
		assertEquals("DivisionParZero", lignes.get(1));
		Tache v = Tache.Tache(c("sans fin"), appel("sansFin"), true);
		// Even with the true flag read by RelancerAutomatiquement, stopping with 4 ends the task
		// with code 4.
		v.ArreterTache(4);
		attendreLaFin(v);
		assertEquals(4, v.CodeRetour());
		Tache x = Tache.Tache(c("sans code"), appel("sansCode"), false);
		attendreLaFin(x);
		// The code comes from the failing call in sansCode, not from its return of 1.
		assertEquals(2017, x.CodeRetour());
		assertEquals("main", s(MLanlaVan.TachePrincipale().NomTache()));
	}

	/**
	 * Polls at most 500 times with 10 ms waits, about 5 seconds, then asserts, so a stuck task
	 * fails the test rather than hanging it.
	 */
	static void attendreLaFin(Tache t) throws UpsException
	{
		for (int i = 0; i < 500 && !t.EstTerminee(); i++)
			MLanlaVan.Attendre(10);
		assertTrue(t.EstTerminee());
	}

	/**
	 * Task body run while the test thread holds commun. It tries a shared read, then an exclusive
	 * write, and returns 1, 2 or 0 for which attempt succeeded, 0 meaning neither. It also marks
	 * the segment as seen.
	 */
	public static Entier lecteur() throws UpsException
	{
		Synchronisation s = Synchronisation.Synchronisation(c("commun"), MLanlaVan.SynchronisationPrivee);
		boolean partage = s.TenterDePrendre(MLanlaVan.SynchronisationLecturePartagee);
		boolean exclusif = partage || s.TenterDePrendre(MLanlaVan.SynchronisationEcritureExclusive);
		if (partage)
			s.Lacher();
		// Registering lecteur again yields a call whose origin module is LanlaVan, where the test
		// stored the segment under "segment".
		Segment segment = (Segment) MSyviFen.JavaMethod2Appel("LanlaVan", "", TachesTest.class.getName(), "lecteur")
				.ModuleOrigine().LireVariable(c("segment"));
		segment.EcrirePropriete(c("vu"), MSyviFen.JavaBoolean2Booleen(true));
		return e(partage ? 1 : exclusif ? 2 : 0);
	}

	@Test
	public void synchronisationEtSegments() throws Throwable
	{
		Synchronisation s = Synchronisation.Synchronisation(c("commun"), MLanlaVan.SynchronisationPrivee);
		// Private and public lookups of the same name give the same synchronisation object.
		assertTrue(s.Identique(Synchronisation.Synchronisation(c("commun"), MLanlaVan.SynchronisationPublique)));
		Segment segment = (Segment) MLanlaVan.Segment().NouvelObjet();
		assertEquals(MLanlaVan.AccesSegmentPrive, segment.AccesSegment());
		MLanlaVan.LanlaVan().EcrireVariable(c("segment"), segment);
		// While the test holds a shared read, the reader's shared attempt succeeds, so it ends
		// with 1.
		s.Prendre(MLanlaVan.SynchronisationLecturePartagee);
		Tache t = Tache.Tache(c("lecteur"), appel("lecteur"), false);
		attendreLaFin(t);
		assertEquals(1, t.CodeRetour());
		// Asking for exclusive while the same thread still holds the shared lock is refused as
		// Interblocage.
		echoue("Interblocage", () -> s.Prendre(MLanlaVan.SynchronisationEcritureExclusive));
		s.Lacher();
		// While exclusive is held, both attempts in lecteur fail, so it ends with 0.
		s.Prendre(MLanlaVan.SynchronisationEcritureExclusive);
		Tache u = Tache.Tache(c("lecteur"), appel("lecteur"), false);
		attendreLaFin(u);
		assertEquals(0, u.CodeRetour());
		echoue("Interblocage", () -> s.Prendre(MLanlaVan.SynchronisationLecturePartagee));
		assertTrue(MSyviFen.EntrepotSysteme().NbVerrousPoses() >= 1);
		s.Lacher();
		// After the only hold is released, a second release raises VerrouNonPose.
		echoue("VerrouNonPose", s::Lacher);
		assertTrue(MSyviFen.Booleen2JavaBoolean((SyviFen.Booleen) segment.LirePropriete(c("vu"))));
		assertEquals(3, segment.NbUtilisations());
	}

	static Date date(String texte) throws UpsException
	{
		return MSyviFen.JavaString2Date(texte);
	}

	/**
	 * The timeout bounds the waits on the job queue below.
	 */
	@Test(timeout = 60_000)
	public void planification() throws Throwable
	{
		Calendrier k = Calendrier.Calendrier(c("ouvres"));
		// Daily from 01/01/2099 08:00 with frequency 1. The weekly exclusion starts on 03/01, so
		// the first date is still 01/01 08:00.
		k.AjouterPeriodeIncluse(PeriodeCalendrier.PeriodeCalendrier(MLanlaVan.PeriodeJournaliere, date("01/01/2099 08:00:00"), 1, null, null));
		k.AjouterPeriodeExclue(PeriodeCalendrier.PeriodeCalendrier(MLanlaVan.PeriodeHebdomadaire, date("03/01/2099"), 1, null, null));
		assertEquals("01/01/2099 08:00:00", MSyviFen.Date2JavaString(k.DatePlanification()));
		PeriodeCalendrier premier = (PeriodeCalendrier) k.PeriodesIncluses().PremierElement();
		// Frequency 0 excludes single days. With 01/01 and 02/01 out and 03/01 weekly-excluded,
		// the next included day is 04/01 at 08:00.
		k.AjouterPeriodeExclue(PeriodeCalendrier.PeriodeCalendrier(MLanlaVan.PeriodeJournaliere, date("01/01/2099"), 0, null, null));
		k.AjouterPeriodeExclue(PeriodeCalendrier.PeriodeCalendrier(MLanlaVan.PeriodeJournaliere, date("02/01/2099"), 0, null, null));
		assertEquals("04/01/2099 08:00:00", MSyviFen.Date2JavaString(k.DatePlanification()));
		// The period fetched earlier keeps frequency 1 after the exclusions are added.
		assertEquals(1, premier.FrequenceRepetition());
		Calendrier mois = Calendrier.Calendrier(c("fins de mois"));
		// Monthly on the 31st at 09:00. 31/01 is excluded, and so is every day from 01/02 through
		// 28/02, which leaves 31/03 09:00.
		mois.AjouterPeriodeIncluse(PeriodeCalendrier.PeriodeCalendrier(MLanlaVan.PeriodeMensuelle, date("31/01/2099 09:00:00"), 1, null, null));
		mois.AjouterPeriodeExclue(PeriodeCalendrier.PeriodeCalendrier(MLanlaVan.PeriodeJournaliere, date("31/01/2099"), 0, null, null));
		mois.AjouterPeriodeExclue(PeriodeCalendrier.PeriodeCalendrier(MLanlaVan.PeriodeJournaliere, date("01/02/2099"), 1,
				date("28/02/2099"), null));
		assertEquals("31/03/2099 09:00:00", MSyviFen.Date2JavaString(mois.DatePlanification()));
		Calendrier ferme = Calendrier.Calendrier(c("ferme"));
		ferme.AjouterPeriodeIncluse(PeriodeCalendrier.PeriodeCalendrier(MLanlaVan.PeriodeJournaliere, date("01/01/2099 08:00:00"), 1, null, null));
		// A daily exclusion on the same days as the daily inclusion removes every candidate, so no
		// date is returned.
		ferme.AjouterPeriodeExclue(PeriodeCalendrier.PeriodeCalendrier(MLanlaVan.PeriodeJournaliere, date("01/01/2099"), 1, null, null));
		assertNull(ferme.DatePlanification());
		Travail a = (Travail) MLanlaVan.Travail().NouvelObjet(), b = (Travail) MLanlaVan.Travail().NouvelObjet();
		assertEquals(MLanlaVan.TravailNonPlanifie, a.Etat());
		// a is queued at once. b waits for a through the list passed to PlanifierApres. c follows
		// calendar k, whose first date is 04/01/2099.
		a.PlanifierAuPlusTot(MLanlaVan.DateSysteme(), 1, 300);
		b.PlanifierApres(Liste.Liste(MLanlaVan.Travail(), a), 2, 0);
		Travail c = (Travail) MLanlaVan.Travail().NouvelObjet();
		c.PlanifierPeriodiquement(k, 0, 0);
		FileDAttente file = a.File();
		assertTrue(file.NbTravaux() >= 3);
		// The last planned date is c's 04/01/2099 08:00, the latest of the three jobs.
		assertEquals("04/01/2099 08:00:00", MSyviFen.Date2JavaString(file.DateDernierTravailPlanifie()));
		assertEquals(MLanlaVan.TravailEnCours, a.Etat());
		assertEquals(MLanlaVan.TravailEnAttente, b.Etat());
		// After 400 ms, a and b have finished, while c, due in 2099, still waits.
		MLanlaVan.Attendre(400);
		assertEquals(MLanlaVan.TravailTermine, a.Etat());
		assertEquals(MLanlaVan.TravailTermine, b.Etat());
		assertEquals(MLanlaVan.TravailEnAttente, c.Etat());
		Travail x = (Travail) MLanlaVan.Travail().NouvelObjet(), y = (Travail) MLanlaVan.Travail().NouvelObjet();
		// With the queue suspended, x and y are both enqueued before either starts. With one
		// server, y (second argument 5 rather than 1) runs while x waits.
		file.Suspendre();
		x.PlanifierAuPlusTot(MLanlaVan.DateSysteme(), 1, 100);
		y.PlanifierAuPlusTot(MLanlaVan.DateSysteme(), 5, 100);
		file.Reprendre();
		assertEquals(1, file.NbServeurs());
		assertEquals(List.of(MLanlaVan.TravailEnAttente, MLanlaVan.TravailEnCours), List.of(x.Etat(), y.Etat()));
		file.Suspendre();
		Travail tard = (Travail) MLanlaVan.Travail().NouvelObjet();
		// A latest-start date of now, on a suspended queue, has passed 10 ms later, so the job
		// goes to error with the guard-time code.
		tard.PlanifierAuPlusTard(MLanlaVan.DateSysteme(), 0, 0);
		MLanlaVan.Attendre(10);
		assertEquals(MLanlaVan.TravailEnErreur, tard.Etat());
		assertEquals(MSyviFen.TempsDeGardeDepasse().CodeErreur(), tard.CodeErreur());
		file.Reprendre();
		c.Supprimer();
		assertEquals(MLanlaVan.TravailNonPlanifie, c.Etat());
		// The property's value is read at index 0. As an integer it gives 5, as a real it fails
		// conversion, and index 1 does not exist.
		c.EcrirePropriete(c("nombre"), e(5));
		assertEquals(5, c.LireValeurEntier(0));
		echoue("ConvertirImpossible", () -> c.LireValeurReel(0));
		echoue("IndexImpossible", () -> c.LireValeurEntier(1));
		// The iterator is allocated, used once to see that the queue has a first entry, and then
		// freed.
		int it = file.AllouerIterateur();
		assertTrue(file.ParcoursAuDebut(it) != null);
		file.LibererIterateur(it);
		assertEquals(5, n((Entier) c.LireValeurObjet(0)));
	}
}
