package NorviRio;

import SyviFen.Appel;
import SyviFen.Module;
import SyviFen.UpsException;

public class MNorviRio
{
	// Chargement de la bibliothèque native
	
	static
	{
		// Loaded once, at class initialization. A missing library throws UnsatisfiedLinkError, and
		// then no method here is usable.
		System.loadLibrary("norvirio_sj");
	}

	// Module de génie

	public static native boolean IndexerPagesHtml(Appel dictionnaire)
		throws UpsException;

	public static native boolean VerifierLiensHtml(Appel ecrirePage)
		throws UpsException;

	public static native boolean GenererFichierRobot(Appel ecrirePage)
		throws UpsException;

    public static native Module NorviRio()
    	throws UpsException;
    
	public static native boolean Demarrer();
	
	public static native void Arreter();
	
}
