/*
 * Declares the Java side of an array type in which every member is native and the class keeps no
 * Java fields. Instances come from the static factories Tableau (one dimension) or Tableau2 (two
 * dimensions), each given an element Type, sizes and an Objet of defaults. Elements are reached by
 * index through the Index overloads, or walked with iteration calls that exchange plain int
 * positions. Slicing, searching and resizing methods hand back a Tableau rather than returning
 * void. Every call may throw UpsException, which extends Throwable and so escapes catch (Exception
 * e).
 */
package SyviFen;

import SyviFen.PObjet.EnumererProprietes;

public class Tableau extends Objet   {
    public native Type EstInstanceDe() throws UpsException;
    /**
     * Sizes and bounds come back as primitive int, while numbering and search results below come
     * back as Entier objects.
     */
    public native int NbElements() throws UpsException;
    public native int BorneMin() throws UpsException;
    public native int BorneMax() throws UpsException;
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
    public native void Affecter(Tableau valeur) throws UpsException;
    public native Booleen Egal(Tableau valeur) throws UpsException;
    public native Booleen Different(Tableau valeur) throws UpsException;
    /**
     * These start an iteration and take an int mode; ParcoursAuMilieu also takes an Entier
     * starting number, so primitive and object arguments are mixed in one signature.
     */
    public native Objet ParcoursAuDebut(int mode) throws UpsException;
    public native Objet ParcoursALaFin(int mode) throws UpsException;
    public native Objet ParcoursAuMilieu(Entier numero, int mode) throws UpsException;
    /**
     * Suivant, Precedent, NumeroElement, Element, Supprimer and Remplacer all take a primitive int
     * position that no Java field keeps, so callers must carry it between calls themselves.
     */
    public native Objet Suivant(int position) throws UpsException;
    public native Objet Precedent(int position) throws UpsException;
    public native Objet PremierElement() throws UpsException;
    public native Objet DernierElement() throws UpsException;
    public native Entier NumeroElement(int position) throws UpsException;
    public native Objet Element(int position) throws UpsException;
    /**
     * Nothing on the Java side ties AllouerIterateur to LibererIterateur, so calling them as a
     * pair is left entirely to the caller.
     */
    public native int AllouerIterateur() throws UpsException;
    public native void LibererIterateur(int position) throws UpsException;
    public native Tableau Gauche(Entier nbElements) throws UpsException;
    public native Tableau Droite(Entier nbElements) throws UpsException;
    public native Tableau Milieu(Entier start, Entier nbElements) throws UpsException;
    public native Tableau Inserer(Tableau table, Entier indexStart) throws UpsException;
    public native Entier Compter(Objet element, Entier indexStart) throws UpsException;
    public native Entier Rechercher(Objet element, Entier indexStart) throws UpsException;
    public native void Supprimer(int position) throws UpsException;
    public native void Remplacer(Objet valeur, int position) throws UpsException;
    public native Tableau RemplacerTous(Objet element, Objet valeur, Entier indexStart) throws UpsException;
    public native Tableau SupprimerTous(Objet element, Entier indexStart) throws UpsException;
    public native Tableau AjouterAuDebut(Objet valeur) throws UpsException;
    public native Tableau AjouterALaFin(Objet valeur) throws UpsException;

    /**
     * Additionner returns a Tableau, whereas AdditionnerAffecter returns nothing.
     */
    public native Tableau Additionner(Objet valeur) throws UpsException;
    public native void AdditionnerAffecter(Objet variable) throws UpsException;

    /**
     * Index reads an element, Index2 writes one and returns nothing, and Index3 adds a
     * creerElement flag and an Appel argument.
     */
    public native Objet Index(Entier position) throws UpsException;
    public native void Index2(Entier position, Objet valeur) throws UpsException;
    public native Objet Index3(Entier position, boolean creerElement, Appel element) throws UpsException;

    /**
     * These are static methods sharing the class name, not constructors, because they declare a
     * return type.
     */
    public static native Tableau Tableau(Type type, int dim1, Objet defauts) throws UpsException;
    public static native Tableau Tableau2(Type type, int dim1, int dim2, Objet defauts) throws UpsException;

    /**
     * Resizing returns a Tableau, so callers that ignore the result keep only their own reference
     * to the object they called it on.
     */
    public native Tableau Retailler(int dim1, Objet defauts) throws UpsException;
    public native Tableau Retailler2(int dim1, int dim2, Objet defauts) throws UpsException;
    /**
     * The garbage collector may call this at most once after the object becomes unreachable, with
     * no guarantee about when.
     */
    protected native void finalize();
}
