/*
 * Declares a subclass of Objet whose methods are all native. It adds name, access, state and usage
 * queries to the common Objet set. Failures reach Java as UpsException, except from finalize.
 */
package SyviFen;

import SyviFen.PObjet.EnumererProprietes;

public class Entrepot extends Objet {
    public native Type EstInstanceDe() throws UpsException;
    public native Caractere NomEntrepot() throws UpsException;
    public native Caractere NomServeur() throws UpsException;
    /**
     * Returns a short, not an int, so storing it needs no cast but widening it to int is implicit.
     */
    public native short Acces() throws UpsException;
    public native boolean MemoireEstMobile() throws UpsException;
    public native Module ModuleOrigine() throws UpsException;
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
    public native void Affecter(Entrepot autre) throws UpsException;
    public native Booleen Egal(Entrepot autre) throws UpsException;
    public native Booleen Different(Entrepot autre) throws UpsException;
    /**
     * Every size and count query here returns an int, so values are capped at 2147483647. They
     * come in allocated and total pairs, such as TailleMemoireAllouee against TailleMemoireTotale.
     */
    public native int TailleMemoireAllouee() throws UpsException;
    public native int TailleMemoireTotale() throws UpsException;
    public native int TailleFichierEchangeAlloue() throws UpsException;
    public native int TailleFichierEchangeTotal() throws UpsException;
    public native int NbVerrousPoses() throws UpsException;
    public native int NbVerrousTotal() throws UpsException;
    public native int NbObjetsAlloues() throws UpsException;
    /**
     * Takes a short, so a literal state needs a cast, as in ChangerEtat((short) 2). Etat returns
     * the same short type.
     */
    public native void ChangerEtat(short entrepotEtatXXX) throws UpsException;
    public native short Etat() throws UpsException;
    protected native void finalize();
}
