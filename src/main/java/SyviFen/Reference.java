/*
 * Declares the Java side of a reference value in which every member is a native method, so the
 * class holds no Java fields and any state lives behind the native calls. Callers get an instance
 * from the static factory Reference, then read or replace what it holds with the two Valeur
 * overloads. Every call may throw UpsException, which extends Throwable, so a plain catch
 * (Exception e) does not stop it.
 */
package SyviFen;

import SyviFen.PObjet.EnumererProprietes;

public class Reference extends Objet   {
    public native Type EstInstanceDe() throws UpsException;
    /**
     * The getter and setter share the name Valeur; the one-argument form takes the new value and
     * returns nothing.
     */
    public native Objet Valeur() throws UpsException;
    public native void Valeur(Objet valeur) throws UpsException;
    public native void Affecter(Objet valeur) throws UpsException;
    public native Booleen Egal(Objet valeur) throws UpsException;
    public native Booleen Different(Objet valeur) throws UpsException;
    public native boolean Identique(Objet valeur) throws UpsException;
    public native void Convertir(Objet variable) throws UpsException;
    public native int CreeParLeServeur() throws UpsException;
    public native int CreeParLeProcessus() throws UpsException;
    public native Entrepot CreeDansLEntrepot() throws UpsException;
    public native Objet Cloner(Entrepot cible, short mode) throws UpsException;
    public native void Exporter() throws UpsException;
    public native Objet LirePropriete(Caractere nom) throws UpsException;
    public native void EcrirePropriete(Caractere nom, Objet valeur) throws UpsException;
    public native Objet IncrementerDecrementerPropriete(Caractere nom, boolean sens, boolean mode) throws UpsException;
    public native void SupprimerPropriete(Caractere propriete) throws UpsException;
    public native Caractere EnumererProprietes(int position, EnumererProprietes mode) throws UpsException;
    /**
     * Java picks between this and Affecter(Objet) by the argument's static type at compile time,
     * so a Reference held in an Objet variable reaches the Objet overload.
     */
    public native void Affecter(Reference valeur) throws UpsException;
    public native Booleen Egal(Reference valeur) throws UpsException;
    public native Booleen Different(Reference valeur) throws UpsException;
    /**
     * This is a static method, not a constructor, because it has a return type; the class itself
     * declares no constructor.
     */
    public static native Reference Reference(Type type, Objet valeur) throws UpsException;
    protected native void finalize();
}
