/*
 * Declares the Java side of a type descriptor whose members are all native methods, with no Java
 * fields. Its queries return the type's name, its origin Module and a series of primitive boolean
 * flags. It can also create an object of the type, enumerate objects and enumerate methods as
 * Appel values by position and mode. Objects of other classes, such as Reference and Tableau, take
 * a Type when they are built. Every call may throw UpsException, which extends Throwable and so
 * escapes catch (Exception e).
 */
package SyviFen;

import SyviFen.PObjet.EnumererProprietes;
import SyviFen.PType.EnumererMethodes;

public class Type extends Objet   {
    public native Type EstInstanceDe() throws UpsException;
    public native Caractere NomType() throws UpsException;
    /**
     * These flags return primitive boolean, while Egal and Different return Booleen objects.
     */
    public native boolean EstUneInterface() throws UpsException;
    public native boolean EstUneRessource() throws UpsException;
    public native boolean AccepteProprietesDynamiques() throws UpsException;
    public native Module ModuleOrigine() throws UpsException;
    public native boolean EstUneClasseDCom() throws UpsException;
    public native boolean EstUneClasseCorba() throws UpsException;
    public native boolean AccepteTransaction() throws UpsException;
    /**
     * EtatContrainte returns a short, and ActiverContrainte takes a short identifiant; no Java
     * code links the two values.
     */
    public native short EtatContrainte() throws UpsException;
    public native boolean EstUneClasseJava() throws UpsException;
    public native boolean SupporteHabilitation() throws UpsException;
    public native boolean SupporteQuota() throws UpsException;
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
    /**
     * The method name and its parameter type are both EnumererProprietes, which Java allows
     * because method names and type names are resolved separately.
     */
    public native Caractere EnumererProprietes(int position, EnumererProprietes mode) throws UpsException;
    public native void Affecter(Type valeur) throws UpsException;
    public native Booleen Egal(Type valeur) throws UpsException;
    public native Booleen Different(Type valeur) throws UpsException;
    /**
     * The result is typed Objet, so callers must cast it to the concrete class they expect.
     */
    public native Objet NouvelObjet() throws UpsException;
    public native Objet EnumererObjets(Objet objet) throws UpsException;
    /**
     * EnumererMethodes here names the mode type imported from PType, not the method itself.
     */
    public native Appel EnumererMethodes(int position, EnumererMethodes mode) throws UpsException;
    public native void ActiverContrainte(short identifiant) throws UpsException;
    protected native void finalize();
}
