/*
 * Binds a server object to Java as an Objet subclass whose methods are all native and linked
 * through JNI. Apart from three Caractere accessors, it offers the same assignment, comparison,
 * cloning and property operations as the stream classes. The class has no static initializer, so
 * its natives resolve only after a library that provides them is loaded for this class loader.
 */
package LorlaVia;

import SyviFen.Booleen;
import SyviFen.Caractere;
import SyviFen.Entrepot;
import SyviFen.Objet;
import SyviFen.PObjet.EnumererProprietes;
import SyviFen.Type;
import SyviFen.UpsException;

/**
 * The only public factory here takes six arguments; MLorlaVia.ServeurLocal is another way to obtain
 * an instance.
 */
public class Serveur extends Objet {

	public native Type EstInstanceDe() throws UpsException;

	public native Caractere NomServeur() throws UpsException;

	public native Caractere NomNoeud() throws UpsException;

	public native Caractere AdresseServeur() throws UpsException;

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

	/**
	 * The Serveur-typed overloads are chosen only when the argument's static type is Serveur. An
	 * argument typed Objet goes to the Objet versions above.
	 */
	public native void Affecter(Serveur Source) throws UpsException;

	public native Booleen Egal(Serveur Droite) throws UpsException;

	public native Booleen Different(Serveur Droite) throws UpsException;

	/**
	 * This static method is named like the class and is called as Serveur.Serveur(...). Its last
	 * parameter is also named Serveur, which Java keeps apart from the type by context.
	 * NbClientsMax, Version and Service are primitive ints and cannot be null.
	 */
	public static native Serveur Serveur(Caractere App, int NbClientsMax, int Version, int Service, Caractere Protocole, Caractere Serveur) throws UpsException;

	/**
	 * This overrides Object.finalize. The JVM may run it at most once, after the object is
	 * unreachable, with no guarantee about when.
	 */
	protected native void finalize();
}
