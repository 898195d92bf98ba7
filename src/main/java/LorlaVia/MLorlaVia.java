/*
 * Gives static, native access to LorlaVia type descriptors, exception values, a local Serveur and
 * the module object.
 */
package LorlaVia;

import SyviFen.Module;
import SyviFen.Type;
import SyviFen.UpsException;

public class MLorlaVia {

	static {
		// Runs when the class is first initialized, before any native here can link. If
		// lorlavia_sj is missing (the name is mapped per platform, e.g. liblorlavia_sj.so),
		// UnsatisfiedLinkError fails initialization and later uses throw NoClassDefFoundError.
		System.loadLibrary("lorlavia_sj");
	}

	public static native Type ICanal() throws UpsException;

	public static native Type Serveur() throws UpsException;

	/**
	 * SyviFen.Exception is written in full so that it does not resolve to java.lang.Exception,
	 * which every Java file imports implicitly.
	 */
	public static native SyviFen.Exception PiloteReseauInconnu() throws UpsException;

	public static native SyviFen.Exception CreationCanalImpossible() throws UpsException;

	public static native SyviFen.Exception TropDeClients() throws UpsException;

	public static native SyviFen.Exception ChangementNbClientsMaxImpossible() throws UpsException;

	public static native SyviFen.Exception AccepterImpossible() throws UpsException;

	public static native SyviFen.Exception ConnecterImpossible() throws UpsException;

	public static native SyviFen.Exception CommunicationImpossible() throws UpsException;

	public static native SyviFen.Exception ServeurInconnu() throws UpsException;

	public static native SyviFen.Exception VersionProtocoleNonSupportee() throws UpsException;

	public static native Serveur ServeurLocal() throws UpsException;

	public static native Module LorlaVia() throws UpsException;

	/**
	 * Demarrer and Arreter are the only members here declared without a throws clause.
	 */
	public static native boolean Demarrer();

	public static native void Arreter();
}
