/*
 * Loads renteto_sj on class initialization and declares native accessors for the channel type and
 * the module, plus Demarrer and Arreter.
 */
package RenteTo;

import SyviFen.Module;
import SyviFen.Type;
import SyviFen.UpsException;

public class MRenteTo {

	static {
		System.loadLibrary("renteto_sj");
	}

	public static native Type CanalMicrosoftNetwork() throws UpsException;

	public static native Module RenteTo() throws UpsException;

	public static native boolean Demarrer();

	public static native void Arreter();
}
