/*
 * Java handle extending Objet in which every member is native, so all behaviour lives in native
 * code. Accessors return a name, a short Etat, an error code and message, a FileDAttente, a
 * Calendrier and scheduling values. Four Planifier methods set scheduling from an earliest Date, a
 * latest Date, a Liste or a Calendrier, each with Option and EnInstruction ints, and typed
 * LireValeur methods read values by index.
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

public class Travail extends Objet
{
   native public Type EstInstanceDe() throws UpsException;

   // Accesseurs --------------------------------------------------------

   native public Caractere NomTravail() throws UpsException;

   native public short Etat() throws UpsException;

   native public Caractere MessageErreur() throws UpsException;

   native public int CodeErreur() throws UpsException;

   /**
    * FileDAttente and Calendrier come from this same LanlaVan package, which is why neither is
    * imported.
    */
   native public FileDAttente File() throws UpsException;

   native public short Planification() throws UpsException;

   native public int Priorite() throws UpsException;

   native public Date DatePlanification() throws UpsException;

   native public int Duree() throws UpsException;

   native public int Numero() throws UpsException;

   native public Calendrier CalendrierDExecution() throws UpsException;

   // Methodes du p-objet ses egaux-------------------------------------

   native public void Affecter(Objet Valeur) throws UpsException;

   native public Booleen Egal(Objet Valeur) throws UpsException;

   native public Booleen Different(Objet Valeur) throws UpsException;

   native public boolean Identique(Objet Valeur) throws UpsException;

   native public void Convertir(Objet Valeur) throws UpsException;

   native public int CreeParLeServeur() throws UpsException;

   native public int CreeParLeProcessus() throws UpsException;

   native public Entrepot CreeDansLEntrepot() throws UpsException;

   native public Objet Cloner(Entrepot Entrepot, short Option) throws UpsException;

   native public void Exporter() throws UpsException;

   // P-objet des objets composites --------------------------------------

   native public Objet LirePropriete(Caractere Nom) throws UpsException;

   native public void EcrirePropriete(Caractere Nom, Objet Valeur) throws UpsException;

   native public Objet IncrementerDecrementerPropriete(Caractere Nom, boolean Croissant, boolean Prefixe) throws UpsException;

   native public void SupprimerPropriete(Caractere Nom) throws UpsException;

   /**
    * The parameter type is the imported SyviFen.PObjet.EnumererProprietes holder, which shares its
    * simple name with this method.
    */
   native public Caractere EnumererProprietes(int Index, EnumererProprietes Enumerateur) throws UpsException;

   // Methodes speciales -----------------------------------------------

   native public void Affecter(Travail Valeur) throws UpsException;

   /**
    * Java picks this Travail overload at compile time only when the argument's static type is
    * Travail; an Objet-typed reference goes to Egal(Objet).
    */
   native public Booleen Egal(Travail Valeur) throws UpsException;

   native public Booleen Different(Travail Valeur) throws UpsException;

   // Monteurs ---------------------------------------------------------

   native public void PlanifierAuPlusTot(Date DateAuPlusTot, int Option, int EnInstruction) throws UpsException;

   native public void PlanifierAuPlusTard(Date DateAuPlusTard, int Option, int EnInstruction) throws UpsException;

   /**
    * Unlike the other Planifier methods, this one takes a Liste, named File, rather than a Date or
    * Calendrier.
    */
   native public void PlanifierApres(Liste File, int Option, int EnInstruction) throws UpsException;

   native public void PlanifierPeriodiquement(Calendrier Calendrier, int Option, int EnInstruction) throws UpsException;

   native public void Supprimer() throws UpsException;

   /**
    * The four LireValeur methods take the same int Index and differ only in return type, so the
    * caller's choice of method fixes the type read.
    */
   native public short LireValeurEnumere(int Index) throws UpsException;

   native public int LireValeurEntier(int Index) throws UpsException;

   native public double LireValeurReel(int Index) throws UpsException;

   native public Objet LireValeurObjet(int Index) throws UpsException;

   /**
    * The garbage collector may call this at no guaranteed time, or never, so it cannot be counted
    * on to run promptly.
    */
   native protected void finalize();
}
