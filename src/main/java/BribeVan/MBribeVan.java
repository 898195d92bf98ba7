/*
 * Gathers the package-wide entry points: short kind codes, static natives returning the Type of
 * each handle class, exception descriptors, built-in users and roles, the licence root, session
 * calls and start/stop. The native library is loaded only here, so this class must be initialized
 * before any native method of the sibling handle classes is called. Reading one of the short
 * constants does not trigger that, because compile-time constants are inlined where they are used.
 * Calling any static method here does.
 */
package BribeVan;

import SyviFen.Caractere;
import SyviFen.Module;
import SyviFen.Type;
import SyviFen.UpsException;

import LorlaVia.Serveur;

public class MBribeVan {
  /**
   * The three code sets reuse the values 1 to 3 (and 4 for licences), and all are plain shorts, so
   * the compiler cannot catch a mix-up. For example, passing QuotaType (2) to
   * LicenceUnitaire.FixerSorteLicence compiles and means the same as LicenceDePersonnalisation.
   */
  public final static short HabilitationModule = (short)1 ;
  public final static short HabilitationType = (short)2 ;
  public final static short HabilitationObjet = (short)3 ;
  public final static short LicenceDeDeveloppement = (short)1 ;
  public final static short LicenceDePersonnalisation = (short)2 ;
  public final static short LicenceDExecutionInteractive = (short)3 ;
  public final static short LicenceDExecutionBatch = (short)4 ;
  public final static short DeploiementLicenceNonAttribuee = (short)1 ;
  public final static short DeploiementLicenceNoeud = (short)2 ;
  public final static short DeploiementLicenceUtilisateur = (short)3 ;
  public final static short QuotaModule = (short)1 ;
  public final static short QuotaType = (short)2 ;
  public final static short QuotaObjet = (short)3 ;
  static {
    // Runs once, when MBribeVan is first initialized. If the library is not on java.library.path,
    // the UnsatisfiedLinkError fails initialization, and later uses of MBribeVan raise
    // NoClassDefFoundError.
    System.loadLibrary( "bribevan_sj" ) ;
  }
  /**
   * These static methods share names with classes of this package. Java keeps method names and
   * type names apart, so Role() returns a Type while Role remains the class name.
   */
  public native static Type Utilisateur() throws UpsException ;
  public native static Type Role() throws UpsException ;
  public native static Type Habilitations() throws UpsException ;
  public native static Type HabilitationUnitaire() throws UpsException ;
  public native static Type Licences() throws UpsException ;
  public native static Type LicenceUnitaire() throws UpsException ;
  public native static Type Quotas() throws UpsException ;
  public native static Type QuotaUnitaire() throws UpsException ;
  /**
   * SyviFen.Exception is written in full because the bare name Exception would mean
   * java.lang.Exception, which every Java file imports implicitly.
   */
  public native static SyviFen.Exception ConnexionImpossible() throws UpsException ;
  public native static SyviFen.Exception CreationUtilisateurImpossible() throws UpsException ;
  public native static SyviFen.Exception ChangementMotDePasseImpossible() throws UpsException ;
  public native static SyviFen.Exception CreationRoleImpossible() throws UpsException ;
  public native static SyviFen.Exception HeritageRoleImpossible() throws UpsException ;
  public native static SyviFen.Exception CreationHabilitationImpossible() throws UpsException ;
  public native static SyviFen.Exception LireHabilitationImpossible() throws UpsException ;
  public native static SyviFen.Exception ModificationHabilitationImpossible() throws UpsException ;
  public native static SyviFen.Exception SuppressionHabilitationImpossible() throws UpsException ;
  public native static SyviFen.Exception HabilitationViolee() throws UpsException ;
  public native static SyviFen.Exception LicenceViolee() throws UpsException ;
  public native static SyviFen.Exception AjoutUtilisateurImpossible() throws UpsException ;
  public native static SyviFen.Exception SuppressionUtilisateurImpossible() throws UpsException ;
  public native static SyviFen.Exception QuotaEntrepotDepasse() throws UpsException ;
  public native static SyviFen.Exception CreationQuotaImpossible() throws UpsException ;
  public native static SyviFen.Exception LireQuotaImpossible() throws UpsException ;
  public native static SyviFen.Exception ModificationQuotaImpossible() throws UpsException ;
  public native static SyviFen.Exception SuppressionQuotaImpossible() throws UpsException ;
  public native static SyviFen.Exception QuotaTempsDepasse() throws UpsException ;
  public native static Utilisateur UtilisateurAdministrateur() throws UpsException ;
  public native static Utilisateur UtilisateurSpoule() throws UpsException ;
  public native static Role RoleAdministrateur() throws UpsException ;
  public native static Role RolePublic() throws UpsException ;
  public native static Licences ListeDeLicences() throws UpsException ;
  /**
   * Connecter and Deconnecter both take a LorlaVia Serveur. LireUtilisateurCourant returns an
   * Utilisateur handle rather than a name.
   */
  public native static void Connecter( Caractere NomUtilisateur__in, Caractere MotDePasse__in, Serveur Serveur__in ) throws UpsException ;
  public native static void Deconnecter( Serveur Serveur__in ) throws UpsException ;
  public native static Utilisateur LireUtilisateurCourant() throws UpsException ;
  public native static Caractere Crypter( Caractere Clair__in, Caractere Cle1 ) throws UpsException ;
  public native static Caractere Decrypter( Caractere Cache__in, Caractere Cle2 ) throws UpsException ;
  public native static Module BribeVan() throws UpsException ;
  /**
   * Demarrer and Arreter are the only methods in this class that declare no UpsException. Demarrer
   * returns a boolean, while Arreter returns nothing.
   */
  public native static boolean Demarrer() ;
  public native static void Arreter() ;
}
