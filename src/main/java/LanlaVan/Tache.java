/*
 * Wraps a native task. A static factory builds one from a name, an Appel and a restart flag.
 * Accessors read its name, completion, return code, current transaction and restart flag. Control
 * calls change its relative priority, suspend and resume it, stop it with a code, and send it an
 * exception object.
 */
package LanlaVan;

import SyviFen.Appel;
import SyviFen.Booleen;
import SyviFen.Caractere;
import SyviFen.Entrepot;
import SyviFen.Exception;
import SyviFen.Objet;
import SyviFen.PObjet.EnumererProprietes;
import SyviFen.Transaction;
import SyviFen.Type;
import SyviFen.UpsException;

/**
 * A native-backed object with no Java fields. MLanlaVan.TachePrincipale() returns one of these.
 */
public class Tache extends Objet 
{
	public native Type EstInstanceDe() throws UpsException;
	public native Caractere NomTache() throws UpsException;;
	public native boolean EstTerminee() throws UpsException;
	/**
	 * The int read here is the same type that ArreterTache takes as its return code.
	 */
	public native int CodeRetour() throws UpsException;
	public native Transaction TransactionCourante() throws UpsException;
	public native boolean RelancerAutomatiquement() throws UpsException;
	
	public native void Affecter(Objet objet) throws UpsException;
	public native Booleen Egal(Objet objet) throws UpsException;
	public native Booleen Different(Objet objet) throws UpsException;
	public native boolean Identique(Objet objet) throws UpsException;
	public native void Convertir(Objet objet) throws UpsException;
	public native int CreeParLeServeur() throws UpsException;
	public native int CreeParLeProcessus() throws UpsException;
	public native Entrepot CreeDansLEntrepot() throws UpsException;
	public native Objet Cloner(Entrepot entrepot, short profondeur) throws UpsException;
	public native void Exporter() throws UpsException;
	public native Objet LirePropriete(Caractere nom) throws UpsException;
	public native void EcrirePropriete(Caractere nom, Objet objet) throws UpsException;
	public native Objet IncrementerDecrementerPropriete(Caractere nom, boolean incrementer, boolean preIncrementer) throws UpsException;
	public native void SupprimerPropriete(Caractere nom) throws UpsException;
	public native Caractere EnumererProprietes(int numeroProprietes, EnumererProprietes fonction) throws UpsException;
	public native void Affecter(Tache tache) throws UpsException;
	public native Booleen Egal(Tache tache) throws UpsException;
	public native Booleen Different(Tache tache) throws UpsException;
	
	/**
	 * Call as Tache.Tache(nom, fonction, relancerAutomatiquement). Its boolean argument has the
	 * name of the RelancerAutomatiquement accessor above.
	 */
	public static native Tache Tache(Caractere nom, Appel fonction, boolean relancerAutomatiquement) throws UpsException;
	/**
	 * Relative priority is a plain int change for this task, separate from
	 * MLanlaVan.ChangerPriorite and LirePriorite, which take no task.
	 */
	public native void ChangerPrioriteRelative(int variation) throws UpsException;
	public native int LirePrioriteRelative() throws UpsException;
	/**
	 * SuspendreTache and ReprendreTache are two separate calls, and EstSuspendue reads the state
	 * between them.
	 */
	public native void SuspendreTache() throws UpsException;
	public native void ReprendreTache() throws UpsException;
	public native void ArreterTache(int codeRetour) throws UpsException;
	public native boolean EstSuspendue() throws UpsException;
	/**
	 * Exception is SyviFen.Exception, not java.lang.Exception, because of the import. The arguments
	 * match MLanlaVan.EnvoyerExceptionAToutesLesTaches after its first one.
	 */
	public native void EnvoyerException(Exception exception, Caractere nomModule, Caractere nomFonction, Caractere nomFichierSource, Caractere chaine1, Caractere chaine2) throws UpsException;
	
	/**
	 * Whatever native resource the task holds is released only when the collector finalizes this
	 * object.
	 */
	protected native void finalize();
}
