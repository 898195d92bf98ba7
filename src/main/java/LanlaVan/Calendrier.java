/*
 * Declares a class whose every property accessor and method is native, so its state and behaviour
 * live in native code, and any failure comes back as the checked UpsException. Properties are read
 * through no-argument methods. Generic Objet-typed operations sit beside typed overloads that take
 * a Calendrier, and a static native factory builds an instance from a Caractere name. Included and
 * excluded periods are each managed through a pair of add and remove methods that take a
 * PeriodeCalendrier.
 */
package LanlaVan;

import SyviFen.Booleen;
import SyviFen.Caractere;
import SyviFen.Date;
import SyviFen.Entrepot;
import SyviFen.Liste;
import SyviFen.Objet;
import SyviFen.PObjet.EnumererProprietes;
import SyviFen.Type;
import SyviFen.UpsException;

public class Calendrier extends Objet
{
// --- Proprietes ------------------------------------------------------------

    public native Type EstInstanceDe() throws UpsException;
    
    /**
     * No setter is declared beside these accessors; the period lists have dedicated Ajouter and
     * Supprimer methods further down.
     */
    public native Caractere NomCalendrier() throws UpsException;
    public native Liste PeriodesIncluses() throws UpsException;
    public native Liste PeriodesExclues() throws UpsException;
    public native Date DatePlanification() throws UpsException;
    
// --- Methodes --------------------------------------------------------------

  public native void Affecter ( Objet rhs ) throws UpsException;
  public native Booleen Egal ( Objet rhs ) throws UpsException;
  public native Booleen Different ( Objet rhs ) throws UpsException;
  /**
   * Unlike Egal and Different, which return a Booleen object, Identique returns a Java primitive
   * boolean that can be tested directly.
   */
  public native boolean Identique ( Objet rhs ) throws UpsException;

  public native void Convertir ( Objet destination ) throws UpsException;
  public native int CreeParLeServeur ( ) throws UpsException;
  public native int CreeParLeProcessus ( ) throws UpsException;
  public native Entrepot CreeDansLEntrepot ( ) throws UpsException;
  public native Objet Cloner ( Entrepot entrepotCible, short modeClonage) throws UpsException;
  public native void Exporter ( ) throws UpsException;

  public native Objet LirePropriete ( Caractere nomPropriete ) throws UpsException;
  public native void EcrirePropriete ( Caractere nomPropriete, Objet valeurPropriete ) throws UpsException;
  public native Objet IncrementerDecrementerPropriete ( Caractere nomPropriete, boolean estIncrementation, boolean estPrefixe ) throws UpsException;
  public native void SupprimerPropriete ( Caractere nomPropriete ) throws UpsException;
  public native Caractere EnumererProprietes (int modePropriete, EnumererProprietes enumerateurProprietes) throws UpsException;

  /**
   * These overloads narrow the argument to Calendrier; Java picks them over the Objet versions at
   * compile time when the argument's static type is Calendrier.
   */
  public native void Affecter(Calendrier rhs) throws UpsException;
  public native Booleen Egal(Calendrier rhs) throws UpsException;
  public native Booleen Different(Calendrier rhs) throws UpsException;

  /**
   * Static factory named like the class; it is an ordinary static method, not a constructor, so it
   * is called as Calendrier.Calendrier(name).
   */
  public static native Calendrier Calendrier(Caractere nomCalendrier) throws UpsException;
  public native void AjouterPeriodeIncluse(PeriodeCalendrier periodeCalendrier) throws UpsException;
  public native void AjouterPeriodeExclue(PeriodeCalendrier periodeCalendrier) throws UpsException;
  public native void SupprimerPeriodeIncluse(PeriodeCalendrier periodeCalendrier) throws UpsException;
  public native void SupprimerPeriodeExclue(PeriodeCalendrier periodeCalendrier) throws UpsException;

// --- Internes -----------------------------------------------------

  protected native void finalize ( ) ;
}
