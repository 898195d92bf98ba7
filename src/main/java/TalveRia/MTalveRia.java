package TalveRia;

import SyviFen.Caractere;
import SyviFen.Module;
import SyviFen.UpsException;

public class MTalveRia
{
	// Chargement de la bibliothèque native
	
	static
	{
		// Loaded once, on first use of the class. A missing library makes initialization fail with
		// UnsatisfiedLinkError.
		System.loadLibrary("talveria_sj");
	}

	// Exceptions

	public static native SyviFen.Exception CreationObjetComImpossible()
		throws UpsException;
	
	/**
	 * Written as SyviFen.Exception because a bare Exception in this package would resolve to
	 * java.lang.Exception.
	 */
	public static native SyviFen.Exception ConversionComImpossible()
		throws UpsException;
	
	public static native SyviFen.Exception ExecutionComImpossible()
		throws UpsException;
	
	public static native SyviFen.Exception ReferencementComposantComImpossible()
		throws UpsException;
	
	// Méthodes
	
	public static native void ReferencerComposantCom(Caractere composant)
		throws UpsException;
	
	public static native void DereferencerComposantCom(Caractere composant)
		throws UpsException;

	// Module Com

    public static native Module TalveRia()
    	throws UpsException;
    
	public static native boolean Demarrer();
	
	public static native void Arreter();
	
}
