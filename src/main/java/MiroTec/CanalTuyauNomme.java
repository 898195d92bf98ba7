/*
 * Mirrors the stream surface of LorlaVia.ICanal as a native Objet subclass. It adds a second
 * factory and four client/server calls. Every method is native, so the JNI bindings in the library
 * MMiroTec loads for this package must supply them, because the class has no static initializer. A
 * channel comes from one of the two static factories. It is then read through LanlaVan.PIFlux
 * arguments, written one SyviFen value type per method, and all methods except finalize declare
 * UpsException.
 */
package MiroTec;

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

public class CanalTuyauNomme extends Objet {

	public native Type EstInstanceDe() throws UpsException;

	public native short Mode() throws UpsException;

	public native Caractere NomFlux() throws UpsException;

	public native boolean FinDeFlux() throws UpsException;

	/**
	 * Affecter is overloaded with Affecter(CanalTuyauNomme). The compiler chooses between the
	 * overloads by the argument's static type, so passing an instance through an Objet variable
	 * selects this one.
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

	public native void Affecter(CanalTuyauNomme Source) throws UpsException;

	public native Booleen Egal(CanalTuyauNomme Droite) throws UpsException;

	public native Booleen Different(CanalTuyauNomme Droite) throws UpsException;

	/**
	 * This static factory is named like the class, so it is called as
	 * CanalTuyauNomme.CanalTuyauNomme(). The variant with suffix 2 takes a Caractere name and an
	 * int Sens.
	 */
	public static native CanalTuyauNomme CanalTuyauNomme() throws UpsException;

	public static native CanalTuyauNomme CanalTuyauNomme2(Caractere Nom, int Sens) throws UpsException;

	public native void Lire(Lire Flux) throws UpsException;

	public native Entier Lire2(Entier Compteur, Lire2 Flux) throws UpsException;

	public native Entier Lire3(Entier Compteur, Lire3 Flux) throws UpsException;

	public native void Lire4(Lire4 Flux) throws UpsException;

	public native void Lire5(Lire5 Flux) throws UpsException;

	public native Entier LireUneLigne(Entier Limite, LireUneLigne Flux) throws UpsException;

	public native Entier LireUnMot(Entier Limite, LireUnMot Flux) throws UpsException;

	/**
	 * The write methods use distinct names rather than overloads, so the written type depends on
	 * which one is called.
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

	public native Caractere Adresse(boolean SansLeProtocole) throws UpsException;

	/**
	 * Of these four calls, only TenterDAccepterUnClient returns a value, a primitive boolean.
	 * ConnecterAUnServeur takes a single Caractere, unlike the two-argument form in RenteTo.
	 */
	public native void ServirDesClients() throws UpsException;

	public native void AccepterUnClient() throws UpsException;

	public native boolean TenterDAccepterUnClient() throws UpsException;

	public native void ConnecterAUnServeur(Caractere Serveur) throws UpsException;

	/**
	 * This overrides Object.finalize. The garbage collector may call it at most once and at no
	 * guaranteed time.
	 */
	protected native void finalize();
}
