/*
 * Represents one quota entry, which Quotas returns from its three QuotaParDefaut readers.
 * QuotasPere leads from the entry back to that container. It reads a name and two limits but
 * declares no setters, unlike LicenceUnitaire. All members are native and link once MBribeVan has
 * loaded the library.
 */
package BribeVan;

import SyviFen.Booleen;
import SyviFen.Caractere;
import SyviFen.Entrepot;
import SyviFen.Objet;
import SyviFen.PObjet.EnumererProprietes;
import SyviFen.Type;
import SyviFen.UpsException;

public class QuotaUnitaire extends Objet {
  public native Type EstInstanceDe() throws UpsException ;
  public native Quotas QuotasPere() throws UpsException ;
  public native Caractere Nom() throws UpsException ;
  /**
   * QuotaMaximal is an int while QuotaProportionnel is a double. Comparing the two widens the int
   * to a double.
   */
  public native int QuotaMaximal() throws UpsException ;
  public native double QuotaProportionnel() throws UpsException ;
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
   * These overloads are picked at compile time by the argument's declared type. A QuotaUnitaire
   * held in an Objet variable uses the Objet versions above.
   */
  public native void Affecter( QuotaUnitaire QuotaUnitaire_a_affecter__in ) throws UpsException ;
  public native Booleen Egal( QuotaUnitaire QuotaUnitaire_a_comparer__in ) throws UpsException ;
  public native Booleen Different( QuotaUnitaire QuotaUnitaire_a_comparer__in ) throws UpsException ;
  /**
   * The garbage collector calls this finalizer at a time that cannot be predicted, if at all.
   */
  protected native void finalize() ;
}
