/*
 * Static JNI declarations with no Java bodies; each call runs native code from the library loaded
 * in the static block, so no instance of the class is ever needed.
 */
package AlreVo;

import SyviFen.Appel;
import SyviFen.Caractere;
import SyviFen.Module;
import SyviFen.UpsException;

public class MAlreVo
{
	// Chargement de la bibliothèque native
	
	static
	{
		// If the library is not found this throws UnsatisfiedLinkError, the class fails to
		// initialize, and no method here can run.
		System.loadLibrary("alrevo_sj");
	}

	// Module de compilation
	
	public static native boolean DebuterCompilation(Appel ecrirePage)
		throws UpsException;
	
	public static native void TerminerCompilation()
		throws UpsException;

	public static native boolean Compiler(Caractere nomFichier, Caractere code)
		throws UpsException;

    public static native Module AlreVo()
    	throws UpsException;
    
	public static native boolean Demarrer();
	
	public static native void Arreter();

}
