/*
 * Exposes a user as a Java handle whose declared methods are all native, and the class declares no
 * fields. A user is made by the static factory Utilisateur from a name, password and description,
 * then changed through the Modifier methods and removed with Supprimer. No method here takes a
 * Role, so membership is set through Role.AjouterUtilisateur and Role.SupprimerUtilisateur, while
 * RoleDHabilitation only returns one.
 */
package BribeVan;

import SyviFen.Booleen;
import SyviFen.Caractere;
import SyviFen.Date;
import SyviFen.Entrepot;
import SyviFen.Objet;
import SyviFen.PObjet.EnumererProprietes;
import SyviFen.Type;
import SyviFen.UpsException;

import LanlaVan.Calendrier;

public class Utilisateur
extends Objet
{
	public native Type EstInstanceDe() throws UpsException;
	public native Caractere Nom() throws UpsException;
	public native Caractere Description() throws UpsException;
	public native int Numero() throws UpsException;
	/**
	 * These three getters pair with ModifierCalendrier and ModifierHeure below, which set the same
	 * calendar and time values.
	 */
	public native Calendrier CalendrierDeConnexion() throws UpsException;
	public native Date HeureDebut() throws UpsException;
	public native Date HeureFin() throws UpsException;
	public native Role RoleDHabilitation() throws UpsException;
	public native void Affecter(Objet valeur) throws UpsException;
	public native Booleen Egal(Objet valeur) throws UpsException;
	public native Booleen Different(Objet valeur) throws UpsException;
	public native boolean Identique(Objet valeur) throws UpsException;
	public native void Convertir(Objet valeur) throws UpsException;
	public native int CreeParLeServeur() throws UpsException;
	public native int CreeParLeProcessus() throws UpsException;
	public native Entrepot CreeDansLEntrepot() throws UpsException;
	public native Objet Cloner(Entrepot entrepot, short fonction) throws UpsException;
	public native void Exporter() throws UpsException;
	public native Objet LirePropriete(Caractere cle) throws UpsException;
	public native void EcrirePropriete(Caractere cle, Objet valeur) throws UpsException;
	public native Objet IncrementerDecrementerPropriete(Caractere cle, boolean incrementer, boolean post) throws UpsException;
	public native void SupprimerPropriete(Caractere cle) throws UpsException;
	public native Caractere EnumererProprietes(int indice, EnumererProprietes flags) throws UpsException;
	public native void Affecter(Utilisateur valeur) throws UpsException;
	public native Booleen Egal(Utilisateur valeur) throws UpsException;
	public native Booleen Different(Utilisateur valeur) throws UpsException;
	/**
	 * This is a static factory sharing the class name, not a constructor, so callers write
	 * Utilisateur.Utilisateur(nom, motDePasse, description).
	 */
	public native static Utilisateur Utilisateur(Caractere nom, Caractere motDePasse, Caractere description) throws UpsException;
	/**
	 * The change takes the current password as well as the new one, so a caller cannot set a
	 * password without supplying the old one.
	 */
	public native void ModifierMotDePasse(Caractere ancienMotDePasse, Caractere nouveauMotDePasse) throws UpsException;
	public native void ModifierCalendrier(Calendrier calendrier) throws UpsException;
	/**
	 * Start and end are set together in one call, so there is no way to change only one bound.
	 */
	public native void ModifierHeure(Date heureDebut, Date heureFin) throws UpsException;
	public native void Supprimer() throws UpsException;
	/**
	 * Runs only when the garbage collector reclaims the handle, separately from the explicit
	 * Supprimer.
	 */
	protected native void finalize();
}
