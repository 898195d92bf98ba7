/*
 * Wraps a named native synchronisation object. The static factory builds one from a name and a
 * short access code. Prendre and TenterDePrendre each take a short lock mode, and Lacher takes no
 * argument. All state lives on the native side.
 */
package LanlaVan;

import SyviFen.Booleen;
import SyviFen.Caractere;
import SyviFen.Entrepot;
import SyviFen.Objet;
import SyviFen.PObjet.EnumererProprietes;
import SyviFen.Type;
import SyviFen.UpsException;

public class Synchronisation extends Objet
{
	public native Type 		EstInstanceDe() throws UpsException;
	public native Caractere	NomSynchronisation() throws UpsException;
	public native short 	Acces() throws UpsException;
	
	public native void 		Affecter(Objet objet) throws UpsException;
	public native Booleen 	Egal(Objet objet) throws UpsException;
	public native Booleen 	Different(Objet objet) throws UpsException;
	public native boolean 	Identique(Objet objet) throws UpsException;
	public native void 		Convertir(Objet objet) throws UpsException;
	public native int 		CreeParLeServeur() throws UpsException;
	public native int 		CreeParLeProcessus() throws UpsException;
	public native Entrepot 	CreeDansLEntrepot() throws UpsException;
	public native Objet		Cloner(Entrepot entrepot, short profondeur) throws UpsException;
	public native void 		Exporter() throws UpsException;
	public native Objet 	LirePropriete(Caractere nom) throws UpsException;
	public native void 		EcrirePropriete(Caractere nom, Objet objet) throws UpsException;
	public native Objet 	IncrementerDecrementerPropriete(Caractere nom, boolean incrementer, boolean preIncrementer) throws UpsException;
	public native void 		SupprimerPropriete(Caractere nom) throws UpsException;
	public native Caractere	EnumererProprietes(int numeroProprietes, EnumererProprietes fonction) throws UpsException;
	
	public native void 		Affecter(Synchronisation synchronisation) throws UpsException;
	public native Booleen 	Egal(Synchronisation synchronisation) throws UpsException;
	public native Booleen 	Different(Synchronisation synchronisation) throws UpsException;
	
	/**
	 * The lock-mode codes and the access codes in MLanlaVan both start at 1, so the compiler
	 * accepts a code from either group here.
	 */
	public native void 		Prendre(short verrou) throws UpsException;
	/**
	 * Reports through its boolean return, whereas Prendre returns nothing.
	 */
	public native boolean 	TenterDePrendre(short verrou) throws UpsException;
	public native void 		Lacher() throws UpsException;
	/**
	 * This is a static factory that shares the class name; call it as
	 * Synchronisation.Synchronisation(nom, acces).
	 */
	public static native Synchronisation Synchronisation(Caractere nom, short acces) throws UpsException;
	
	/**
	 * The native release is tied to finalization, so its timing is left to the collector.
	 */
	protected native void		finalize();
}
