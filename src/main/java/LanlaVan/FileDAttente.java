/*
 * Declares a native-backed object whose elements are Travail instances, reached either directly or
 * through int iterator handles; every member is native and reports failure as UpsException.
 * AllouerIterateur returns the int handle type that LibererIterateur accepts and that the
 * Parcours, Suivant, Precedent, Element and NumeroElement methods take. PremierElement and
 * DernierElement need no handle. Further calls report counts and scheduled dates, and suspend,
 * resume or switch the journal.
 */
package LanlaVan;

import SyviFen.Booleen;
import SyviFen.Caractere;
import SyviFen.Date;
import SyviFen.Entier;
import SyviFen.Entrepot;
import SyviFen.Module;
import SyviFen.Objet;
import SyviFen.PObjet.EnumererProprietes;
import SyviFen.Type;
import SyviFen.UpsException;

public class FileDAttente extends Objet
{
// --- Proprietes ------------------------------------------------------------

  public native Type EstInstanceDe ( ) throws UpsException;
  public native Caractere NomFile ( ) throws UpsException;
  public native int NbServeurs ( ) throws UpsException;
  /**
   * Returns a SyviFen Module object rather than a name or an id.
   */
  public native Module ModuleOrigine ( ) throws UpsException;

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

  public native void Affecter(FileDAttente rhs) throws UpsException;
  public native Booleen Egal(FileDAttente rhs) throws UpsException;
  public native Booleen Different(FileDAttente rhs) throws UpsException;

  public native Travail ParcoursAuDebut(int iterateur) throws UpsException;
  public native Travail ParcoursALaFin(int iterateur) throws UpsException;
  /**
   * ParcoursAuMilieu is the one method here that takes a position, as an Entier object, and
   * NumeroElement returns one; the iterator itself stays a primitive int.
   */
  public native Travail ParcoursAuMilieu(Entier position, int iterateur) throws UpsException;
  public native Travail Suivant(int iterateur) throws UpsException;
  public native Travail Precedent(int iterateur) throws UpsException;
  public native Travail PremierElement() throws UpsException;
  public native Travail DernierElement() throws UpsException;
  public native Entier NumeroElement(int iterateur) throws UpsException;
  public native Travail Element(int iterateur) throws UpsException;
  /**
   * The returned int is the same handle type consumed by the navigation methods above and released
   * by LibererIterateur.
   */
  public native int AllouerIterateur() throws UpsException;
  public native void LibererIterateur(int iterateur) throws UpsException;
  /**
   * Returns a primitive int, while the dates below come back as SyviFen Date objects.
   */
  public native int NbTravaux() throws UpsException;
  public native Date DatePremierTravailPlanifie() throws UpsException;
  public native Date DateDernierTravailPlanifie() throws UpsException;
  public native void Suspendre() throws UpsException;
  public native void Reprendre() throws UpsException;
  /**
   * A single boolean switch rather than separate enable and disable calls.
   */
  public native void ActiverJournal(boolean actif) throws UpsException;

// --- Internes -----------------------------------------------------

  protected native void finalize ( ) ;
}
