/*
 * Gives Java a list type whose every operation is native, including each Objet method it
 * redeclares, and adds no Java state beyond the AdresseObjet array it inherits. Positions and
 * lengths arrive as plain ints for some methods and as Entier objects for others, and callers
 * build the Entier ones with MSyviFen converters such as JavaInt2Entier. Results come back as
 * Objet, Liste, Entier or Booleen, which the reverse MSyviFen converters turn back into Java
 * values.
 */
package SyviFen;

import SyviFen.PObjet.EnumererProprietes;

public class Liste extends Objet
{
	/**
	 * Overrides Objet.EstInstanceDe, so a Liste held in an Objet variable still reaches this
	 * native through dynamic dispatch.
	 */
	public native Type EstInstanceDe()
			throws UpsException;

	public native int NbElements()
			throws UpsException;

	public native void Affecter(Objet E)
			throws UpsException;

	public native Booleen Egal(Objet E)
			throws UpsException;

	public native Booleen Different(Objet E)
			throws UpsException;

	/**
	 * Unlike Egal and Different, which return a Booleen, this returns a Java boolean that can go
	 * straight into an if.
	 */
	public native boolean Identique(Objet E)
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

	/**
	 * These Liste overloads of Affecter, Egal and Different sit beside the Objet ones, and Java
	 * picks between them at compile time from the argument's declared type, so a Liste passed
	 * through an Objet variable goes to the Objet overload.
	 */
	public native void Affecter(Liste E)
			throws UpsException;

	public native Booleen Egal(Liste E)
			throws UpsException;

	public native Booleen Different(Liste E)
			throws UpsException;

	public native Objet ParcoursAuDebut(int E)
			throws UpsException;

	public native Objet ParcoursALaFin(int E)
			throws UpsException;

	public native Objet ParcoursAuMilieu(Entier P,
										 int E)
			throws UpsException;

	public native Objet Suivant(int E)
			throws UpsException;

	public native Objet Precedent(int E)
			throws UpsException;

	public native Objet PremierElement()
			throws UpsException;

	public native Objet DernierElement()
			throws UpsException;

	public native Entier NumeroElement(int I)
			throws UpsException;

	public native Objet Element(int I)
			throws UpsException;

	/**
	 * The Java side keeps no record of the int returned here, which is the type LibererIterateur
	 * accepts, so pairing the two calls is left to the caller.
	 */
	public native int AllouerIterateur()
			throws UpsException;

	public native void LibererIterateur(int Iterateur)
			throws
			UpsException;

	/**
	 * Gauche, Droite, Milieu and Inserer take lengths and positions as Entier objects rather than
	 * ints, so an int must be converted first.
	 */
	public native Liste Gauche(Entier Longueur)
			throws UpsException;

	public native Liste Droite(Entier Longueur)
			throws UpsException;

	public native Liste Milieu(Entier Position,
							   Entier Taille)
			throws UpsException;

	public native Liste Inserer(Liste E,
								Entier Number)
			throws UpsException;

	public native Entier Compter(Objet E,
								 Entier Debut)
			throws UpsException;

	public native Entier Rechercher(Objet E,
									Entier Debut)
			throws UpsException;

	public native void Supprimer(int Position)
			throws UpsException;

	public native void Remplacer(Objet E,
								 int Position)
			throws UpsException;

	public native Liste RemplacerTous(Objet A,
									  Objet B,
									  Entier StartIndex)
			throws UpsException;

	public native Liste SupprimerTous(Objet E,
									  Entier StartIndex)
			throws UpsException;

	public native Liste AjouterAuDebut(Objet e)
			throws UpsException;

	public native Liste AjouterALaFin(Objet e)
			throws UpsException;

	public native Liste Additionner(Objet E)
			throws UpsException;

	public native void AdditionnerAffecter(Objet E)
			throws UpsException;

	public native Objet Index(Entier E)
			throws UpsException;

	public native void Index2(Entier E,
							  Objet value)
			throws UpsException;

	public native Objet Index3(Entier E,
							   boolean value,
							   Appel Pas)
			throws UpsException;

	/**
	 * A static method, not a constructor, though it shares the class name: it has a return type,
	 * so it is called as Liste.Liste(...) while new Liste() still uses the implicit no-argument
	 * constructor.
	 */
	public static native Liste Liste(Type Categorie,
									 Objet E)
			throws UpsException;

	public native Liste Soustraire()
			throws UpsException;

	public native Liste Union(Liste l)
			throws UpsException;

	public native Liste Intersection(Liste l)
			throws UpsException;

	public native Liste Soustraction(Liste l)
			throws UpsException;

	public native Liste Exclusion(Liste l)
			throws UpsException;

	public native Liste Trier(Appel Comparer,
							  boolean Ascendant)
			throws UpsException;

	public native void Appliquer(Appel Action)
			throws UpsException;

	public native void Appliquer2(Appel Action,
								  Liste Autres)
			throws UpsException;

	public native Liste Appliquer3(Appel Action)
			throws UpsException;

	public native Liste Appliquer4(Appel Action,
								   Liste Autres)
			throws UpsException;

	public native Liste Filtrer(Appel Tester)
			throws UpsException;

	public native Liste Grouper(Appel Grouper)
			throws UpsException;

	/**
	 * Redeclared rather than inherited, so the collector calls Liste's own native finalize, which
	 * may run late or never.
	 */
	protected native void finalize();
}
