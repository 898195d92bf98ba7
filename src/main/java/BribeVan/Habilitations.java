/*
 * Represents a container that leads to a Role through RolePere and to its parent through
 * HabilitationsMere, and that takes one of three shapes named by Sorte. Each shape has its own
 * Sorte_<shape>_ group of readers: a target (a Module, a Type or an Objet), one
 * HabilitationUnitaire from HabilitationCycleDeVie, and Liste readers for nested entries. Every
 * member is native, so nothing here runs until MBribeVan's static block has loaded the library;
 * calling earlier throws UnsatisfiedLinkError.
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

public class Habilitations extends Objet {
  public native Type EstInstanceDe() throws UpsException ;
  public native Habilitations HabilitationsMere() throws UpsException ;
  public native Role RolePere() throws UpsException ;
  /**
   * Kind code. MBribeVan names the values HabilitationModule (1), HabilitationType (2) and
   * HabilitationObjet (3), matching the DuModule, DuType and DeLObjet groups below.
   */
  public native short Sorte() throws UpsException ;
  /**
   * The DuModule group has five readers. Besides ModuleHabilite and HabilitationCycleDeVie, it
   * returns three Liste values, for Appels, Types and Variables.
   */
  public native Module Sorte_HabilitationDuModule_ModuleHabilite() throws UpsException ;
  public native HabilitationUnitaire Sorte_HabilitationDuModule_HabilitationCycleDeVie() throws UpsException ;
  public native Liste Sorte_HabilitationDuModule_ListeDHabilitationsAppels() throws UpsException ;
  public native Liste Sorte_HabilitationDuModule_ListeDHabilitationsTypes() throws UpsException ;
  public native Liste Sorte_HabilitationDuModule_ListeDHabilitationsVariables() throws UpsException ;
  /**
   * The DuType group pairs a Type target with Methodes, Proprietes and Objets lists. The Java
   * signatures give no element type for these Liste values.
   */
  public native Type Sorte_HabilitationDuType_TypeHabilite() throws UpsException ;
  public native HabilitationUnitaire Sorte_HabilitationDuType_HabilitationCycleDeVie() throws UpsException ;
  public native Liste Sorte_HabilitationDuType_ListeDHabilitationsMethodes() throws UpsException ;
  public native Liste Sorte_HabilitationDuType_ListeDHabilitationsProprietes() throws UpsException ;
  public native Liste Sorte_HabilitationDuType_ListeDHabilitationsObjets() throws UpsException ;
  /**
   * The DeLObjet group targets a plain Objet. It has one fewer list than the other two groups:
   * only Methodes and Proprietes.
   */
  public native Objet Sorte_HabilitationDeLObjet_ObjetHabilite() throws UpsException ;
  public native HabilitationUnitaire Sorte_HabilitationDeLObjet_HabilitationCycleDeVie() throws UpsException ;
  public native Liste Sorte_HabilitationDeLObjet_ListeDHabilitationsMethodes() throws UpsException ;
  public native Liste Sorte_HabilitationDeLObjet_ListeDHabilitationsProprietes() throws UpsException ;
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
   * These overloads sit beside the Objet ones, and the argument's compile-time type picks which
   * one runs. For example, an Habilitations passed through a variable declared Objet goes to
   * Egal(Objet).
   */
  public native void Affecter( Habilitations Habilitations_a_affecter__in ) throws UpsException ;
  public native Booleen Egal( Habilitations Habilitations_a_comparer__in ) throws UpsException ;
  public native Booleen Different( Habilitations Habilitations_a_comparer__in ) throws UpsException ;
  /**
   * The garbage collector calls this finalizer at a time that cannot be predicted, if at all.
   */
  protected native void finalize() ;
}
