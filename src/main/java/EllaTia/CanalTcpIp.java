package EllaTia;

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

import EllaTia.PCanalTcpIp.AccepterUnClient;
import EllaTia.PCanalTcpIp.AccepterUnClient2;
import EllaTia.PCanalTcpIp.TenterDAccepterUnClient;
import EllaTia.PCanalTcpIp.TenterDAccepterUnClient2;

/**
 * Java handle for a TCP/IP channel in which every member is native. Java constructors cannot be
 * native, so instances come from the static factories CanalTcpIp and CanalTcpIp2. Methods with
 * number suffixes, such as Lire2 to Lire5 and Ecrire2 to Ecrire5, share the source operation named
 * in the comment above them and differ only in value type. Reads and accepts return extra values
 * through holder objects from LanlaVan.PIFlux and EllaTia.PCanalTcpIp, whose public fields the call
 * sets.
 */
public class CanalTcpIp extends Objet
{
   native public Type EstInstanceDe() throws UpsException;

   // Accesseurs --------------------------------------------------------

   native public short Mode() throws UpsException;

   native public Caractere NomFlux() throws UpsException;

   /**
    * FinDeFlux gives a primitive boolean, unlike Egal and Different, which return a Booleen
    * object.
    */
   native public boolean FinDeFlux() throws UpsException;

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

   native public void Affecter(CanalTcpIp Valeur) throws UpsException;

   /**
    * The overload is chosen by the argument's static type, so a CanalTcpIp held in an Objet
    * variable calls the Objet versions above.
    */
   native public Booleen Egal(CanalTcpIp Valeur) throws UpsException;

   native public Booleen Different(CanalTcpIp Valeur) throws UpsException;

   // Constructeurs -----------------------------------------------------------------------

   // EllaTia::CanalTcpIp.CanalTcpIp()
   native public static CanalTcpIp CanalTcpIp() throws UpsException;

   // EllaTia::CanalTcpIp.CanalTcpIp(SyviFen::Caractere Nom, int Port, int Mode)
   native public static CanalTcpIp CanalTcpIp2(Caractere Nom, int Port, int Mode) throws UpsException;

   // Methodes -----------------------------------------------------------------------------

   // EllaTia::CanalTcpIp.Lire()
   native public void Lire(Lire Lire) throws UpsException;

   // EllaTia::CanalTcpIp.Lire()
   native public Entier Lire2(Entier NombreDeValeurs, Lire2 Lire) throws UpsException;

   // EllaTia::CanalTcpIp.Lire()
   native public Entier Lire3(Entier NombreDeValeurs, Lire3 Lire) throws UpsException;

   // EllaTia::CanalTcpIp.Lire()
   native public void Lire4(Lire4 Lire) throws UpsException;

   // EllaTia::CanalTcpIp.Lire()
   native public void Lire5(Lire5 Lire) throws UpsException;

   // EllaTia::CanalTcpIp.LireUneLigne()
   native public Entier LireUneLigne(Entier NombreDeCaracteres, LireUneLigne LireUneLigne) throws UpsException;

   // EllaTia::CanalTcpIp.LireUnMot()
   native public Entier LireUnMot(Entier NombreDeCaracteres, LireUnMot LireUnMot) throws UpsException;

   // EllaTia::CanalTcpIp.Ecrire()
   native public void Ecrire(Booleen Valeur) throws UpsException;

   // EllaTia::CanalTcpIp.Ecrire()
   native public void Ecrire2(Binaire Valeur) throws UpsException;

   // EllaTia::CanalTcpIp.Ecrire()
   native public void Ecrire3(Caractere Valeur) throws UpsException;

   // EllaTia::CanalTcpIp.Ecrire()
   native public void Ecrire4(Entier Valeur) throws UpsException;

   // EllaTia::CanalTcpIp.Ecrire()
   native public void Ecrire5(Reel Valeur) throws UpsException;

   // EllaTia::CanalTcpIp.Fermer()
   native public void Fermer() throws UpsException;

   // EllaTia::CanalTcpIp.LirePageDeCode()
   native public short LirePageDeCode() throws UpsException;

   // EllaTia::CanalTcpIp.ChangerPageDeCode()
   native public void ChangerPageDeCode(short PageDeCode) throws UpsException;

   // EllaTia::CanalTcpIp.Protocole()
   native public Caractere Protocole() throws UpsException;

   // EllaTia::CanalTcpIp.Adresse()
   native public Caractere Adresse(boolean Complete) throws UpsException;

   // EllaTia::CanalTcpIp.ServirDesClients()
   native public void ServirDesClients(int NombreDeClients) throws UpsException;

   // EllaTia::CanalTcpIp.AccepterUnClient()
   native public void AccepterUnClient(AccepterUnClient Valeur) throws UpsException;

   // EllaTia::CanalTcpIp.AccepterUnClient()
   native public void AccepterUnClient2(AccepterUnClient2 Valeur) throws UpsException;

   // EllaTia::CanalTcpIp.TenterDAccepterUnClient()
   native public boolean TenterDAccepterUnClient(TenterDAccepterUnClient Valeur) throws UpsException;

   // EllaTia::CanalTcpIp.TenterDAccepterUnClient()
   native public boolean TenterDAccepterUnClient2(TenterDAccepterUnClient2 Valeur) throws UpsException;

   // EllaTia::CanalTcpIp.ConnecterAUnServeur()
   native public void ConnecterAUnServeur(int Ip1, int Ip2, int Ip3, int Ip4, int Port) throws UpsException;

   // EllaTia::CanalTcpIp.ConnecterAUnServeur()
   native public void ConnecterAUnServeur2(Caractere Proprietaire, Caractere Serveur) throws UpsException;

   /**
    * The JVM calls finalize at an unspecified time, possibly never, so closing belongs in an
    * explicit Fermer call rather than in collection.
    */
   native protected void finalize();
}
