/*
 * Declares a subclass of Objet whose methods are all native. It exposes the details of a failure
 * as wrapped or primitive values, alongside the common Objet set. Envoyer and Renvoyer are the
 * only methods here that take action on the failure itself.
 */
package SyviFen;

import SyviFen.PObjet.EnumererProprietes;

/**
 * This class shares its simple name with java.lang.Exception, and inside package SyviFen the bare
 * name means this class. It extends Objet, not Throwable, so it cannot be thrown; failures reach
 * Java as UpsException.
 */
public class Exception extends Objet {
    public native Type EstInstanceDe() throws UpsException;
    /**
     * The message comes back as a Caractere object. CodeErreur, NumeroLigne and NumeroColonne give
     * Java ints.
     */
    public native Caractere MessageErreur() throws UpsException;
    public native int CodeErreur() throws UpsException;
    public native Caractere NomException() throws UpsException;
    public native Caractere NomSourceEnErreur() throws UpsException;
    public native int NumeroLigne() throws UpsException;
    public native int NumeroColonne() throws UpsException;
    public native Module ModuleOrigine() throws UpsException;
    /**
     * Returns a short, unlike the int position and code queries above it.
     */
    public native short EffetSurTransaction() throws UpsException;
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
    public native void Affecter(Exception autre) throws UpsException;
    public native Booleen Egal(Exception autre) throws UpsException;
    public native Booleen Different(Exception autre) throws UpsException;
    /**
     * All five parameters are Caractere, so arguments must be wrapped objects rather than Java
     * Strings, and their order decides their meaning.
     */
    public native void Envoyer(Caractere nom, Caractere msg, Caractere nomModule, Caractere designation, Caractere source) throws UpsException;
    /**
     * Takes no argument, unlike Envoyer, so it works only from state this object already holds.
     */
    public native void Renvoyer() throws UpsException;
    protected native void finalize();
}
