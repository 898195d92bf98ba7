/*
 * Represents a single licence record. Native getters read its text fields, licensed module name,
 * expiry Date, concurrency counts and kind, and the Fixer methods set the expiry, the maximum and
 * the kind. New records come from the static LicenceUnitaire factory, and LicencesMere leads to
 * the enclosing Licences. Supprimer and Deployer act on the record as a whole; Deployer takes
 * node, server and user names. Every member is native and links only after MBribeVan's static
 * block loads its library.
 */
package BribeVan;

import SyviFen.Booleen;
import SyviFen.Caractere;
import SyviFen.Date;
import SyviFen.Entrepot;
import SyviFen.Objet;
import SyviFen.PObjet.EnumererProprietes;
import SyviFen.Type;
import SyviFen.UpsException;

public class LicenceUnitaire extends Objet {
  public native Type EstInstanceDe() throws UpsException ;
  public native Licences LicencesMere() throws UpsException ;
  public native Caractere Nom() throws UpsException ;
  public native Caractere Description() throws UpsException ;
  public native Caractere NomModuleLicencie() throws UpsException ;
  /**
   * Date here is SyviFen.Date, per the import, not java.util.Date. FixerEcheance takes the same
   * type.
   */
  public native Date Echeance() throws UpsException ;
  public native int NbExecutionsConcurrentesMax() throws UpsException ;
  /**
   * Licence kind. MBribeVan defines LicenceDeDeveloppement (1), LicenceDePersonnalisation (2),
   * LicenceDExecutionInteractive (3) and LicenceDExecutionBatch (4).
   */
  public native short Sorte() throws UpsException ;
  public native Caractere Editeur() throws UpsException ;
  public native Caractere Integrateur() throws UpsException ;
  public native Caractere Distributeur() throws UpsException ;
  public native Caractere NumeroDeSerie() throws UpsException ;
  public native Date DateInstallation() throws UpsException ;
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
  public native void Affecter( LicenceUnitaire LicenceUnitaire_a_affecter__in ) throws UpsException ;
  public native Booleen Egal( LicenceUnitaire LicenceUnitaire_a_comparer__in ) throws UpsException ;
  public native Booleen Different( LicenceUnitaire LicenceUnitaire_a_comparer__in ) throws UpsException ;
  /**
   * This is a static method, not a constructor, even though it carries the class name: it has a
   * return type. It is called as LicenceUnitaire.LicenceUnitaire(...) and returns a handle. It
   * takes seven Caractere values in the order shown. The expiry, the concurrency maximum and the
   * kind are not among its parameters and have their own Fixer methods.
   */
  public native static LicenceUnitaire LicenceUnitaire( Caractere NomLicence__in, Caractere DescriptionLicence__in, Caractere NomModuleLicencie__in, Caractere Editeur__in, Caractere Integrateur__in, Caractere Distributeur__in, Caractere NumeroDeSerie__in ) throws UpsException ;
  public native void FixerEcheance( Date EcheanceDeUtilisation__in ) throws UpsException ;
  /**
   * The signature accepts any int, including zero and negative values. NbExecutionsConcurrentesMax
   * reads the stored value back, while NbExecutionsConcurrentes is a separate reader.
   */
  public native void FixerNbExecutionsConcurrentesMax( int NbExecutionsConcurrentesMax__in ) throws UpsException ;
  /**
   * Takes any short. Nothing on the Java side limits it to the four MBribeVan licence kinds.
   */
  public native void FixerSorteLicence( short Sorte__in ) throws UpsException ;
  public native void Supprimer() throws UpsException ;
  public native int NbExecutionsConcurrentes() throws UpsException ;
  /**
   * All three parameters are Caractere values marked __opt__ in their names. They line up with the
   * NomNoeud, NomServeur and NomUtilisateur readers of Licences.
   */
  public native void Deployer( Caractere NomNoeud__opt__in, Caractere NomServeur__opt__in, Caractere NomUtilisateur__opt__in ) throws UpsException ;
  protected native void finalize() ;
}
