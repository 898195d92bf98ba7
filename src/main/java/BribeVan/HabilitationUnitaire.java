/*
 * Represents one unit that Habilitations hands out through its three HabilitationCycleDeVie
 * readers; HabilitationsMere leads from the unit back to that container. The five ...Autorisee
 * readers return primitive booleans, while Egal and Different return SyviFen Booleen objects, so
 * the two families of results are not interchangeable without a conversion.
 */
package BribeVan;

import SyviFen.Booleen;
import SyviFen.Caractere;
import SyviFen.Entrepot;
import SyviFen.Objet;
import SyviFen.PObjet.EnumererProprietes;
import SyviFen.Type;
import SyviFen.UpsException;

/**
 * Java handle whose members are all native. This class loads no library itself, so its methods
 * link only after a library providing them is loaded, as MBribeVan's static block does.
 */
public class HabilitationUnitaire extends Objet {
  public native Type EstInstanceDe() throws UpsException ;
  public native Habilitations HabilitationsMere() throws UpsException ;
  public native Caractere Nom() throws UpsException ;
  public native boolean CreationAutorisee() throws UpsException ;
  public native boolean DestructionAutorisee() throws UpsException ;
  public native boolean LectureAutorisee() throws UpsException ;
  public native boolean ModificationAutorisee() throws UpsException ;
  public native boolean ExecutionAutorisee() throws UpsException ;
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
  /**
   * The method has the same name as the imported PObjet.EnumererProprietes type of its second
   * parameter. Java keeps method names and type names in separate namespaces, so both resolve.
   */
  public native Caractere EnumererProprietes( int IndicePropriete__in, EnumererProprietes Utilite__in ) throws UpsException ;
  /**
   * Java picks between the two Affecter overloads by the argument's static type at compile time.
   * An HabilitationUnitaire held in a variable declared Objet therefore reaches Affecter(Objet),
   * not this one. The Egal and Different pairs below work the same way.
   */
  public native void Affecter( HabilitationUnitaire HabilitationUnitaire_a_affecter__in ) throws UpsException ;
  public native Booleen Egal( HabilitationUnitaire HabilitationUnitaire_a_comparer__in ) throws UpsException ;
  public native Booleen Different( HabilitationUnitaire HabilitationUnitaire_a_comparer__in ) throws UpsException ;
  /**
   * The garbage collector calls this once the handle is unreachable. It runs on the collector's
   * own schedule and possibly never, so the moment it runs cannot be predicted.
   */
  protected native void finalize() ;
}
