/*
 * Represents a quota container that leads to a Role through RolePere and to a parent through
 * QuotasPere, in one of three shapes named by Sorte. Each shape's Sorte_ group returns its target
 * (a Module, a Type or an Objet), a default QuotaUnitaire through QuotaParDefaut, and Liste
 * readers for nested quotas. Its layout follows Habilitations, minus the Variables and Proprietes
 * lists. Every member is native.
 */
package BribeVan;

import SyviFen.Booleen;
import SyviFen.Caractere;
import SyviFen.Entrepot;
import SyviFen.Liste;
import SyviFen.Module;
import SyviFen.Objet;
import SyviFen.PObjet.EnumererProprietes;
import SyviFen.Type;
import SyviFen.UpsException;

public class Quotas extends Objet {
  public native Type EstInstanceDe() throws UpsException ;
  public native Quotas QuotasPere() throws UpsException ;
  public native Role RolePere() throws UpsException ;
  /**
   * Kind code. MBribeVan names QuotaModule (1), QuotaType (2) and QuotaObjet (3), matching the
   * DuModule, DuType and DeLObjet groups.
   */
  public native short Sorte() throws UpsException ;
  /**
   * The module group returns two Liste readers, for Appels and Types.
   */
  public native Module Sorte_QuotaDuModule_ModuleQuantifie() throws UpsException ;
  public native QuotaUnitaire Sorte_QuotaDuModule_QuotaParDefaut() throws UpsException ;
  public native Liste Sorte_QuotaDuModule_ListeDeQuotasAppels() throws UpsException ;
  public native Liste Sorte_QuotaDuModule_ListeDeQuotasTypes() throws UpsException ;
  /**
   * The type group's lists are Methodes and Objets; unlike the matching Habilitations group, it
   * has no Proprietes list.
   */
  public native Type Sorte_QuotaDuType_TypeQuantifie() throws UpsException ;
  public native QuotaUnitaire Sorte_QuotaDuType_QuotaParDefaut() throws UpsException ;
  public native Liste Sorte_QuotaDuType_ListeDeQuotasMethodes() throws UpsException ;
  public native Liste Sorte_QuotaDuType_ListeDeQuotasObjets() throws UpsException ;
  /**
   * The object group returns a plain Objet as its target and has a single list, for Methodes.
   */
  public native Objet Sorte_QuotaDeLObjet_ObjetQuantifie() throws UpsException ;
  public native QuotaUnitaire Sorte_QuotaDeLObjet_QuotaParDefaut() throws UpsException ;
  public native Liste Sorte_QuotaDeLObjet_ListeDeQuotasMethodes() throws UpsException ;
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
   * The argument's static type picks between these overloads and the Objet ones. A Quotas passed
   * as an Objet reference goes to the Objet versions.
   */
  public native void Affecter( Quotas Quotas_a_affecter__in ) throws UpsException ;
  public native Booleen Egal( Quotas Quotas_a_comparer__in ) throws UpsException ;
  public native Booleen Different( Quotas Quotas_a_comparer__in ) throws UpsException ;
  /**
   * The garbage collector calls this finalizer at a time that cannot be predicted, if at all.
   */
  protected native void finalize() ;
}
