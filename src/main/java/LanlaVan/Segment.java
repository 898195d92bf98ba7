/*
 * Wraps a native segment object. It exposes its access code and a use count alongside the generic
 * Objet operations. No static factory is declared here, and the class keeps no Java fields, so
 * each accessor asks the native side afresh.
 */
package LanlaVan;

import SyviFen.Booleen;
import SyviFen.Caractere;
import SyviFen.Entrepot;
import SyviFen.Objet;
import SyviFen.PObjet.EnumererProprietes;
import SyviFen.Type;
import SyviFen.UpsException;

public class Segment extends Objet 
{
	public native Type		EstInstanceDe() throws UpsException;
	/**
	 * Returns a short from the MLanlaVan AccesSegment codes, 1 to 3.
	 */
	public native short 	AccesSegment() throws UpsException;
	
	public native void 		Affecter(Objet objet) throws UpsException;
	public native Booleen 	Egal(Objet objet) throws UpsException;
	public native Booleen 	Different(Objet objet) throws UpsException;
	public native boolean 	Identique(Objet objet) throws UpsException;
	public native void 		Convertir(Objet objet) throws UpsException;
	public native int 		CreeParLeServeur() throws UpsException;
	public native int 		CreeParLeProcessus() throws UpsException;
	public native Entrepot 	CreeDansLEntrepot() throws UpsException;
	public native Objet 	Cloner(Entrepot entrepot, short profondeur) throws UpsException;
	public native void 		Exporter() throws UpsException;
	public native Objet 	LirePropriete(Caractere nom) throws UpsException;
	public native void 		EcrirePropriete(Caractere nom, Objet objet) throws UpsException;
	public native Objet 	IncrementerDecrementerPropriete(Caractere nom, boolean incrementer, boolean preIncrementer) throws UpsException;
	public native void 		SupprimerPropriete(Caractere nom) throws UpsException;
	public native Caractere	EnumererProprietes(int numeroProprietes, EnumererProprietes fonction) throws UpsException;
	
	/**
	 * The compiler chooses these Segment overloads at compile time from the argument's static
	 * type; an argument held as Objet goes to the Objet forms.
	 */
	public native void 		Affecter(Segment segment) throws UpsException;
	public native Booleen 	Egal(Segment segment) throws UpsException;
	public native Booleen 	Different(Segment segment) throws UpsException;
	/**
	 * Returned as an int and read on every call, since no count is cached in Java.
	 */
	public native int		NbUtilisations() throws UpsException;
	
	/**
	 * Freeing the native side depends on finalization, whose timing the collector decides.
	 */
	protected native void	finalize();
}
