/*
 * Exposes a stream-like object to Java as an Objet subclass whose methods are all native, so its
 * behaviour sits in compiled code reached through JNI and only the signatures are visible here.
 * The class has no static initializer of its own, so its natives link only once a library that
 * supplies them is loaded for its class loader. MLorlaVia's static block loads lorlavia_sj in this
 * way. Instances come from the static factory ICanal(). Reads take a LanlaVan.PIFlux argument,
 * writes take one SyviFen value type per method, and every method except finalize declares
 * UpsException.
 */
package LorlaVia;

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

public class ICanal extends Objet {

	public native Type EstInstanceDe() throws UpsException;

	public native short Mode() throws UpsException;

	public native Caractere NomFlux() throws UpsException;

	public native boolean FinDeFlux() throws UpsException;

	/**
	 * Affecter is overloaded with Affecter(ICanal) further down. Java picks the overload at
	 * compile time from the argument's static type, so an ICanal held in a variable typed Objet
	 * reaches this version.
	 */
	public native void Affecter(Objet Source) throws UpsException;

	public native Booleen Egal(Objet Droite) throws UpsException;

	public native Booleen Different(Objet Droite) throws UpsException;

	/**
	 * Identique returns a primitive boolean, while Egal and Different return Booleen objects.
	 */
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

	public native void Affecter(ICanal Source) throws UpsException;

	public native Booleen Egal(ICanal Droite) throws UpsException;

	public native Booleen Different(ICanal Droite) throws UpsException;

	/**
	 * This is a static method that shares the class name, not a constructor: it has a return type
	 * and is called as ICanal.ICanal().
	 */
	public static native ICanal ICanal() throws UpsException;

	public native void Lire(Lire Flux) throws UpsException;

	/**
	 * The method name Lire2 and its parameter type Lire2 live in separate namespaces, so Java
	 * resolves each by context. The same holds for the other Lire and LireUn methods.
	 */
	public native Entier Lire2(Entier Compteur, Lire2 Flux) throws UpsException;

	public native Entier Lire3(Entier Compteur, Lire3 Flux) throws UpsException;

	public native void Lire4(Lire4 Flux) throws UpsException;

	public native void Lire5(Lire5 Flux) throws UpsException;

	public native Entier LireUneLigne(Entier Limite, LireUneLigne Flux) throws UpsException;

	public native Entier LireUnMot(Entier Limite, LireUnMot Flux) throws UpsException;

	/**
	 * The write methods carry distinct names instead of overloads, so the method chosen fixes the
	 * written type, not the static type of the argument.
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
	 * This overrides Object.finalize. The JVM calls it at most once, after the object becomes
	 * unreachable, at no guaranteed time and possibly not before exit.
	 */
	protected native void finalize();
}
