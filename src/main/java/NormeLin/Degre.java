/*
 * Degre declares no fields, so every operation runs in native code and its state lives outside the
 * Java object. Instances come from the static factories Degre, Degre2 and Degre3, not a
 * constructor. Most arithmetic, comparison and compound-assignment operations have two forms: the
 * unsuffixed one takes another Degre and a numbered one takes an Entier. Comparisons return a
 * SyviFen Booleen, but Identique returns a plain Java boolean.
 */
package NormeLin;

import SyviFen.Booleen;
import SyviFen.Caractere;
import SyviFen.Entier;
import SyviFen.Entrepot;
import SyviFen.Objet;
import SyviFen.PObjet.EnumererProprietes;
import SyviFen.Type;
import SyviFen.UpsException;

/**
 * Every method is native and this class loads no library itself, so MNormeLin must be initialized
 * first. Otherwise the first call throws UnsatisfiedLinkError.
 */
public class Degre extends Objet
{
    /**
     * These Objet-typed methods sit beside the Degre-typed overloads further down. Java picks
     * between them by the argument's static type, so a Degre held in an Objet variable reaches
     * Affecter(Objet) or Egal(Objet), not the Degre versions.
     */
    public native Type	EstInstanceDe() throws UpsException;
    public native void	Affecter(Objet Source) throws UpsException;
    public native Booleen	Egal(Objet Source) throws UpsException;
    public native Booleen	Different(Objet Source) throws UpsException;
    /**
     * Unlike Egal and Different, returns a primitive boolean, so it can be used directly in a Java
     * condition.
     */
    public native boolean	Identique(Objet Source) throws UpsException;
    public native void	Convertir(Objet Source) throws UpsException;
    public native int	CreeParLeServeur() throws UpsException;
    public native int	CreeParLeProcessus() throws UpsException;
    public native Entrepot	CreeDansLEntrepot() throws UpsException;
    /**
     * Returns Objet, so a caller needing Degre operations must check and cast the result.
     */
    public native Objet	Cloner(Entrepot EntrepotDest,short SorteClonage) throws UpsException;
    public native void	Exporter() throws UpsException;
    public native Objet	LirePropriete(Caractere NomPropriete) throws UpsException;
    public native void	EcrirePropriete(Caractere NomPropriete_0,Objet Valeur) throws UpsException;
    public native Objet	IncrementerDecrementerPropriete(Caractere NomPropriete_0,boolean Incrementer,boolean PlacePostfixe) throws UpsException;
    public native void	SupprimerPropriete(Caractere NomPropriete) throws UpsException;
    /**
     * The EnumererProprietes holder is supplied by the caller and its fields are public and
     * mutable, so one call can return a Caractere and also leave data in that holder.
     */
    public native Caractere	EnumererProprietes(int IndexIteration_0,EnumererProprietes DonneesEnumerees) throws UpsException;
    public native Degre	Additionner(Degre val2) throws UpsException;
    public native Degre	Additionner2(Entier val2) throws UpsException;
    /**
     * Takes no operand, so the Entier form of subtraction is numbered 3 rather than 2.
     */
    public native Degre	Soustraire() throws UpsException;
    public native Degre	Soustraire2(Degre val2) throws UpsException;
    public native Degre	Soustraire3(Entier val2) throws UpsException;
    public native Degre	Multiplier(Degre val2) throws UpsException;
    public native Degre	Multiplier2(Entier val2) throws UpsException;
    public native Degre	Incrementer(boolean PlacePostfixe) throws UpsException;
    public native Degre	Decrementer(boolean PlacePostfixe) throws UpsException;
    public native Degre	Diviser(Degre val2) throws UpsException;
    public native Degre	Diviser2(Entier val2) throws UpsException;
    public native Degre	Puissance(Degre val2) throws UpsException;
    public native Degre	Puissance2(Entier val2) throws UpsException;
    public native void	Affecter(Degre val2) throws UpsException;
    public native void	Affecter2(Entier val2) throws UpsException;
    public native Booleen	Egal(Degre val2) throws UpsException;
    public native Booleen	Egal2(Entier val2) throws UpsException;
    public native Booleen	Different(Degre val2) throws UpsException;
    public native Booleen	Different2(Entier val2) throws UpsException;
    public native Booleen	InferieurOuEgal(Degre val2) throws UpsException;
    public native Booleen	InferieurOuEgal2(Entier val2) throws UpsException;
    public native Booleen	SuperieurOuEgal(Degre val2) throws UpsException;
    public native Booleen	SuperieurOuEgal2(Entier val2) throws UpsException;
    public native Booleen	Inferieur(Degre val2) throws UpsException;
    public native Booleen	Inferieur2(Entier val2) throws UpsException;
    public native Booleen	Superieur(Degre val2) throws UpsException;
    public native Booleen	Superieur2(Entier val2) throws UpsException;
    /**
     * The compound forms return void, so they act only by changing state, while the plain forms
     * above hand back a Degre.
     */
    public native void	AdditionnerAffecter(Degre val2) throws UpsException;
    public native void	AdditionnerAffecter2(Entier val2) throws UpsException;
    public native void	SoustraireAffecter(Degre val2) throws UpsException;
    public native void	SoustraireAffecter2(Entier val2) throws UpsException;
    public native void	MultiplierAffecter(Degre val2) throws UpsException;
    public native void	MultiplierAffecter2(Entier val2) throws UpsException;
    public native void	DiviserAffecter(Degre val2) throws UpsException;
    public native void	DiviserAffecter2(Entier val2) throws UpsException;
    public native void	PuissanceAffecter(Degre val2) throws UpsException;
    public native void	PuissanceAffecter2(Entier val2) throws UpsException;
    /**
     * Shares the class name, but its return type makes it a static method, not a constructor; call
     * it as Degre.Degre().
     */
    public static native Degre	Degre() throws UpsException;
    public static native Degre	Degre2(Entier Valeur) throws UpsException;
    public static native Degre	Degre3(Caractere Valeur) throws UpsException;
    /**
     * Returns Entier rather than Degre, unlike Diviser and Diviser2.
     */
    public native Entier	DiviserEntier(Degre val2) throws UpsException;
    public native Entier	DiviserEntier2(Entier val2) throws UpsException;
    /**
     * Runs only if the garbage collector finalizes this object, which Java never guarantees;
     * unlike every other method here it declares no UpsException.
     */
    protected native void	finalize();
}
