/*
 * Exposes a native system layer to Java as one class of static members. It holds short code
 * constants, native getters for the Type and exception objects of the package's classes, and
 * native calls for files, directories, processes, tasks, instances, services, environment and
 * parameters. Every method is native, so the Java side holds no state and imposes no call order of
 * its own. The library those methods need is loaded by the static block at the end of the class,
 * which runs the first time a static method here is called.
 */
package LanlaVan;

import SyviFen.Appel;
import SyviFen.Caractere;
import SyviFen.Date;
import SyviFen.Enumere;
import SyviFen.Exception;
import SyviFen.Liste;
import SyviFen.Module;
import SyviFen.Type;
import SyviFen.UpsException;

public class MLanlaVan 
{
	/**
	 * Each access code is an ordinal, not a bit flag. Read and write together is 4, yet
	 * DroitLecture | DroitEcriture gives 3, which is DroitExecution, so a combined right must be
	 * taken from its own named constant and never built with OR.
	 */
	public static final short 	DroitLecture = 1,
									DroitEcriture = 2,
									DroitExecution = 3,
									DroitLectureEcriture = 4,
									DroitLectureExecution = 5,
									DroitEcritureExecution = 6,
									DroitLectureEcritureExecution = 7;

	/**
	 * ListerUnites takes its unit kind as a Caractere, so none of these short codes can be passed
	 * to it directly.
	 */
	public static final short	UniteDisqueDur = 1,
									UniteDisqueAmovible = 2,
									UniteReseau = 3,
									UniteCdRom = 4,
									UniteVirtuelle = 5;

	/**
	 * These access codes are separate from the lock codes just below, though both groups start at
	 * 1.
	 */
	public static final short	SynchronisationPrivee = 1,
									SynchronisationProtegee = 2,
									SynchronisationPublique = 3;

	/**
	 * The two Synchronisation groups overlap in value, so the compiler cannot tell them apart. For
	 * example, SynchronisationPublique and SynchronisationEcriturePartagee are both 3.
	 */
	public static final short	SynchronisationLecturePartagee = 1,
									SynchronisationLectureExclusive = 2,
									SynchronisationEcriturePartagee = 3,
									SynchronisationEcritureExclusive = 4;

	/**
	 * Job states and planning modes are two separate numberings that both start at 1, so a short
	 * from one group compiles wherever the other is expected.
	 */
	public static final short	TravailNonPlanifie = 1,
									TravailEnAttente = 2,
									TravailEnCours = 3,
									TravailTermine = 4,
									TravailEnErreur = 5;

	public static final short	PlanificationAuPlusTot = 1,
									PlanificationAuPlusTard = 2,
									PlanificationSynchronisee = 3,
									PlanificationPeriodique = 4;

	/**
	 * Stream modes run from NonOuvert at 1 through the text modes 2 to 5 and the binary modes 6 to
	 * 9. Each half has read, write, append and read-write, in that order, and a zero short matches
	 * none of them.
	 */
	public static final short	NonOuvert = 1,
									LectureTexte = 2,
									EcritureTexte = 3,
									EcritureTexteALaSuite = 4,
									LectureEcritureTexte = 5,
									LectureBinaire = 6,
									EcritureBinaire = 7,
									EcritureBinaireALaSuite = 8,
									LectureEcritureBinaire = 9;

	public static final short	AccesSegmentPrive = 1,
									AccesSegmentProtege = 2,
									AccesSegmentPublic = 3;

	public static final short	PeriodeJournaliere = 1,
									PeriodeHebdomadaire = 2,
									PeriodeBimensuelle = 3,
									PeriodeMensuelle = 4,
									PeriodeBimestrielle = 5,
									PeriodeTrimestrielle = 6,
									PeriodeSemestrielle = 7,
									PeriodeAnnuelle = 8;

	/**
	 * Code pages are numbered 1 to 16 as shorts, the same type that PageDeCode returns.
	 */
	public static final short	PageUs7Ascii = 1,
									PageWE8Iso8859P1 = 2,
									PageEE8Iso8859P2 = 3,
									PageWE8Iso8859P9 = 4,
									PageNE8Iso8859P10 = 5,
									PageUs8Pc437 = 6,
									PageWE8Pc850 = 7,
									PageUS8Pc852 = 8,
									PageWE8Pc857 = 9,
									PageWE8MacRoman8 = 10,
									PageWE8Windows1 = 11,
									PageEE8Windows2 = 12,
									PageWE8Ebcdic297 = 13,
									PageWE8Ebcdic500 = 14,
									PageWE8Ebcdic037 = 15,
									PageWE8Ebcdic260 = 16;
									
	public static final short	MemoireVolatile = 1,
								MemoirePersistant = 2;	

	/**
	 * This group starts at 3, so the values 1 and 2 belong to none of its names, even though they
	 * equal MemoireVolatile and MemoirePersistant just above.
	 */
	public static final short   SynchroneSysteme = 3,
						        AsynchroneSysteme = 4,
								Asynchrone1024 = 5,
								Asynchrone4096 = 6,
								Asynchrone16384 = 7,
								Asynchrone65536 = 8;
	
	/**
	 * Each getter here is named after a class of this package. MLanlaVan.Tache() takes no
	 * arguments and returns a Type, not a task; tasks come from the factory Tache.Tache(nom,
	 * fonction, relancerAutomatiquement).
	 */
	public native static Type FichierListe() throws UpsException;
	public native static Type ProcessusListe() throws UpsException;
	public native static Type UniteListee() throws UpsException;
	public native static Type Tache() throws UpsException;
	public native static Type Synchronisation() throws UpsException;
	public native static Type FileDAttente() throws UpsException;
	public native static Type Travail() throws UpsException;
	public native static Type Fichier() throws UpsException;
	public native static Type Segment() throws UpsException;
	public native static Type PeriodeCalendrier() throws UpsException;
	public native static Type Calendrier() throws UpsException;
	public native static Type IFlux() throws UpsException;
	
	/**
	 * Exception here is SyviFen.Exception, because the single-type import shadows
	 * java.lang.Exception. These return objects; they are not Java throwables.
	 */
	public native static Exception CreationFichierImpossible() throws UpsException;
	/**
	 * The returned objects have the type that EnvoyerExceptionAToutesLesTaches and
	 * Tache.EnvoyerException take first, so they can be handed on to either call.
	 */
	public native static Exception SuppressionImpossible() throws UpsException;
	public native static Exception ChangementRepertoireImpossible() throws UpsException;
	public native static Exception RepertoireCourantImpossible() throws UpsException;
	public native static Exception RenommageImpossible() throws UpsException;
	public native static Exception ExecutionImpossible() throws UpsException;
	public native static Exception ChangementDroitsDAccesImpossible() throws UpsException;
	public native static Exception LireDroitsDAccesImpossible() throws UpsException;
	public native static Exception AlarmeImpossible() throws UpsException;
	public native static Exception LireCaracteristiquesImpossible() throws UpsException;
	public native static Exception ArretTacheImpossible() throws UpsException;
	public native static Exception LireCodeRetourImpossible() throws UpsException;
	public native static Exception LireTempsImpossible() throws UpsException;
	public native static Exception CopieImpossible() throws UpsException;
	public native static Exception PrendreImpossible() throws UpsException;
	public native static Exception ActionTacheImpossible() throws UpsException;
	public native static Exception Interblocage() throws UpsException;
	public native static Exception VerrouNonPose() throws UpsException;
	public native static Exception SignalRecu() throws UpsException;
	public native static Exception ArreterInstanceImpossible() throws UpsException;
	public native static Exception CommuterInstanceImpossible() throws UpsException;
	public native static Exception ArretServiceImpossible() throws UpsException;
	public native static Exception ServiceInconnu() throws UpsException;
	public native static Exception ParametreImpossible() throws UpsException;
	public native static Exception OuvertureLecture() throws UpsException;
	public native static Exception OuvertureEcriture() throws UpsException;
	public native static Exception	FluxNonOuvert() throws UpsException;
	public native static Exception	FluxNonOuvertEnLecture() throws UpsException;
	public native static Exception	FluxNonOuvertEnEcriture() throws UpsException;
	
	/**
	 * These no-argument getters describe the running program, its user, its host and its settings.
	 * Names come back as Caractere and numbers as plain int.
	 */
	public native static Caractere	NomNoeud() throws UpsException;
	public native static Caractere	NomMachine() throws UpsException;
	public native static Caractere	NomProgramme() throws UpsException;
	public native static Caractere	NomUtilisateur() throws UpsException;
	public native static Caractere	NomGroupe() throws UpsException;
	public native static int 		NumeroProcessus() throws UpsException;
	public native static int		NumeroGroupe() throws UpsException;
	public native static int		NumeroUtilisateur() throws UpsException;
	public native static Caractere	SystemeDExploitation() throws UpsException;
	public native static Caractere	SeparateurRepertoire() throws UpsException;
	public native static Caractere	UpsHome() throws UpsException;
	public native static Caractere	UpsPath() throws UpsException;
	public native static Caractere	UpsUser() throws UpsException;
	public native static Tache 		TachePrincipale() throws UpsException;
	public native static int 		NumeroInstance() throws UpsException;
	/**
	 * These five calls return Fichier objects. Each call goes to native code, and nothing on the
	 * Java side keeps a handle between calls.
	 */
	public native static Fichier	Clavier() throws UpsException;
	public native static Fichier	Ecran() throws UpsException;
	public native static Fichier	Imprimante() throws UpsException;
	public native static Fichier	Journal() throws UpsException;
	public native static Fichier	MiseAuPoint() throws UpsException;
	public native static short		PageDeCode() throws UpsException;
	
	/**
	 * Every path and name in these file and directory calls is a Caractere, not a
	 * java.lang.String.
	 */
	public native static void		CreerFichier(Caractere nom) throws UpsException;
	public native static void		CreerRepertoire(Caractere nom) throws UpsException;
	public native static void		SupprimerFichier(Caractere nom) throws UpsException;
	public native static void		SupprimerRepertoire(Caractere nom) throws UpsException;
	public native static void		ChangerRepertoireCourant(Caractere repertoire) throws UpsException;
	public native static Caractere	LireRepertoireCourant() throws UpsException;
	public native static void		RenommerFichier(Caractere ancienNom, Caractere nouveauNom) throws UpsException;
	public native static void		RenommerRepertoire(Caractere ancienNom, Caractere nouveauNom) throws UpsException;
	public native static void		ChangerPriorite(int priorite) throws UpsException;
	public native static int		LirePriorite() throws UpsException;	
	/**
	 * Takes one short per class of user, in the order owner, group, others, each named as a droit
	 * like the access codes at the top of the class.
	 */
	public native static void		ChangerDroitsDAcces(Caractere nom, short droitProprietaire, short droitGroupe, short droitAutres) throws UpsException;
	/**
	 * Like several calls below, its last argument's type has the method's own name. No import
	 * supplies that type, so it is resolved in this package.
	 */
	public native static Enumere	LireDroitsDAcces(Caractere nom, LireDroitsDAcces fonction) throws UpsException;
	public native static Date		DateSysteme() throws UpsException;
	public native static int		Aleatoire() throws UpsException;
	public native static void		Alarme(Appel appel, int delai, boolean repetitif) throws UpsException;
	public native static void		Attendre(int delai) throws UpsException;
	public native static Caractere	BornerRepertoire(Caractere repertoire) throws UpsException;
	public native static int		Executer(Caractere commande, boolean basePriorite, boolean attendre, Caractere repertoireCourant, Appel appelSortie, Appel appelErreur, Executer fonction) throws UpsException;
	public native static Caractere	RechercherFichierDansChemin(Caractere fichier, Caractere chemin, Caractere extension) throws UpsException;
	public native static int		LireCaracteristiquesFichier(Caractere nom) throws UpsException;
	/**
	 * Both variants take a Caractere name and return an int; the second differs only by its extra
	 * last argument.
	 */
	public native static int		LireCaracteristiquesFichier2(Caractere nom, LireCaracteristiquesFichier2 fonction) throws UpsException;
	public native static Liste		ListerFichiers(Caractere chemin, Caractere motif) throws UpsException;
	public native static Liste		ListerProcessus() throws UpsException;
	public native static void		CopierFichier(Caractere source, Caractere destination) throws UpsException;
	public native static void		CopierRepertoire(Caractere source, Caractere destination) throws UpsException;
	public native static boolean	IlExisteFichier(Caractere nom) throws UpsException;
	public native static boolean	IlExisteRepertoire(Caractere nom) throws UpsException;
	public native static Liste		ListerUnites(Caractere typeUnite) throws UpsException;
	public native static void		ArreterProcessus(int numeroProcessus) throws UpsException;
	/**
	 * Returns a boolean, while Tache.CodeRetour gives a task's return code as an int.
	 */
	public native static boolean	LireCodeRetour(int numeroProcessus, LireCodeRetour fonction) throws UpsException;
	public native static double		LireTempsProcessus(LireTempsProcessus fonction) throws UpsException;
	public native static Caractere	LireEnvironnement(Caractere nom) throws UpsException;
	public native static void		ChangerEnvironnement(Caractere nom, Caractere chaine) throws UpsException;
	/**
	 * Instances are handled as plain ints throughout: CreerInstance and NumeroInstance return one,
	 * and CommuterInstance and ArreterInstance take one.
	 */
	public native static int		CreerInstance() throws UpsException;
	public native static void		CommuterInstance(int numeroInstance) throws UpsException;
	public native static void		ArreterInstance(int numeroInstance) throws UpsException;
	public native static void		DemarrerService(Caractere nom) throws UpsException;
	public native static void		ArreterService(Caractere nom, boolean immediat) throws UpsException;	
	public native static boolean	ChercherService(Caractere nom) throws UpsException;
	/**
	 * The five variants share the module, section and parameter arguments and differ only in the
	 * type of their last argument.
	 */
	public native static boolean	LireParametre(Module module, Caractere section, Caractere parametre, LireParametre fonction) throws UpsException;
	public native static boolean	LireParametre2(Module module, Caractere section, Caractere parametre, LireParametre2 fonction) throws UpsException;
	public native static boolean	LireParametre3(Module module, Caractere section, Caractere parametre, LireParametre3 fonction) throws UpsException;
	public native static boolean	LireParametre4(Module module, Caractere section, Caractere parametre, LireParametre4 fonction) throws UpsException;
	public native static boolean	LireParametre5(Module module, Caractere section, Caractere parametre, LireParametre5 fonction) throws UpsException;
	public native static void		EnvoyerExceptionAToutesLesTaches(Exception exception, Caractere nomModule, Caractere nomFonction, Caractere nomFichierSource, Caractere chaine1, Caractere chaine2) throws UpsException;
	public native static Caractere	ExtraireNomFichier(Caractere nom) throws UpsException;
	public native static Caractere	ExtraireNomRepertoire(Caractere nom) throws UpsException;
	/**
	 * Returns a Module, the type every LireParametre variant takes as its first argument.
	 */
	public native static Module		LanlaVan() throws UpsException;
	
	/**
	 * Unlike every other native method here, these two declare no UpsException, so callers are not
	 * forced to catch it.
	 */
	public native static boolean Demarrer();
	public native static void Arreter();
	
	/**
	 * A missing library surfaces here as UnsatisfiedLinkError, and later uses of the class then
	 * fail with NoClassDefFoundError. Reading one of the constants above does not run this block,
	 * since those constants are compile-time values inlined into callers. None of the other
	 * classes here loads a library, so their natives link only after one holding them has been
	 * loaded, as this block does.
	 */
	static
	{
		// The name is mapped per platform, as in libupssys_sj.so or lanlavan_sj.dll, and searched
		// along java.library.path.
		System.loadLibrary("lanlavan_sj");	
	}
}
