/*
 * Declares a native-backed object exposing a file name and a directory flag. It carries the same
 * generic property, comparison, cloning and conversion operations as the other Objet subclasses
 * here, all native and failing with UpsException. This class declares no factory.
 */
package LanlaVan;

import SyviFen.Booleen;
import SyviFen.Caractere;
import SyviFen.Entrepot;
import SyviFen.Objet;
import SyviFen.PObjet.EnumererProprietes;
import SyviFen.Type;
import SyviFen.UpsException;

public class FichierListe extends Objet
{
// --- Proprietes ------------------------------------------------------------

  public native Type EstInstanceDe ( ) throws UpsException;
  public native Caractere NomFichier ( ) throws UpsException;
  /**
   * Returns a primitive boolean, so it can be used in Java conditions without unwrapping.
   */
  public native boolean EstUnRepertoire ( ) throws UpsException;

// --- Methodes --------------------------------------------------------------

  public native void Affecter ( Objet rhs ) throws UpsException;
  public native Booleen Egal ( Objet rhs ) throws UpsException;
  public native Booleen Different ( Objet rhs ) throws UpsException;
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
   * Typed overloads chosen at compile time when the argument's static type is FichierListe;
   * otherwise the Objet versions above apply.
   */
  public native void Affecter(FichierListe rhs) throws UpsException;
  public native Booleen Egal(FichierListe rhs) throws UpsException;
  public native Booleen Different(FichierListe rhs) throws UpsException;

// --- Internes -----------------------------------------------------

  protected native void finalize ( ) ;
}
