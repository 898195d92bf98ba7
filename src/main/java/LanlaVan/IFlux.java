/*
 * Declares a native-backed stream with the same read, write, close and code-page members as
 * Fichier, but without positioning or disk operations; every member is native and reports failure
 * as UpsException. Its static factory IFlux() takes no arguments, so unlike Fichier2 it is given
 * no name, mode or code page. ChangerPageDeCode is the declared way to set a code page after
 * creation. Each read method takes a PIFlux holder type, and each numbered Ecrire method takes one
 * SyviFen value type.
 */
package LanlaVan;

import SyviFen.Binaire;
import SyviFen.Booleen;
import SyviFen.Caractere;
import SyviFen.Entier;
import SyviFen.Entrepot;
import SyviFen.Objet;
import SyviFen.PObjet.EnumererProprietes;
import SyviFen.Reel;
import SyviFen.Type;
import SyviFen.UpsException;

import LanlaVan.PIFlux.Lire;
import LanlaVan.PIFlux.Lire2;
import LanlaVan.PIFlux.Lire3;
import LanlaVan.PIFlux.Lire4;
import LanlaVan.PIFlux.Lire5;
import LanlaVan.PIFlux.LireUnMot;
import LanlaVan.PIFlux.LireUneLigne;

public class IFlux extends Objet
{
// --- Proprietes ------------------------------------------------------------

  public native Type EstInstanceDe ( ) throws UpsException;
  /**
   * Mode is a short, the same type that Fichier2 accepts for its mode argument.
   */
  public native short Mode ( ) throws UpsException;
  public native Caractere NomFlux ( ) throws UpsException;
  public native boolean FinDeFlux ( ) throws UpsException;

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

  public native void Affecter(IFlux rhs) throws UpsException;
  public native Booleen Egal(IFlux rhs) throws UpsException;
  public native Booleen Different(IFlux rhs) throws UpsException;

  /**
   * A static method named like the class, not a constructor; it is called as IFlux.IFlux().
   */
  public static native IFlux IFlux() throws UpsException;
  public native void Lire(Lire leFlux) throws UpsException;
  /**
   * Lire2, Lire3, LireUneLigne and LireUnMot take an Entier taille and return an Entier; Lire,
   * Lire4 and Lire5 take just their holder.
   */
  public native Entier Lire2(Entier taille, Lire2 leFlux) throws UpsException;
  public native Entier Lire3(Entier taille, Lire3 leFlux) throws UpsException;
  public native void Lire4(Lire4 leFlux) throws UpsException;
  public native void Lire5(Lire5 leFlux) throws UpsException;
  public native Entier LireUneLigne(Entier taille, LireUneLigne leFlux) throws UpsException;
  public native Entier LireUnMot(Entier taille, LireUnMot leFlux) throws UpsException;
  /**
   * Writes are numbered per value type: Booleen, Binaire, Caractere, Entier and Reel each go to
   * their own Ecrire method.
   */
  public native void Ecrire(Booleen valeur) throws UpsException;
  public native void Ecrire2(Binaire valeur) throws UpsException;
  public native void Ecrire3(Caractere valeur) throws UpsException;
  public native void Ecrire4(Entier valeur) throws UpsException;
  public native void Ecrire5(Reel valeur) throws UpsException;
  public native void Fermer() throws UpsException;
  public native short LirePageDeCode() throws UpsException;
  /**
   * Takes a primitive short, matching what LirePageDeCode returns, so a value read there can be
   * passed straight back.
   */
  public native void ChangerPageDeCode(short pageDeCode) throws UpsException;

// --- Internes -----------------------------------------------------

  protected native void finalize ( ) ;
}
