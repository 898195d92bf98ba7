/*
 * Gives Java a module type whose operations are all native: NomModule as a Caractere, five int
 * getters, object creation from a Type, seven enumerations, and variables read and written by a
 * Caractere name. A Module comes from the static factory Module.Module or from MSyviFen.SyviFen.
 * It redeclares every Objet method, so calls through an Objet variable reach these natives.
 */
package SyviFen;

import SyviFen.PModule.EnumererAppels;
import SyviFen.PModule.EnumererEntrepots;
import SyviFen.PModule.EnumererEnumeres;
import SyviFen.PModule.EnumererExceptions;
import SyviFen.PModule.EnumererTypes;
import SyviFen.PModule.EnumererValeursEnumeres;
import SyviFen.PModule.EnumererVariables;
import SyviFen.PObjet.EnumererProprietes;

public class Module extends Objet
{
	public native Type EstInstanceDe()
			throws UpsException;

	public native Caractere NomModule()
			throws UpsException;

	public native int NumeroModule()
			throws UpsException;

	public native int PrioriteModule()
			throws UpsException;

	public native int VersionDuModule()
			throws UpsException;

	public native int RevisionDuModule()
			throws UpsException;

	public native int CorrectionDuModule()
			throws UpsException;

	public native void Affecter(Objet Source)
			throws UpsException;

	public native Booleen Egal(Objet Droite)
			throws UpsException;

	public native Booleen Different(Objet Droite)
			throws UpsException;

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

	public native Caractere EnumererProprietes(int ModeParcours,
											   EnumererProprietes Enumerateur)
			throws UpsException;

	public native void Affecter(Module M)
			throws UpsException;

	public native Booleen Egal(Module M)
			throws UpsException;

	public native Booleen Different(Module M)
			throws UpsException;

	/**
	 * A static factory, not a constructor, despite the class name; the last three arguments are
	 * plain ints, so swapping NumeroVersion and PrioriteChargement still compiles.
	 */
	public static native Module Module(Caractere NomModule,
									   int NumeroVersion,
									   int PrioriteChargement,
									   int NombreObjetsAAllouer)
			throws UpsException;

	/**
	 * Returns a plain Objet; a cast to a subclass such as Liste compiles, but it succeeds only if
	 * the native side returned that class.
	 */
	public native Objet NouvelObjet(Type T)
			throws UpsException;

	/**
	 * Each Enumerer method takes an int traversal mode and an enumerator from PModule and returns
	 * one value: Caractere for enumerations, their values and variables, and Entrepot, Type,
	 * Exception or Appel for the others.
	 */
	public native Caractere EnumererEnumeres(int ModeParcours,
											 EnumererEnumeres Enumerateur)
			throws UpsException;

	public native Caractere EnumererValeursEnumeres(Caractere NomEnumere,
													int ModeParcours,
													EnumererValeursEnumeres Enumerateur)
			throws UpsException;

	public native Entrepot EnumererEntrepots(int ModeParcours,
											 EnumererEntrepots Enumerateur)
			throws UpsException;

	public native Type EnumererTypes(int ModeParcours,
									 EnumererTypes Enumerateur)
			throws UpsException;

	public native Caractere EnumererVariables(int ModeParcours,
											  EnumererVariables Enumerateur)
			throws UpsException;

	public native Exception EnumererExceptions(int ModeParcours,
												EnumererExceptions Enumerateur)
			throws UpsException;

	public native Appel EnumererAppels(int ModeParcours,
									   EnumererAppels Enumerateur)
			throws UpsException;

	/**
	 * Variables are keyed by a Caractere name, as Objet's properties are, and
	 * IncrementerDecrementerVariable takes the same two booleans as
	 * IncrementerDecrementerPropriete.
	 */
	public native void EcrireVariable(Caractere NomVariable,
									  Objet V)
			throws UpsException;

	public native Objet LireVariable(Caractere NomVariable)
			throws UpsException;

	public native Objet IncrementerDecrementerVariable(Caractere NomVariable,
													   boolean PlusPlus,
													   boolean Avant)
			throws
			UpsException;

	protected native void finalize();
}
