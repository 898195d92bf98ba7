/*
 * Represents a container of licence records whose shape is one of three groups named by Sorte. The
 * LicenceNonAttribuee and LicenceDuNoeud groups each return two Liste readers, the second named
 * for the next level down (Noeud, then Utilisateur). LicenceDeLUtilisateur has a single list. The
 * node and user groups also carry Caractere names. Every member is native and links only once
 * MBribeVan has loaded the library.
 */
package BribeVan;

import SyviFen.Booleen;
import SyviFen.Caractere;
import SyviFen.Entrepot;
import SyviFen.Liste;
import SyviFen.Objet;
import SyviFen.PObjet.EnumererProprietes;
import SyviFen.Type;
import SyviFen.UpsException;

public class Licences extends Objet {
  public native Type EstInstanceDe() throws UpsException ;
  /**
   * Returns the same type, so containers chain upward. MBribeVan.ListeDeLicences provides the static
   * starting point.
   */
  public native Licences LicencesMere() throws UpsException ;
  /**
   * Deployment kind. MBribeVan gives DeploiementLicenceNonAttribuee (1), DeploiementLicenceNoeud (2)
   * and DeploiementLicenceUtilisateur (3), matching the LicenceNonAttribuee, LicenceDuNoeud and
   * LicenceDeLUtilisateur groups.
   */
  public native short Sorte() throws UpsException ;
  /**
   * Both readers in this group return Liste values. Unlike the Noeud and Utilisateur groups, it
   * has no name readers.
   */
  public native Liste Sorte_LicenceNonAttribuee_ListeDeLicences() throws UpsException ;
  public native Liste Sorte_LicenceNonAttribuee_ListeDeLicencesNoeud() throws UpsException ;
  /**
   * Node groups carry two Caractere names, NomNoeud and NomServeur. LicenceUnitaire.Deployer takes
   * the same pair as its first two arguments.
   */
  public native Caractere Sorte_LicenceDuNoeud_NomNoeud() throws UpsException ;
  public native Caractere Sorte_LicenceDuNoeud_NomServeur() throws UpsException ;
  public native Liste Sorte_LicenceDuNoeud_ListeDeLicences() throws UpsException ;
  public native Liste Sorte_LicenceDuNoeud_ListeDeLicencesUtilisateur() throws UpsException ;
  /**
   * The user group ends the chain: it has one Liste reader and no further nested list.
   */
  public native Caractere Sorte_LicenceDeLUtilisateur_NomUtilisateur() throws UpsException ;
  public native Liste Sorte_LicenceDeLUtilisateur_ListeDeLicences() throws UpsException ;
  public native void Affecter( Objet Objet_a_affecter__in ) throws UpsException ;
  public native Booleen Egal( Objet Objet_a_comparer__in ) throws UpsException ;
  public native Booleen Different( Objet Objet_a_comparer__in ) throws UpsException ;
  public native boolean Identique( Objet Objet_a_comparer__in ) throws UpsException ;
  public native void Convertir( Objet Objet_pour_conversion__in ) throws UpsException ;
  public native int CreeParLeServeur() throws UpsException ;
  public native int CreeParLeProcessus() throws UpsException ;
  public native Entrepot CreeDansLEntrepot() throws UpsException ;
  public native Objet Cloner( Entrepot Entrepot_cible__opt__in, short Mode__in ) throws UpsException ;
  public native void Exporter() throws UpsException ;
  public native Objet LirePropriete( Caractere NomPropriete__in ) throws UpsException ;
  public native void EcrirePropriete( Caractere NomPropriete__in, Objet ValeurPropriete__in ) throws UpsException ;
  public native Objet IncrementerDecrementerPropriete( Caractere NomPropriete__in, boolean IncrementerOuDecrementer__in, boolean EstPrefixe__in ) throws UpsException ;
  public native void SupprimerPropriete( Caractere NomPropriete__in ) throws UpsException ;
  public native Caractere EnumererProprietes( int IndicePropriete__in, EnumererProprietes Utilite__in ) throws UpsException ;
  /**
   * These overloads are chosen only when the argument's static type is Licences. A reference
   * declared as Objet goes to the Objet overloads above.
   */
  public native void Affecter( Licences Licences_a_affecter__in ) throws UpsException ;
  public native Booleen Egal( Licences Licences_a_comparer__in ) throws UpsException ;
  public native Booleen Different( Licences Licences_a_comparer__in ) throws UpsException ;
  /**
   * The garbage collector calls this finalizer at a time that cannot be predicted, if at all.
   */
  protected native void finalize() ;
}
