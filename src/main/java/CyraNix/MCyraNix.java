/*
 * Static JNI declarations: three no-argument methods returning SyviFen.Exception, one returning
 * Module, and Demarrer and Arreter, the only two that declare no UpsException.
 */
package CyraNix;

import SyviFen.Module;
import SyviFen.UpsException;

public class MCyraNix
{
	// Chargement de la bibliothèque native
	
	static
	{
		// Runs once, at class initialization, before any native method here can be called.
		System.loadLibrary("cyranix_sj");
	}

	// Exceptions

	public static native SyviFen.Exception CreationObjetJavaImpossible()
		throws UpsException;
	
	public static native SyviFen.Exception ConversionJavaImpossible()
		throws UpsException;
	
	public static native SyviFen.Exception ExecutionJavaImpossible()
		throws UpsException;
	
	// Méthodes	

	public static native Module CyraNix()
		throws UpsException;

	public static native boolean Demarrer();
	
	public static native void Arreter();
}
