/*
 * Declares a subclass of Objet whose methods are all native, covering traversal through int
 * handles. Its traversal signatures are identical to those in ICollection, but ICollection extends
 * Objet rather than this class, so one cannot stand in for the other.
 */
package SyviFen;

import SyviFen.PObjet.EnumererProprietes;

public class IIterateur extends Objet {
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
    public native void Affecter(IIterateur autre) throws UpsException;
    public native Booleen Egal(IIterateur autre) throws UpsException;
    public native Booleen Different(IIterateur autre) throws UpsException;
    /**
     * Takes the int handle returned by AllouerIterateur. Suivant, Precedent, Element and
     * NumeroElement take that same handle.
     */
    public native Objet ParcoursAuDebut(int iterateur) throws UpsException;
    public native Objet ParcoursALaFin(int iterateur) throws UpsException;
    public native Objet ParcoursAuMilieu(Entier index, int iterateur) throws UpsException;
    public native Objet Suivant(int iterateur) throws UpsException;
    public native Objet Precedent(int iterateur) throws UpsException;
    public native Objet PremierElement() throws UpsException;
    public native Objet DernierElement() throws UpsException;
    public native Entier NumeroElement(int iterateur) throws UpsException;
    public native Objet Element(int iterateur) throws UpsException;
    /**
     * The returned int is the handle every traversal call below expects. Passing it back to
     * LibererIterateur ends its use.
     */
    public native int AllouerIterateur() throws UpsException;
    public native void LibererIterateur(int iterateur) throws UpsException;
    protected native void finalize();
}
