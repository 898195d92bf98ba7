/*
 * Declares a subclass of Objet whose methods are all native. It pairs the common Objet set with
 * equality and ordering against another Enumere, each returning a Booleen object. Failures surface
 * as UpsException.
 */
package SyviFen;

import SyviFen.PObjet.EnumererProprietes;

public class Enumere extends Objet {
    public native Type EstInstanceDe() throws UpsException;
    public native void Affecter(Objet obj) throws UpsException;
    public native Booleen Egal(Objet obj) throws UpsException;
    public native Booleen Different(Objet obj) throws UpsException;
    public native boolean Identique(Objet obj) throws UpsException;
    public native void Convertir(Objet obj) throws UpsException;
    public native int CreeParLeServeur() throws UpsException;
    public native int CreeParLeProcessus() throws UpsException;
    public native Entrepot CreeDansLEntrepot() throws UpsException;
    public native Objet Cloner(Entrepot memoire, short generationSouhaitee) throws UpsException;
    public native void Exporter() throws UpsException;
    public native Objet LirePropriete(Caractere prop) throws UpsException;
    public native void EcrirePropriete(Caractere prop, Objet valeur) throws UpsException;
    public native Objet IncrementerDecrementerPropriete(Caractere prop, boolean suffixe, boolean decrementer) throws UpsException;
    public native void SupprimerPropriete(Caractere prop) throws UpsException;
    public native Caractere EnumererProprietes(int accesMinimum, EnumererProprietes parametre) throws UpsException;
    public native void Affecter(Enumere autre) throws UpsException;
    public native Booleen Egal(Enumere autre) throws UpsException;
    public native Booleen Different(Enumere autre) throws UpsException;
    /**
     * Each of the four ordering comparisons accepts only an Enumere. Comparing against an Entier
     * therefore has no matching overload here and fails to compile.
     */
    public native Booleen InferieurOuEgal(Enumere autre) throws UpsException;
    public native Booleen SuperieurOuEgal(Enumere autre) throws UpsException;
    public native Booleen Inferieur(Enumere autre) throws UpsException;
    public native Booleen Superieur(Enumere autre) throws UpsException;
    /**
     * A static factory despite sharing the class name, called as Enumere.Enumere(), with no
     * argument.
     */
    public static native Enumere Enumere() throws UpsException;
    protected native void finalize();
}
