/*
 * Declares a subclass of Objet whose methods are all native. It carries the arithmetic of
 * IAlgebreCommutative plus Diviser and Puissance, every result being an ICorpsCommutatif. It
 * extends Objet, not IAlgebreCommutative, so neither type converts to the other in Java.
 */
package SyviFen;

import SyviFen.PObjet.EnumererProprietes;

public class ICorpsCommutatif extends Objet {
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
    public native ICorpsCommutatif Additionner(ICorpsCommutatif autre) throws UpsException;
    public native ICorpsCommutatif Soustraire() throws UpsException;
    public native ICorpsCommutatif Soustraire2(ICorpsCommutatif autre) throws UpsException;
    public native ICorpsCommutatif Multiplier(ICorpsCommutatif autre) throws UpsException;
    public native ICorpsCommutatif Incrementer(boolean prefixe) throws UpsException;
    public native ICorpsCommutatif Decrementer(boolean prefixe) throws UpsException;
    /**
     * Returns an ICorpsCommutatif, whereas Entier.Diviser returns a Reel. The result type of
     * division depends on which class is called.
     */
    public native ICorpsCommutatif Diviser(ICorpsCommutatif autre) throws UpsException;
    /**
     * The exponent must itself be an ICorpsCommutatif. No Entier or Reel overload exists here.
     */
    public native ICorpsCommutatif Puissance(ICorpsCommutatif autre) throws UpsException;
    protected native void finalize();
}
