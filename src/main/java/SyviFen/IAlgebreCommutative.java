/*
 * Declares a subclass of Objet whose methods are all native. It adds arithmetic whose operands and
 * results are all IAlgebreCommutative. Entier extends Objet, not this class, so an Entier cannot
 * be passed where this type is expected.
 */
package SyviFen;

import SyviFen.PObjet.EnumererProprietes;

public class IAlgebreCommutative extends Objet {
    public native Type EstInstanceDe() throws UpsException;
    /**
     * There are no Affecter, Egal or Different overloads typed to this class, so every such call
     * goes to the Objet versions.
     */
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
    public native IAlgebreCommutative Additionner(IAlgebreCommutative autre) throws UpsException;
    /**
     * Takes no operand besides this object, while Soustraire2 takes a second one. The two are
     * separate names rather than overloads.
     */
    public native IAlgebreCommutative Soustraire() throws UpsException;
    public native IAlgebreCommutative Soustraire2(IAlgebreCommutative autre) throws UpsException;
    public native IAlgebreCommutative Multiplier(IAlgebreCommutative autre) throws UpsException;
    public native IAlgebreCommutative Incrementer(boolean prefixe) throws UpsException;
    public native IAlgebreCommutative Decrementer(boolean prefixe) throws UpsException;
    protected native void finalize();
}
