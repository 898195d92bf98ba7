/*
 * Declares the Java side of a named transaction whose members are all native methods, with no Java
 * fields. An instance comes from the static factory Transaction given a name, and it can report
 * its name and the Transaction objects returned by TransactionMere and TransactionFille. Valider
 * and Invalider take no arguments and return nothing, so any outcome shows only through
 * UpsException, which extends Throwable and escapes catch (Exception e).
 */
package SyviFen;

import SyviFen.PObjet.EnumererProprietes;

public class Transaction extends Objet   {
    public native Type EstInstanceDe() throws UpsException;
    public native Caractere NomTransaction() throws UpsException;
    /**
     * Both return Transaction, so a caller can step through a chain of them one call at a time.
     */
    public native Transaction TransactionMere() throws UpsException;
    public native Transaction TransactionFille() throws UpsException;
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
    public native void Affecter(Transaction valeur) throws UpsException;
    public native Booleen Egal(Transaction valeur) throws UpsException;
    public native Booleen Different(Transaction valeur) throws UpsException;
    /**
     * This is a static factory with the class name, not a constructor, because it declares a
     * return type.
     */
    public static native Transaction Transaction(Caractere nom) throws UpsException;
    /**
     * Because these return void, a failure can only surface as a thrown UpsException.
     */
    public native void Valider() throws UpsException;
    public native void Invalider() throws UpsException;
    /**
     * The garbage collector may call this at most once after the object becomes unreachable, with
     * no guarantee about when.
     */
    protected native void finalize();
}
