/*
 * Declares a subclass of Objet whose methods are all native, covering sequence access, slicing,
 * search and editing. Traversal uses plain int handles, while positions and counts are Entier
 * objects. The int from AllouerIterateur has the type that the traversal methods, Supprimer,
 * Remplacer and LibererIterateur expect as their iterateur argument.
 */
package SyviFen;

import SyviFen.PObjet.EnumererProprietes;

public class ICollection extends Objet {
    public native Type EstInstanceDe() throws UpsException;
    public native int NbElements() throws UpsException;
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
    public native void Affecter(ICollection autre) throws UpsException;
    public native Booleen Egal(ICollection autre) throws UpsException;
    public native Booleen Different(ICollection autre) throws UpsException;
    /**
     * Takes the int handle from AllouerIterateur. The same int must later go to LibererIterateur,
     * since nothing here releases it automatically.
     */
    public native Objet ParcoursAuDebut(int iterateur) throws UpsException;
    public native Objet ParcoursALaFin(int iterateur) throws UpsException;
    /**
     * The position is an Entier object while the handle is a Java int, so the two arguments cannot
     * be swapped without a compile error.
     */
    public native Objet ParcoursAuMilieu(Entier index, int iterateur) throws UpsException;
    public native Objet Suivant(int iterateur) throws UpsException;
    public native Objet Precedent(int iterateur) throws UpsException;
    public native Objet PremierElement() throws UpsException;
    public native Objet DernierElement() throws UpsException;
    public native Entier NumeroElement(int iterateur) throws UpsException;
    public native Objet Element(int iterateur) throws UpsException;
    public native int AllouerIterateur() throws UpsException;
    public native void LibererIterateur(int iterateur) throws UpsException;
    /**
     * Gauche, Droite, Milieu, Inserer and the ...Tous methods return an ICollection rather than
     * void. The result must be kept, because the return value is the only outcome these signatures
     * expose.
     */
    public native ICollection Gauche(Entier nombreElements) throws UpsException;
    public native ICollection Droite(Entier nombreElements) throws UpsException;
    public native ICollection Milieu(Entier elementInitial, Entier elementFinal) throws UpsException;
    public native ICollection Inserer(ICollection collection, Entier position) throws UpsException;
    public native Entier Compter(Objet element, Entier elementInitial) throws UpsException;
    public native Entier Rechercher(Objet element, Entier elementInitial) throws UpsException;
    public native void Supprimer(int iterateur) throws UpsException;
    public native void Remplacer(Objet element, int iterateur) throws UpsException;
    public native ICollection RemplacerTous(Objet elementAChercher, Objet remplacement, Entier nombreMaxRemplacements) throws UpsException;
    public native ICollection SupprimerTous(Objet elementAChercher, Entier nombreMaxRemplacements) throws UpsException;
    public native ICollection AjouterAuDebut(Objet element) throws UpsException;
    public native ICollection AjouterALaFin(Objet element) throws UpsException;
    public native ICollection Additionner(Objet element) throws UpsException;
    /**
     * Returns void, unlike Additionner, which returns an ICollection.
     */
    public native void AdditionnerAffecter(Objet element) throws UpsException;
    public native Objet Index(Entier index) throws UpsException;
    public native void Index2(Entier index, Objet valeur) throws UpsException;
    /**
     * Index reads, Index2 writes, and Index3 adds a boolean flag and an Appel argument.
     */
    public native Objet Index3(Entier index, boolean affectation, Appel appel) throws UpsException;
    protected native void finalize();
}
