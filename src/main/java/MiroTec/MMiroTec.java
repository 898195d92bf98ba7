/*
 * Loads mirotec_sj on class initialization and declares native accessors for the CanalTuyauNomme
 * type and the module, plus Demarrer and Arreter.
 */
package MiroTec;

import SyviFen.Module;
import SyviFen.Type;
import SyviFen.UpsException;

public class MMiroTec {

	static {
		System.loadLibrary("mirotec_sj");
	}

	public static native Type CanalTuyauNomme() throws UpsException;

	public static native Module MiroTec() throws UpsException;

	public static native boolean Demarrer();

	public static native void Arreter();
}
