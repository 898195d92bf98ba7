package MireLin;

import SyviFen.Caractere;
import SyviFen.Module;
import SyviFen.Type;
import SyviFen.UpsException;

public class MMireLin
{
	// Chargement de la bibliothèque native
	
	static
	{
		// Loaded once, at class initialization, and fails with UnsatisfiedLinkError if absent. The
		// static TypeCode() method below returns SyviFen.Type, not the MireLin.TypeCode class.
		System.loadLibrary("mirelin_sj");
	}

	// Types

	public static native Type TypeCode()
		throws UpsException;

	// Exceptions

	public static native SyviFen.Exception CreationObjetCorbaImpossible()
		throws UpsException;
	
	public static native SyviFen.Exception ConversionCorbaImpossible()
		throws UpsException;
	
	public static native SyviFen.Exception ExecutionCorbaImpossible()
		throws UpsException;
	
	public static native SyviFen.Exception ReferencementComposantCorbaImpossible()
		throws UpsException;
	
	// Méthodes
	
	public static native void ReferencerComposantCorba(Caractere requete, Caractere trace)
		throws UpsException;
	
	public static native void DereferencerComposantCorba(Caractere nom, Caractere module)
		throws UpsException;

	// Module Corba

    public static native Module MireLin()
    	throws UpsException;
    
	public static native boolean Demarrer();
	
	public static native void Arreter();
	
}
