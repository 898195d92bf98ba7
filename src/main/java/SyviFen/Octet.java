/*
 * Gives Java a type whose native operations come in an Octet-operand form and, under names
 * suffixed 2 or 3, a Reel-operand form. With two Octets the result stays an Octet, except that
 * Diviser returns a Reel. With a Reel operand the arithmetic results are Reel, except
 * DiviserEntier2, which stays an Octet. Comparisons return Booleen objects, and the
 * Affecter-suffixed methods return void.
 */
package SyviFen;

import SyviFen.PObjet.EnumererProprietes;

public class Octet extends Objet
{
    public native Type EstInstanceDe()
            throws UpsException;

    public native void Affecter(Objet Source)
            throws UpsException;

    public native Booleen Egal(Objet Droite)
            throws UpsException;

    public native Booleen Different(Objet Droite)
            throws UpsException;

    public native boolean Identique(Objet Droite)
            throws UpsException;

    public native void Convertir(Objet V)
            throws UpsException;

    public native int CreeParLeServeur()
            throws UpsException;

    public native int CreeParLeProcessus()
            throws UpsException;

    public native Entrepot CreeDansLEntrepot()
            throws UpsException;

    public native Objet Cloner(Entrepot Dest,
                               short TypeCopie)
            throws UpsException;

    public native void Exporter()
            throws UpsException;

    public native Objet LirePropriete(Caractere NomPropriete)
            throws UpsException;

    public native void EcrirePropriete(Caractere NomPropriete,
                                       Objet Valeur)
            throws
            UpsException;

    public native Objet IncrementerDecrementerPropriete(Caractere NomPropriete,
                                                        boolean PlusPlus,
                                                        boolean Avant)
            throws
            UpsException;

    public native void SupprimerPropriete(Caractere NomPropriete)
            throws UpsException;

    public native Caractere EnumererProprietes(int ModeParcours,
                                               EnumererProprietes Enumerateur)
            throws UpsException;

    /**
     * Unrelated to Liste.Additionner(Objet); the Reel form is a separate name, Additionner2, not
     * an overload.
     */
    public native Octet Additionner(Octet d)
            throws UpsException;

    public native Reel Additionner2(Reel d)
            throws UpsException;

    /**
     * The no-argument Soustraire uses only the receiver, and the two-operand forms are Soustraire2
     * for an Octet and Soustraire3 for a Reel, so a suffix number does not mark the same operand
     * type across methods.
     */
    public native Octet Soustraire()
            throws UpsException;

    public native Octet Soustraire2(Octet d)
            throws UpsException;

    public native Reel Soustraire3(Reel d)
            throws UpsException;

    public native Octet Multiplier(Octet d)
            throws UpsException;

    public native Reel Multiplier2(Reel d)
            throws UpsException;

    public native Octet Incrementer(boolean PlusPlus)
            throws UpsException;

    public native Octet Decrementer(boolean PlusPlus)
            throws UpsException;

    /**
     * These Octet overloads sit beside the Objet ones, and the argument's compile-time type
     * chooses which native runs.
     */
    public native void Affecter(Octet Base)
            throws UpsException;

    public native Booleen Egal(Octet Base)
            throws UpsException;

    /**
     * A Reel cannot reach Egal2 through the name Egal, since Egal has no Reel overload; the same
     * holds for each comparison's 2 form.
     */
    public native Booleen Egal2(Reel Base)
            throws UpsException;

    public native Booleen Different(Octet Base)
            throws UpsException;

    public native Booleen Different2(Reel Base)
            throws UpsException;

    public native Booleen InferieurOuEgal(Octet Base)
            throws UpsException;

    public native Booleen InferieurOuEgal2(Reel Base)
            throws UpsException;

    public native Booleen SuperieurOuEgal(Octet Base)
            throws UpsException;

    public native Booleen SuperieurOuEgal2(Reel Base)
            throws UpsException;

    public native Booleen Inferieur(Octet Base)
            throws UpsException;

    public native Booleen Inferieur2(Reel Base)
            throws UpsException;

    public native Booleen Superieur(Octet Base)
            throws UpsException;

    public native Booleen Superieur2(Reel Base)
            throws UpsException;

    /**
     * The Affecter-suffixed methods all return void and take an Octet, except
     * DiviserEntierAffecter2, which takes a Reel.
     */
    public native void AdditionnerAffecter(Octet d)
            throws UpsException;

    public native void SoustraireAffecter(Octet d)
            throws UpsException;

    public native void MultiplierAffecter(Octet d)
            throws UpsException;

    /**
     * Three static factories use suffixes instead of overloading: no argument, a Reel or a
     * Caractere. Octet() is a method despite the class name and does not replace new Octet().
     */
    public static native Octet Octet()
            throws UpsException;

    public static native Octet Octet2(Reel d)
            throws UpsException;

    public static native Octet Octet3(Caractere d)
            throws UpsException;

    /**
     * Diviser returns a Reel even for two Octets, while DiviserEntier keeps the Octet type, so
     * choose by the result type needed.
     */
    public native Reel Diviser(Octet d)
            throws UpsException;

    public native Reel Diviser2(Reel d)
            throws UpsException;

    public native Octet DiviserEntier(Octet d)
            throws UpsException;

    public native Octet DiviserEntier2(Reel d)
            throws UpsException;

    public native void DiviserEntierAffecter(Octet d)
            throws UpsException;

    public native void DiviserEntierAffecter2(Reel d)
            throws UpsException;

    /**
     * Of Moduler and Puissance, only Puissance has a Reel form, Puissance2.
     */
    public native Octet Moduler(Octet d)
            throws UpsException;

    public native void ModulerAffecter(Octet d)
            throws UpsException;

    public native Octet Puissance(Octet d)
            throws UpsException;

    public native Reel Puissance2(Reel d)
            throws UpsException;

    public native void PuissanceAffecter(Octet d)
            throws UpsException;

    public native Octet EtBit(Octet d)
            throws UpsException;

    public native void EtBitAffecter(Octet d)
            throws UpsException;

    public native Octet OuBit(Octet d)
            throws UpsException;

    public native void OuBitAffecter(Octet d)
            throws UpsException;

    public native Octet InferieurInferieur(Octet d)
            throws UpsException;

    public native void InferieurInferieurAffecter(Octet d)
            throws UpsException;

    public native Octet SuperieurSuperieur(Octet d)
            throws UpsException;

    public native void SuperieurSuperieurAffecter(Octet d)
            throws UpsException;

    /**
     * Takes no argument and returns a Caractere, the type Octet3 accepts.
     */
    public native Caractere Unicode()
            throws UpsException;

    /**
     * Redeclared, so Octet's own native finalize runs if the collector finalizes an Octet.
     */
    protected native void finalize();
}
