/*
 * Declares a subclass of Objet whose methods are all native. It adds typed equality and four
 * ordering comparisons against another IEspaceMetre, each returning a Booleen object.
 */
package SyviFen;

import SyviFen.PObjet.EnumererProprietes;

public class IEspaceMetre extends Objet {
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
    public native void Affecter(IEspaceMetre autre) throws UpsException;
    public native Booleen Egal(IEspaceMetre autre) throws UpsException;
    public native Booleen Different(IEspaceMetre autre) throws UpsException;
    /**
     * Each comparison accepts only an IEspaceMetre. An Entier argument would instead need Entier's
     * own comparison methods.
     */
    public native Booleen InferieurOuEgal(IEspaceMetre autre) throws UpsException;
    public native Booleen SuperieurOuEgal(IEspaceMetre autre) throws UpsException;
    public native Booleen Inferieur(IEspaceMetre autre) throws UpsException;
    public native Booleen Superieur(IEspaceMetre autre) throws UpsException;
    protected native void finalize();
}
