/*
 * Java handle extending Objet whose members are all native. Accessors return a name, a short Unite
 * code and two double space figures. The rest repeats the Objet and composite-property methods
 * seen in CanalTcpIp and Travail, plus overloads taking UniteListee. Unlike CanalTcpIp, it
 * declares no static factory.
 */
package LanlaVan;

import SyviFen.Booleen;
import SyviFen.Caractere;
import SyviFen.Entrepot;
import SyviFen.Objet;
import SyviFen.PObjet.EnumererProprietes;
import SyviFen.Type;
import SyviFen.UpsException;

public class UniteListee extends Objet
{
   native public Type EstInstanceDe() throws UpsException;

   // Accesseurs --------------------------------------------------------

   native public Caractere NomUnite() throws UpsException;

   native public short Unite() throws UpsException;

   /**
    * PlaceLibre and PlaceTotale are separate native calls, so a ratio built from the two combines
    * readings taken at two moments.
    */
   native public double PlaceLibre() throws UpsException;

   native public double PlaceTotale() throws UpsException;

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

   native public Caractere EnumererProprietes(int Index, EnumererProprietes Enumerateur) throws UpsException;

   // Methodes speciales -----------------------------------------------

   native public void Affecter(UniteListee Valeur) throws UpsException;

   /**
    * Java selects this overload at compile time only when the argument's static type is
    * UniteListee; an Objet-typed reference calls Egal(Objet) instead.
    */
   native public Booleen Egal(UniteListee Valeur) throws UpsException;

   native public Booleen Different(UniteListee Valeur) throws UpsException;

   /**
    * The garbage collector may run this at no guaranteed time, or never, so native release should
    * not depend on its timing.
    */
   native protected void finalize();
}
