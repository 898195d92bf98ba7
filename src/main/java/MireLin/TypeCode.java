/*
 * An Objet subclass whose methods are all native, so none of its behaviour is written in Java. It
 * declares a generic set of members taking Objet arguments plus three overloads taking a TypeCode.
 * The compiler picks between the Objet and TypeCode versions from the argument's declared type,
 * not its runtime class. finalize is native too, so the JVM's finalization of an instance runs
 * native code.
 */
package MireLin;

import SyviFen.Booleen;
import SyviFen.Caractere;
import SyviFen.Entrepot;
import SyviFen.Objet;
import SyviFen.PObjet.EnumererProprietes;
import SyviFen.Type;
import SyviFen.UpsException;

public class TypeCode extends Objet
{
	// Méthodes natives

	public native Type EstInstanceDe()
		throws UpsException;

    /**
     * Chosen whenever the argument's static type is Objet, even if it holds a TypeCode at run
     * time; only a TypeCode-typed argument reaches the TypeCode overload below.
     */
    public native void Affecter(Objet autre)
    	throws UpsException;
    
	public native Booleen Egal(Objet variable2)
		throws UpsException;

	public native Booleen Different(Objet autre)
		throws UpsException;

	/**
	 * Returns a primitive boolean, whereas Egal and Different return Booleen objects.
	 */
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

	public native void Affecter(TypeCode variable2)
		throws UpsException;

	public native Booleen Egal(TypeCode variable2)
		throws UpsException;

	public native Booleen Different(TypeCode variable2)
		throws UpsException;

	/**
	 * The garbage collector calls this at most once per instance and at no guaranteed time, so its
	 * native work may run long after the object becomes unreachable.
	 */
	protected native void finalize();
	
}
