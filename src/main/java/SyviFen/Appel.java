/*
 * An Objet subclass built only from native methods. Besides the generic Objet-typed members, it
 * adds three accessors, Appel-typed operator overloads, and three methods that take holder objects
 * from SyviFen.PAppel. EnumererParametres returns a Caractere for a given int and iterator holder.
 * ExecuterProcedure and ExecuterFonction both receive their arguments through a single holder
 * rather than Java parameters. Appel values are passed into other classes, for example as
 * MAlreVo.DebuterCompilation's ecrirePage and as the comparison argument of the ArbreBinaire
 * factory.
 */
package SyviFen;

import SyviFen.PAppel.EnumererParametres;
import SyviFen.PAppel.ExecuterFonction;
import SyviFen.PAppel.ExecuterProcedure;
import SyviFen.PObjet.EnumererProprietes;

public class Appel extends Objet
{
	// Méthodes natives

	public native Type EstInstanceDe()
		throws UpsException;
	
	public native Module ModuleOrigine()
		throws UpsException;
	
	/**
	 * Like ModuleOrigine and TypeOrigine, this takes no argument and reads only from the receiver.
	 */
	public native Caractere NomAppel()
		throws UpsException;
	
	public native Type TypeOrigine()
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

	public native void Affecter(Appel variable2)
		throws UpsException;

	public native Booleen Egal(Appel variable2)
		throws UpsException;

	public native Booleen Different(Appel variable2)
		throws UpsException;

	// Méthodes

	public native Caractere EnumererParametres(int modifierIterateur, EnumererParametres iterateur)
		throws UpsException;

	public native void ExecuterProcedure(ExecuterProcedure parametres)
		throws UpsException;

	/**
	 * Returns an Objet, whereas ExecuterProcedure returns nothing; otherwise the two signatures
	 * match apart from the holder type.
	 */
	public native Objet ExecuterFonction(ExecuterFonction parametres)
		throws UpsException;
	
	/**
	 * Finalization by the garbage collector runs this native code, at most once per instance.
	 */
	protected native void finalize();

}
