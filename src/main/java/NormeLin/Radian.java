/*
 * Radian has the same signatures as Degre, with Radian in place of Degre, and every method is
 * native. None of these signatures takes or returns a Degre, so no conversion between the two is
 * offered here. Values are built through the static factories Radian, Radian2 and Radian3. Binary
 * operations pair an unsuffixed Radian form with a numbered Entier form.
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
 * These natives rely on the normelin_sj library that MNormeLin loads, so a call before MNormeLin is
 * initialized throws UnsatisfiedLinkError.
 */
public class Radian extends Objet
{
    /**
     * Objet-typed members resolve by static type: a Radian passed through an Objet reference binds
     * to Affecter(Objet) or Egal(Objet), not to the Radian overloads below.
     */
    public native Type	EstInstanceDe() throws UpsException;
    public native void	Affecter(Objet Source) throws UpsException;
    public native Booleen	Egal(Objet Source) throws UpsException;
    public native Booleen	Different(Objet Source) throws UpsException;
    /**
     * The only comparison returning a primitive boolean; Egal and Different return Booleen.
     */
    public native boolean	Identique(Objet Source) throws UpsException;
    public native void	Convertir(Objet Source) throws UpsException;
    public native int	CreeParLeServeur() throws UpsException;
    public native int	CreeParLeProcessus() throws UpsException;
    public native Entrepot	CreeDansLEntrepot() throws UpsException;
    /**
     * The result is typed Objet, so it needs a cast before any Radian arithmetic.
     */
    public native Objet	Cloner(Entrepot EntrepotDest,short SorteClonage) throws UpsException;
    public native void	Exporter() throws UpsException;
    public native Objet	LirePropriete(Caractere NomPropriete) throws UpsException;
    public native void	EcrirePropriete(Caractere NomPropriete_0,Objet Valeur) throws UpsException;
    public native Objet	IncrementerDecrementerPropriete(Caractere NomPropriete_0,boolean Incrementer,boolean PlacePostfixe) throws UpsException;
    public native void	SupprimerPropriete(Caractere NomPropriete) throws UpsException;
    /**
     * The caller owns the EnumererProprietes argument, whose public non-final fields can carry
     * data back alongside the returned Caractere.
     */
    public native Caractere	EnumererProprietes(int IndexIteration_0,EnumererProprietes DonneesEnumerees) throws UpsException;
    public native Radian	Additionner(Radian val2) throws UpsException;
    public native Radian	Additionner2(Entier val2) throws UpsException;
    /**
     * The no-operand subtraction, which is why the Entier variant is Soustraire3.
     */
    public native Radian	Soustraire() throws UpsException;
    public native Radian	Soustraire2(Radian val2) throws UpsException;
    public native Radian	Soustraire3(Entier val2) throws UpsException;
    public native Radian	Multiplier(Radian val2) throws UpsException;
    public native Radian	Multiplier2(Entier val2) throws UpsException;
    public native Radian	Incrementer(boolean PlacePostfixe) throws UpsException;
    public native Radian	Decrementer(boolean PlacePostfixe) throws UpsException;
    public native Radian	Diviser(Radian val2) throws UpsException;
    public native Radian	Diviser2(Entier val2) throws UpsException;
    public native Radian	Puissance(Radian val2) throws UpsException;
    public native Radian	Puissance2(Entier val2) throws UpsException;
    public native void	Affecter(Radian val2) throws UpsException;
    public native void	Affecter2(Entier val2) throws UpsException;
    public native Booleen	Egal(Radian val2) throws UpsException;
    public native Booleen	Egal2(Entier val2) throws UpsException;
    public native Booleen	Different(Radian val2) throws UpsException;
    public native Booleen	Different2(Entier val2) throws UpsException;
    public native Booleen	InferieurOuEgal(Radian val2) throws UpsException;
    public native Booleen	InferieurOuEgal2(Entier val2) throws UpsException;
    public native Booleen	SuperieurOuEgal(Radian val2) throws UpsException;
    public native Booleen	SuperieurOuEgal2(Entier val2) throws UpsException;
    public native Booleen	Inferieur(Radian val2) throws UpsException;
    public native Booleen	Inferieur2(Entier val2) throws UpsException;
    public native Booleen	Superieur(Radian val2) throws UpsException;
    public native Booleen	Superieur2(Entier val2) throws UpsException;
    /**
     * These return void, so their effect shows only through changed state, unlike the
     * value-returning operations above.
     */
    public native void	AdditionnerAffecter(Radian val2) throws UpsException;
    public native void	AdditionnerAffecter2(Entier val2) throws UpsException;
    public native void	SoustraireAffecter(Radian val2) throws UpsException;
    public native void	SoustraireAffecter2(Entier val2) throws UpsException;
    public native void	MultiplierAffecter(Radian val2) throws UpsException;
    public native void	MultiplierAffecter2(Entier val2) throws UpsException;
    public native void	DiviserAffecter(Radian val2) throws UpsException;
    public native void	DiviserAffecter2(Entier val2) throws UpsException;
    public native void	PuissanceAffecter(Radian val2) throws UpsException;
    public native void	PuissanceAffecter2(Entier val2) throws UpsException;
    /**
     * A static method named like the class, not a constructor, since it declares a return type;
     * callers write Radian.Radian().
     */
    public static native Radian	Radian() throws UpsException;
    public static native Radian	Radian2(Entier Valeur) throws UpsException;
    public static native Radian	Radian3(Caractere Valeur) throws UpsException;
    /**
     * Integer division yields an Entier, not a Radian.
     */
    public native Entier DiviserEntier(Radian val2) throws UpsException;
    public native Entier DiviserEntier2(Entier val2) throws UpsException;
    /**
     * Invoked only if the garbage collector finalizes the object, which is not guaranteed; it
     * declares no checked exception.
     */
    protected native void	finalize();
}
