/*
 * An Objet subclass implemented only by native methods. It is the result type of every Egal and
 * Different declared across these classes, of the four ordering operators, and of Caractere's
 * IdentiqueMajMinuscule, Comme and IlExisteJoker. Identique returns a primitive boolean instead.
 * Its only factory is the static Enumere method.
 */
package SyviFen;

import SyviFen.PObjet.EnumererProprietes;

public class Booleen extends Objet
{
    // Méthodes natives
	
	public native Type EstInstanceDe()
		throws UpsException;

    public native void Affecter(Objet autre)
    	throws UpsException;
    
	/**
	 * Receives any Objet-typed argument; a Booleen argument typed as Booleen binds to
	 * Egal(Booleen) instead.
	 */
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

	public native void Affecter(Booleen variable2)
		throws UpsException;

	public native Booleen Egal(Booleen variable2)
		throws UpsException;

	public native Booleen Different(Booleen variable2)
		throws UpsException;
	
	/**
	 * Booleen operands can be ordered as well: all four ordering operators here take a Booleen and
	 * return a Booleen.
	 */
	public native Booleen InferieurOuEgal(Booleen variable2)
		throws UpsException;
	
	public native Booleen SuperieurOuEgal(Booleen variable2)
		throws UpsException;
	
	public native Booleen Inferieur(Booleen variable2)
		throws UpsException;
	
	public native Booleen Superieur(Booleen variable2)
		throws UpsException;
	
	// Méthodes
	
	public static native Booleen Enumere()
		throws UpsException;

	/**
	 * Native finalization, invoked by the garbage collector at most once.
	 */
	protected native void finalize();

}
