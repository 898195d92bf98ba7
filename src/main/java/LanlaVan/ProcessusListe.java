/*
 * Presents one process as native accessors for its program name, number, priority and elapsed,
 * system and user times, plus the generic Objet operations. Like Segment, it declares no static
 * factory.
 */
package LanlaVan;

import SyviFen.Booleen;
import SyviFen.Caractere;
import SyviFen.Entrepot;
import SyviFen.Objet;
import SyviFen.PObjet.EnumererProprietes;
import SyviFen.Type;
import SyviFen.UpsException;

/**
 * A native-backed object with no Java fields. MLanlaVan.ProcessusListe() returns its Type.
 */
public class ProcessusListe extends Objet 
{
	public native Type 		EstInstanceDe() throws UpsException;
	public native Caractere NomProgramme() throws UpsException;
	/**
	 * Numero is an int, the type that MLanlaVan.ArreterProcessus and LireCodeRetour take as a
	 * process number.
	 */
	public native int 		Numero() throws UpsException;
	public native int 		Priorite() throws UpsException;
	/**
	 * The three times are doubles, and MLanlaVan.LireTempsProcessus also returns a double.
	 */
	public native double 	TempsEcoule() throws UpsException;
	public native double 	TempsSysteme() throws UpsException;
	public native double 	TempsUtilisateur() throws UpsException;
	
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
	public native Objet		LirePropriete(Caractere nom) throws UpsException;
	public native void 		EcrirePropriete(Caractere nom, Objet objet) throws UpsException;
	public native Objet 	IncrementerDecrementerPropriete(Caractere nom, boolean incrementer, boolean preIncrementer) throws UpsException;
	public native void 		SupprimerPropriete(Caractere nom) throws UpsException;
	public native Caractere EnumererProprietes(int numeroProprietes, EnumererProprietes fonction) throws UpsException;
	
	/**
	 * The compiler picks these typed overloads when the argument's static type is ProcessusListe;
	 * the Objet forms above serve every other argument.
	 */
	public native void 		Affecter(ProcessusListe processusListe) throws UpsException;
	public native Booleen 	Egal(ProcessusListe processusListe) throws UpsException;
	public native Booleen 	Different(ProcessusListe processusListe) throws UpsException;
	
	/**
	 * The native release runs only when the collector finalizes the object, which may happen late
	 * or not at all.
	 */
	protected native void	finalize();
}
