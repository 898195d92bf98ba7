/*
 * An Objet subclass backed only by native methods and obtained through the static factories
 * Binaire() and Binaire2(Caractere). Its operator overloads take another Binaire, and its length,
 * slicing and Unicode members take and return Entier objects. The slicing signatures match
 * Caractere's, so code can move between the two types. Caractere.Caractere11 takes a Binaire and
 * returns a Caractere.
 */
package SyviFen;

import SyviFen.PObjet.EnumererProprietes;

public class Binaire extends Objet
{
	// Méthodes natives

	public native Type EstInstanceDe()
		throws UpsException;

    public native void Affecter(Objet autre)
    	throws UpsException;
    
	public native Booleen Egal(Objet variable2)
		throws UpsException;

	public native Booleen Different(Objet autre)
		throws UpsException;

	public native boolean Identique(Objet autre)
		throws UpsException;

	public native void Convertir(Objet objet)
		throws UpsException;

	public native int CreeParLeServeur()
		throws UpsException;

	public native int CreeParLeProcessus()
		throws UpsException;

	public native Entrepot CreeDansLEntrepot()
		throws UpsException;

    public native Objet Cloner(Entrepot entrepot, short portee)
    	throws UpsException;
    
	public native void Exporter()
		throws UpsException;

	public native Objet LirePropriete(Caractere nom)
		throws UpsException;

	public native void EcrirePropriete(Caractere nom, Objet valeur)
		throws UpsException;
	
	public native Objet IncrementerDecrementerPropriete(Caractere nom, boolean incrementer, boolean devant)
		throws UpsException;

    public native void SupprimerPropriete(Caractere nom)
    	throws UpsException;
    
	public native Caractere EnumererProprietes(int modifierIterateur, EnumererProprietes iterateur)
		throws UpsException;

	// Opérateurs

	public native void Affecter(Binaire variable2)
		throws UpsException;

	public native Booleen Egal(Binaire variable2)
		throws UpsException;

	public native Booleen Different(Binaire variable2)
		throws UpsException;

	// Méthodes
	
	public static native Binaire Binaire()
		throws UpsException;

	/**
	 * Named Binaire2 rather than overloading Binaire, so the caller selects a factory by name
	 * rather than by argument type.
	 */
	public static native Binaire Binaire2(Caractere valeur)
		throws UpsException;

	public native Binaire Additionner(Binaire variable2)
		throws UpsException;
	
	/**
	 * Returns nothing, whereas Additionner returns a Binaire for the same argument.
	 */
	public native void AdditionnerAffecter(Binaire variable2)
		throws UpsException;
	
	/**
	 * Takes no operand, unlike Additionner, so its result is derived from the receiver alone.
	 */
	public native Binaire Soustraire()
		throws UpsException;
	
	public native Entier Longueur()
		throws UpsException;
	
	/**
	 * Gauche, Droite and Milieu use the same Entier size and index parameters as the Caractere
	 * methods of the same names.
	 */
	public native Binaire Gauche(Entier taille)
		throws UpsException;
	
	public native Binaire Droite(Entier taille)
		throws UpsException;
	
	public native Binaire Milieu(Entier index, Entier taille)
		throws UpsException;
	
	public native Entier Unicode(Entier index)
		throws UpsException;
	
	/**
	 * The garbage collector calls this native method at most once per instance.
	 */
	protected native void finalize();
	
}
