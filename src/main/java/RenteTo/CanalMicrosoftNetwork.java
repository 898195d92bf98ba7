/*
 * Exposes a network stream channel to Java as an Objet subclass with native methods only. It
 * shares the read, write, code-page and address signatures of LorlaVia.ICanal and the four
 * client/server calls of MiroTec.CanalTuyauNomme. Its factory with suffix 2 and
 * ConnecterAUnServeur each take an extra Caractere App argument. The class has no static
 * initializer, so its natives link only after a library that provides them is loaded for its class
 * loader. MRenteTo loads renteto_sj in this way. Every method except finalize declares
 * UpsException.
 */
package RenteTo;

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

public class CanalMicrosoftNetwork extends Objet {

	public native Type EstInstanceDe() throws UpsException;

	public native short Mode() throws UpsException;

	public native Caractere NomFlux() throws UpsException;

	public native boolean FinDeFlux() throws UpsException;

	/**
	 * Affecter is overloaded with the class-typed Affecter further down. Java chooses between the
	 * overloads at compile time by the argument's static type.
	 */
	public native void Affecter(Objet Source) throws UpsException;

	public native Booleen Egal(Objet Droite) throws UpsException;

	public native Booleen Different(Objet Droite) throws UpsException;

	public native boolean Identique(Objet Droite) throws UpsException;

	public native void Convertir(Objet Source) throws UpsException;

	public native int CreeParLeServeur() throws UpsException;

	public native int CreeParLeProcessus() throws UpsException;

	public native Entrepot CreeDansLEntrepot() throws UpsException;

	public native Objet Cloner(Entrepot Cible, short Duree) throws UpsException;

	public native void Exporter() throws UpsException;

	public native Objet LirePropriete(Caractere Nom) throws UpsException;

	public native void EcrirePropriete(Caractere Nom, Objet Valeur) throws UpsException;

	public native Objet IncrementerDecrementerPropriete(Caractere Nom, boolean Incrementation, boolean Prefixe) throws UpsException;

	public native void SupprimerPropriete(Caractere Nom) throws UpsException;

	public native Caractere EnumererProprietes(int Rang, EnumererProprietes Retour) throws UpsException;

	public native void Affecter(CanalMicrosoftNetwork Source) throws UpsException;

	public native Booleen Egal(CanalMicrosoftNetwork Droite) throws UpsException;

	public native Booleen Different(CanalMicrosoftNetwork Droite) throws UpsException;

	/**
	 * This static factory takes no arguments and shares the class name, so it is a method, not a
	 * constructor. The variant with suffix 2 takes App and Nom as Caractere plus an int Sens.
	 */
	public static native CanalMicrosoftNetwork CanalMicrosoftNetwork() throws UpsException;

	public static native CanalMicrosoftNetwork CanalMicrosoftNetwork2(Caractere App, Caractere Nom, int Sens) throws UpsException;

	public native void Lire(Lire Flux) throws UpsException;

	public native Entier Lire2(Entier Compteur, Lire2 Flux) throws UpsException;

	public native Entier Lire3(Entier Compteur, Lire3 Flux) throws UpsException;

	public native void Lire4(Lire4 Flux) throws UpsException;

	public native void Lire5(Lire5 Flux) throws UpsException;

	public native Entier LireUneLigne(Entier Limite, LireUneLigne Flux) throws UpsException;

	public native Entier LireUnMot(Entier Limite, LireUnMot Flux) throws UpsException;

	/**
	 * The write methods use distinct names rather than overloads, so the method chosen fixes the
	 * written type.
	 */
	public native void Ecrire(Booleen Flux) throws UpsException;

	public native void Ecrire2(Binaire Flux) throws UpsException;

	public native void Ecrire3(Caractere Flux) throws UpsException;

	public native void Ecrire4(Entier Flux) throws UpsException;

	public native void Ecrire5(Reel Flux) throws UpsException;

	public native void Fermer() throws UpsException;

	public native short LirePageDeCode() throws UpsException;

	public native void ChangerPageDeCode(short PageDeCode) throws UpsException;

	public native Caractere Protocole() throws UpsException;

	/**
	 * SansLeProtocole is a primitive boolean and cannot be null, unlike the Booleen objects that
	 * Ecrire accepts.
	 */
	public native Caractere Adresse(boolean SansLeProtocole) throws UpsException;

	public native void ServirDesClients() throws UpsException;

	public native void AccepterUnClient() throws UpsException;

	public native boolean TenterDAccepterUnClient() throws UpsException;

	/**
	 * Unlike the single-argument ConnecterAUnServeur of CanalTuyauNomme, this one takes both a
	 * Serveur and an App Caractere.
	 */
	public native void ConnecterAUnServeur(Caractere Serveur, Caractere App) throws UpsException;

	/**
	 * This overrides Object.finalize. The JVM runs it at most once, when the object is
	 * unreachable, with no timing guarantee.
	 */
	protected native void finalize();
}
