/*
 * Forms the root type of the package: the holder of the AdresseObjet array, with native methods
 * for type query, assignment, comparison, conversion, creation origin, cloning, export and named
 * properties. Liste, Module and Octet each redeclare every method here, so calls through an Objet
 * variable dispatch to the subclass's own native.
 */
package SyviFen;

import SyviFen.PObjet.EnumererProprietes;

public class Objet
{
	/**
	 * This is the only field, and it is package-private: any class in SyviFen can reach it, code
	 * outside cannot. An instance made with new leaves it null.
	 */
	byte[] AdresseObjet;

	public native Type EstInstanceDe()
			throws UpsException;

	public native void Affecter(Objet Source)
			throws UpsException;

	public native Booleen Egal(Objet Droite)
			throws UpsException;

	public native Booleen Different(Objet Droite)
			throws UpsException;

	/**
	 * Returns a Java boolean, while Egal and Different return a Booleen that needs
	 * MSyviFen.Booleen2JavaBoolean.
	 */
	public native boolean Identique(Objet Droite)
			throws UpsException;

	public native void Convertir(Objet V)
			throws UpsException;

	public native int CreeParLeServeur()
			throws UpsException;

	public native int CreeParLeProcessus()
			throws UpsException;

	public native Entrepot CreeDansLEntrepot()
			throws UpsException;

	public native Objet Cloner(Entrepot Dest,
							   short TypeCopie)
			throws UpsException;

	public native void Exporter()
			throws UpsException;

	public native Objet LirePropriete(Caractere NomPropriete)
			throws UpsException;

	public native void EcrirePropriete(Caractere NomPropriete,
									   Objet Valeur)
			throws
			UpsException;

	public native Objet IncrementerDecrementerPropriete(Caractere NomPropriete,
														boolean PlusPlus,
														boolean Avant)
			throws
			UpsException;

	public native void SupprimerPropriete(Caractere NomPropriete)
			throws UpsException;

	/**
	 * The enumerator comes from PObjet, the same type the subclasses import for their overrides.
	 */
	public native Caractere EnumererProprietes(int ModeParcours,
											   EnumererProprietes Enumerateur)
			throws UpsException;

	protected native void finalize();
}
