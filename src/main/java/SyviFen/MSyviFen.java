/*
 * Collects the package-wide entry points: short constants for mode and flag arguments, static
 * natives returning built-in Type objects and predefined Exception objects, export, import and
 * snapshot calls, and converters between Java values and SyviFen objects. Java values enter
 * through converters such as JavaInt2Entier, which builds an Entier for Liste.Milieu, and leave
 * through ones such as Entier2JavaInt. The class holds no mutable Java fields, so any state shared
 * between calls, such as between a Debuter call and the Terminer call after it, lives in the
 * native library.
 */
package SyviFen;

/**
 * This class must be initialized before any native method of the package runs. JNI links natives
 * lazily on first call, so syvifen_sj has to be loaded by then or the call fails with
 * UnsatisfiedLinkError. Reading one of the short constants below does not initialize the class,
 * because compile-time constants are copied into the caller. Calling any static method does.
 */
public class MSyviFen
{
	// Bibliotheque.
	static
	{
		// This runs once, on first initialization. If the library cannot be loaded,
		// UnsatisfiedLinkError propagates as is. Every later use of MSyviFen then fails with
		// NoClassDefFoundError.
		System.loadLibrary("syvifen_sj");
	}

	// Constantes.
	public static final short Faux = 1;
	/**
	 * Each group numbers from 1, so no constant is 0, and the groups reuse the same numbers: 2 is
	 * Vrai, ComparaisonEgal, ClonageObjetsDirects, EntrepotProtege and more. A short parameter
	 * accepts any of them, so the compiler cannot catch a value taken from the wrong group. As
	 * compile-time constants they are copied into callers, so changing one here means recompiling
	 * every class that reads it.
	 */
	public static final short Vrai = 2;
	public static final short ComparaisonAvant = 1;
	public static final short ComparaisonEgal = 2;
	public static final short ComparaisonApres = 3;
	public static final short ComparaisonNul = 4;
	public static final short ClonageObjetSeul = 1;
	public static final short ClonageObjetsDirects = 2;
	public static final short ClonageRecursif = 3;
	public static final short EntrepotPrive = 1;
	public static final short EntrepotProtege = 2;
	public static final short EntrepotPublic = 3;
	public static final short ParametreEntree = 1;
	public static final short ParametreSortie = 2;
	public static final short ParametreEntreeSortie = 3;
	public static final short PhotographiePrivee = 1;
	public static final short PhotographieProtegee = 2;
	public static final short PhotographiePublique = 3;
	public static final short ContrainteImmediate = 1;
	public static final short ContrainteValidation = 2;
	public static final short ContrainteIgnoree = 3;
	public static final short TransactionInchangee = 1;
	public static final short TransactionInvalidee = 2;
	public static final short TransactionToutesInvalidees = 3;
	/**
	 * EntrepotPrive above and EntrepotIndisponible here both equal 1 and both names start with
	 * Entrepot, so the two groups are easy to mix up when a short is passed.
	 */
	public static final short EntrepotIndisponible = 1;
	public static final short EntrepotFichierIndisponible = 2;
	public static final short EntrepotLectureSeule = 3;
	public static final short EntrepotLectureEcriture = 4;

	public static native Entrepot EntrepotSysteme()
			throws UpsException;

	/**
	 * Each Type getter takes no argument, and its result can go wherever a Type parameter is
	 * expected, such as Module.NouvelObjet or the Categorie argument of Liste.Liste.
	 */
	public static native Type Binaire()
			throws UpsException;

	public static native Type Caractere()
			throws UpsException;

	public static native Type Date()
			throws UpsException;

	public static native Type Entier()
			throws UpsException;

	public static native Type Enumere()
			throws UpsException;

	public static native Type Exception()
			throws UpsException;

	public static native Type Objet()
			throws UpsException;

	public static native Type Reel()
			throws UpsException;

	public static native Type Type()
			throws UpsException;

	/**
	 * Returns a Type and is unrelated to the static factory Liste.Liste(Type, Objet), whose first
	 * argument it can supply.
	 */
	public static native Type Liste()
			throws UpsException;

	public static native Type Reference()
			throws UpsException;

	public static native Type Tableau()
			throws UpsException;

	public static native Type ArbreBinaire()
			throws UpsException;

	public static native Type Entrepot()
			throws UpsException;

	public static native Type Module()
			throws UpsException;

	public static native Type Appel()
			throws UpsException;

	public static native Type Transaction()
			throws UpsException;

	public static native Type Octet()
			throws UpsException;

	public static native Type IIterateur()
			throws UpsException;

	public static native Type ICollection()
			throws UpsException;

	public static native Type IEspaceMetre()
			throws UpsException;

	public static native Type IAlgebreCommutative()
			throws UpsException;

	public static native Type ICorpsCommutatif()
			throws UpsException;

	public static native Type Booleen()
			throws UpsException;

	/**
	 * The Exception getters take no argument and, like the Type getters, still declare
	 * UpsException.
	 */
	public static native Exception PlusDeMemoire()
			throws UpsException;

	public static native Exception BufferTropGrand()
			throws UpsException;

	public static native Exception DivisionParZero()
			throws UpsException;

	public static native Exception PasDeConstructeurImplicite()
			throws UpsException;

	public static native Exception DateInvalide()
			throws UpsException;

	public static native Exception ConvertirImpossible()
			throws UpsException;

	public static native Exception TropDeBlocsVerrouilles()
			throws UpsException;

	public static native Exception FichierEchangeLecture()
			throws UpsException;

	public static native Exception FichierEchangeEcriture()
			throws UpsException;

	public static native Exception PlusDeVerrou()
			throws UpsException;

	public static native Exception ConnexionInvalide()
			throws UpsException;

	public static native Exception VerrouInvalide()
			throws UpsException;

	public static native Exception AdresseInvalide()
			throws UpsException;

	public static native Exception EntrepotOuFichierEchangeInvalide()
			throws
			UpsException;

	public static native Exception AdresseExceptionInvalide()
			throws UpsException;

	public static native Exception EntrepotInconnu()
			throws UpsException;

	public static native Exception IterateurInvalide()
			throws UpsException;

	public static native Exception SuivantImpossible()
			throws UpsException;

	public static native Exception PrecedentImpossible()
			throws UpsException;

	public static native Exception IndexImpossible()
			throws UpsException;

	public static native Exception TableauTropGrand()
			throws UpsException;

	public static native Exception PasDOperateurImplicite()
			throws UpsException;

	public static native Exception ContrainteNonNulNonRespectee()
			throws
			UpsException;

	public static native Exception ContrainteSelonNonRespectee()
			throws
			UpsException;

	public static native Exception ContrainteTypeNonRespectee()
			throws
			UpsException;

	public static native Exception AdresseProtegee()
			throws UpsException;

	public static native Exception ArretProgramme()
			throws UpsException;

	public static native Exception TempsDeGardeDepasse()
			throws UpsException;

	public static native Exception ModificationImpossible()
			throws UpsException;

	public static native Exception BlocTropPetit()
			throws UpsException;

	public static native Exception ExceptionTraitementDistribue()
			throws
			UpsException;

	public static native Exception ObjetInconnu()
			throws UpsException;

	public static native Exception InsertionArbreImpossible()
			throws
			UpsException;

	public static native Exception ComparaisonArbreDifferente()
			throws
			UpsException;

	public static native Exception PlusDIterateur()
			throws UpsException;

	public static native Exception ExportationImpossible()
			throws UpsException;

	public static native Exception ImportationImpossible()
			throws UpsException;

	public static native Exception ClonageImpossible()
			throws UpsException;

	public static native Exception EnumerationImpossible()
			throws UpsException;

	public static native Exception AppelImpossible()
			throws UpsException;

	public static native Exception ModuleInconnu()
			throws UpsException;

	public static native Exception InterfaceNonImplementee()
			throws UpsException;

	public static native Exception ProprieteDynamiqueImpossible()
			throws UpsException;

	public static native Exception ProprieteInconnue()
			throws UpsException;

	public static native Exception ProprieteEnLectureSeule()
			throws UpsException;

	public static native Exception VariableEnLectureSeule()
			throws UpsException;

	public static native Exception AdaptateurDictionnaireNonTrouve()
			throws UpsException;

	public static native Exception AdaptateurLorlaViaNonTrouve()
			throws UpsException;

	public static native Exception ExecutionDynamiqueImpossible()
			throws
			UpsException;

	public static native Exception ValidationImpossible()
			throws UpsException;

	public static native Exception TransactionImpossible()
			throws UpsException;

	public static native Exception PhotographieTropAncienne()
			throws UpsException;

	public static native Exception AppartenanceImpossible()
			throws UpsException;

	public static native Exception IndexProprieteImpossible()
			throws UpsException;

	public static native Exception ErreurInterne()
			throws UpsException;

	public static native Caractere RepertoireTmp()
			throws UpsException;

	public static native void ActiverMiseAuPoint(boolean Tracer)
			throws
			UpsException;

	/**
	 * Activer is a short, not a boolean as in ActiverMiseAuPoint.
	 */
	public static native void ActiverContrainteNul(short Activer)
			throws
			UpsException;

	public static native void ArreterProgramme(int CodeErreur)
			throws
			UpsException;

	public static native void ArreterProgramme2(int CodeErreur,
												boolean Debog)
			throws
			UpsException;

	/**
	 * The export calls pass no handle from one to the next: DebuterExportation takes an Appel,
	 * each Exporter call takes only its value, and TerminerExportation takes nothing. The sequence
	 * is tied together on the native side, and nothing in these signatures tells two interleaved
	 * exports apart.
	 */
	public static native void DebuterExportation(Appel NomExportation)
			throws
			UpsException;

	public static native void ExporterEnumere(short ValeurEnum)
			throws
			UpsException;

	public static native void ExporterEntier(int i)
			throws UpsException;

	public static native void ExporterReel(double r)
			throws UpsException;

	public static native void TerminerExportation()
			throws UpsException;

	/**
	 * Import mirrors export, but DebuterImportation also takes an Entrepot and adds ImporterObjet,
	 * for which this class has no static export counterpart; Objet declares an instance Exporter
	 * instead.
	 */
	public static native void DebuterImportation(Appel NomExportation,
												 Entrepot E)
			throws
			UpsException;

	public static native short ImporterEnumere()
			throws UpsException;

	public static native int ImporterEntier()
			throws UpsException;

	public static native double ImporterReel()
			throws UpsException;

	public static native Objet ImporterObjet()
			throws UpsException;

	public static native void TerminerImportation()
			throws UpsException;

	/**
	 * Photographier and IlExistePhotographie take the level as a short, the type of the
	 * Photographie constants above.
	 */
	public static native void Photographier(boolean BasePhoto,
											short Niveau)
			throws
			UpsException;

	public static native boolean IlExistePhotographie(short Niveau)
			throws
			UpsException;

	public static native void SynchroniserEntrepotsEtJournal()
			throws
			UpsException;

	/**
	 * Returns a Module, the same type Module.Module builds, so it is read through the Module
	 * methods.
	 */
	public static native Module SyviFen()
			throws UpsException;

	/**
	 * Methode is typed Object, so any reference compiles here and a wrong argument can show up
	 * only at run time.
	 */
	public static native Appel JavaMethod2Appel(String Module,
												String Prototype,
												String NomClasse,
												Object Methode)
			throws
			UpsException;

	/**
	 * Binaire can be built from a String or from a byte array and read back as either, so text and
	 * raw bytes share one type.
	 */
	public static native Binaire JavaString2Binaire(String JString)
			throws
			UpsException;

	public static native Binaire JavaByteArray2Binaire(byte[] JByteArray)
			throws
			UpsException;

	/**
	 * Takes a Binaire, as does Binaire2JavaByteArray below.
	 */
	public static native String Binaire2JavaString(Binaire V)
			throws
			UpsException;

	public static native byte[] Binaire2JavaByteArray(Binaire V)
			throws
			UpsException;

	/**
	 * Booleen2JavaBoolean turns an Egal or Different result into a Java boolean; Identique already
	 * returns one.
	 */
	public static native Booleen JavaBoolean2Booleen(boolean JBoolean)
			throws
			UpsException;

	public static native boolean Booleen2JavaBoolean(Booleen V)
			throws
			UpsException;

	/**
	 * Caractere has three Java forms, String, char[] and the boxed Character[], each with a
	 * converter in both directions.
	 */
	public static native Caractere JavaString2Caractere(String JString)
			throws
			UpsException;

	public static native Caractere JavaCharArray2Caractere(char[] JCharArray)
			throws
			UpsException;

	public static native Caractere JavaCharacterArray2Caractere(Character[] JCharacterArray)
			throws
			UpsException;

	public static native String Caractere2JavaString(Caractere V)
			throws
			UpsException;

	public static native char[] Caractere2JavaCharArray(Caractere V)
			throws
			UpsException;

	public static native Character[] Caractere2JavaCharacterArray(Caractere V)
			throws
			UpsException;

	public static native Date JavaString2Date(String JString)
			throws
			UpsException;

	public static native String Date2JavaString(Date V)
			throws UpsException;

	public static native Enumere JavaShort2Enumere(short JShort)
			throws
			UpsException;

	public static native short Enumere2JavaShort(Enumere V)
			throws
			UpsException;

	/**
	 * Entier can be built from a short, an int or a long and read back as any of the three.
	 */
	public static native Entier JavaShort2Entier(short JShort)
			throws
			UpsException;

	public static native Entier JavaInt2Entier(int JInt)
			throws UpsException;

	public static native Entier JavaLong2Entier(long JLong)
			throws UpsException;

	public static native short Entier2JavaShort(Entier V)
			throws UpsException;

	public static native int Entier2JavaInt(Entier V)
			throws UpsException;

	public static native long Entier2JavaLong(Entier V)
			throws UpsException;

	/**
	 * Reel likewise converts from and to float or double.
	 */
	public static native Reel JavaFloat2Reel(float JFloat)
			throws
			UpsException;

	public static native Reel JavaDouble2Reel(double JDouble)
			throws
			UpsException;

	public static native float Reel2JavaFloat(Reel V)
			throws UpsException;

	public static native double Reel2JavaDouble(Reel V)
			throws
			UpsException;

	/**
	 * Tracer takes a plain Java String rather than a Caractere, so no conversion is needed before
	 * calling it.
	 */
	public static native void Tracer(String JString)
			throws UpsException;

	/**
	 * Demarrer and Arreter are the only methods in this class without a throws clause; Demarrer
	 * returns a boolean and Arreter returns nothing.
	 */
	public static native boolean Demarrer();

	public static native void Arreter();
}
