/*
 * Declares a subclass of Objet whose methods are all native, so Java only fixes their names and
 * types. Operations come in families split by operand type. Affecter, Egal and Different are
 * overloaded for Objet and Entier, while a Reel operand gets a numbered name such as Additionner2.
 * Every method except finalize declares UpsException as its failure path.
 */
package SyviFen;

import SyviFen.PObjet.EnumererProprietes;

public class Entier extends Objet {
    public native Type EstInstanceDe() throws UpsException;
    /**
     * Java picks between this and Affecter(Entier) by the argument's static type. An Entier held
     * in an Objet variable reaches this version, and a bare null goes to the Entier version
     * because that signature is more specific.
     */
    public native void Affecter(Objet obj) throws UpsException;
    public native Booleen Egal(Objet obj) throws UpsException;
    public native Booleen Different(Objet obj) throws UpsException;
    /**
     * Returns a plain Java boolean, usable directly in an if, whereas Egal and Different return
     * Booleen objects.
     */
    public native boolean Identique(Objet obj) throws UpsException;
    public native void Convertir(Objet obj) throws UpsException;
    public native int CreeParLeServeur() throws UpsException;
    public native int CreeParLeProcessus() throws UpsException;
    public native Entrepot CreeDansLEntrepot() throws UpsException;
    /**
     * The generation is a short, and Java does no implicit narrowing for method arguments, so an
     * int literal needs a cast, as in Cloner(e, (short) 1).
     */
    public native Objet Cloner(Entrepot memoire, short generationSouhaitee) throws UpsException;
    public native void Exporter() throws UpsException;
    public native Objet LirePropriete(Caractere prop) throws UpsException;
    public native void EcrirePropriete(Caractere prop, Objet valeur) throws UpsException;
    public native Objet IncrementerDecrementerPropriete(Caractere prop, boolean suffixe, boolean decrementer) throws UpsException;
    public native void SupprimerPropriete(Caractere prop) throws UpsException;
    /**
     * The second parameter's type is the imported PObjet.EnumererProprietes, which shares this
     * method's name. Java keeps method and type names apart, so both resolve.
     */
    public native Caractere EnumererProprietes(int accesMinimum, EnumererProprietes parametre) throws UpsException;
    public native Entier Additionner(Entier autre) throws UpsException;
    /**
     * Mixed Entier and Reel operations are separately named methods rather than overloads, and the
     * Reel form returns a Reel where Additionner returns an Entier.
     */
    public native Reel Additionner2(Reel autre) throws UpsException;
    public native Entier Soustraire() throws UpsException;
    public native Entier Soustraire2(Entier autre) throws UpsException;
    public native Reel Soustraire3(Reel autre) throws UpsException;
    public native Entier Multiplier(Entier autre) throws UpsException;
    public native Reel Multiplier2(Reel autre) throws UpsException;
    public native Entier Incrementer(boolean prefixe) throws UpsException;
    public native Entier Decrementer(boolean prefixe) throws UpsException;
    public native void Affecter(Entier autre) throws UpsException;
    public native Booleen Egal(Entier autre) throws UpsException;
    public native Booleen Egal2(Reel autre) throws UpsException;
    public native Booleen Different(Entier autre) throws UpsException;
    public native Booleen Different2(Reel autre) throws UpsException;
    public native Booleen InferieurOuEgal(Entier autre) throws UpsException;
    public native Booleen InferieurOuEgal2(Reel autre) throws UpsException;
    public native Booleen SuperieurOuEgal(Entier autre) throws UpsException;
    public native Booleen SuperieurOuEgal2(Reel autre) throws UpsException;
    public native Booleen Inferieur(Entier autre) throws UpsException;
    public native Booleen Inferieur2(Reel autre) throws UpsException;
    public native Booleen Superieur(Entier autre) throws UpsException;
    public native Booleen Superieur2(Reel autre) throws UpsException;
    public native void AdditionnerAffecter(Entier autre) throws UpsException;
    public native void SoustraireAffecter(Entier autre) throws UpsException;
    public native void MultiplierAffecter(Entier autre) throws UpsException;
    /**
     * This is a static method, not a constructor: it has a return type and is called as
     * Entier.Entier(). Entier2 and Entier3 are the matching factories taking a Reel or a
     * Caractere.
     */
    public static native Entier Entier() throws UpsException;
    public static native Entier Entier2(Reel r) throws UpsException;
    public static native Entier Entier3(Caractere autre) throws UpsException;
    /**
     * Returns a Reel even for two Entier operands, whereas DiviserEntier returns an Entier. Choose
     * by the result type wanted.
     */
    public native Reel Diviser(Entier autre) throws UpsException;
    public native Reel Diviser2(Reel autre) throws UpsException;
    public native Entier DiviserEntier(Entier autre) throws UpsException;
    public native Entier DiviserEntier2(Reel autre) throws UpsException;
    public native void DiviserEntierAffecter(Entier autre) throws UpsException;
    public native void DiviserEntierAffecter2(Reel autre) throws UpsException;
    public native Entier Moduler(Entier autre) throws UpsException;
    public native void ModulerAffecter(Entier autre) throws UpsException;
    public native Entier Puissance(Entier autre) throws UpsException;
    public native Reel Puissance2(Reel autre) throws UpsException;
    public native void PuissanceAffecter(Entier autre) throws UpsException;
    public native Entier EtBit(Entier autre) throws UpsException;
    public native void EtBitAffecter(Entier autre) throws UpsException;
    public native Entier OuBit(Entier autre) throws UpsException;
    public native void OuBitAffecter(Entier autre) throws UpsException;
    public native Entier InferieurInferieur(Entier autre) throws UpsException;
    public native void InferieurInferieurAffecter(Entier autre) throws UpsException;
    public native Entier SuperieurSuperieur(Entier autre) throws UpsException;
    public native void SuperieurSuperieurAffecter(Entier autre) throws UpsException;
    public native Caractere Unicode() throws UpsException;
    /**
     * Overrides Object.finalize, which the garbage collector may run at most once, at no fixed
     * time, before reclaiming the Java object. It declares no checked exception.
     */
    protected native void finalize();
}
