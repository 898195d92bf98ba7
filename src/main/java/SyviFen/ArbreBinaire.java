/*
 * An Objet subclass implemented entirely by native methods and obtained through the static
 * ArbreBinaire(Type, Appel, boolean) factory. Traversal relies on int handles: AllouerIterateur
 * returns one, and that int is the argument taken by the Parcours methods, Suivant, Precedent,
 * NumeroElement, Supprimer, Remplacer and the group iterators. LibererIterateur takes the handle
 * back. The set operations take another ArbreBinaire and return an ArbreBinaire, and the search
 * and bulk-edit methods take an Entier taille.
 */
package SyviFen;

import SyviFen.PObjet.EnumererProprietes;

public class ArbreBinaire extends Objet
{
	// Méthodes natives

	public native Type EstInstanceDe()
		throws UpsException;

	public native int NbElements()
		throws UpsException;

	public native Appel Comparaison()
		throws UpsException;

	/**
	 * Returns a primitive boolean, whereas the comparison operators below return Booleen objects.
	 */
	public native boolean Unique()
		throws UpsException;

	/**
	 * Group numbers are plain ints here and in NbElementsGroupe, PremierElementGroupe and
	 * DernierElementGroupe.
	 */
	public native int NbGroupes()
		throws UpsException;

    public native void Affecter(Objet autre)
    	throws UpsException;
    
	public native Booleen Egal(Objet variable2)
		throws UpsException;

	public native Booleen Different(Objet autre)
		throws UpsException;

	public native boolean Identique(Objet autre)
		throws UpsException;

	public native void Convertir(Objet objet)
		throws UpsException;

	public native int CreeParLeServeur()
		throws UpsException;

	public native int CreeParLeProcessus()
		throws UpsException;

	public native Entrepot CreeDansLEntrepot()
		throws UpsException;

    public native Objet Cloner(Entrepot entrepot, short portee)
    	throws UpsException;
    
	public native void Exporter()
		throws UpsException;

	public native Objet LirePropriete(Caractere nom)
		throws UpsException;

	public native void EcrirePropriete(Caractere nom, Objet valeur)
		throws UpsException;
	
	public native Objet IncrementerDecrementerPropriete(Caractere nom, boolean incrementer, boolean devant)
		throws UpsException;

    public native void SupprimerPropriete(Caractere nom)
    	throws UpsException;
    
	public native Caractere EnumererProprietes(int modifierIterateur, EnumererProprietes iterateur)
		throws UpsException;

	// Opérateurs

	public native void Affecter(ArbreBinaire variable2)
		throws UpsException;

	public native Booleen Egal(ArbreBinaire variable2)
		throws UpsException;

	public native Booleen Different(ArbreBinaire variable2)
		throws UpsException;

	// Itérateurs

	public native Objet ParcoursAuDebut(int iterateur)
		throws UpsException;

	public native Objet ParcoursALaFin(int iterateur)
		throws UpsException;

	/**
	 * The only positioning call that takes a starting value; it is an Entier object, passed before
	 * the int handle.
	 */
	public native Objet ParcoursAuMilieu(Entier debut, int iterateur)
		throws UpsException;

	public native Objet Suivant(int iterateur)
		throws UpsException;

	public native Objet Precedent(int iterateur)
		throws UpsException;

	// Méthodes

	public native Objet PremierElement()
		throws UpsException;

	public native Objet DernierElement()
		throws UpsException;

	public native Entier NumeroElement(int iterateur)
		throws UpsException;

	/**
	 * Takes a primitive int index, while Index, Index2 and Index3 take an Entier.
	 */
	public native Objet Element(int index)
		throws UpsException;

	/**
	 * The returned int is only a handle; pair every AllouerIterateur call with a LibererIterateur
	 * call on the same value.
	 */
	public native int AllouerIterateur()
		throws UpsException;

	public native void LibererIterateur(int iterateur)
		throws UpsException;

	// Opérations sur les arbres binaires

	public native ArbreBinaire Gauche(Entier taille)
		throws UpsException;

	public native ArbreBinaire Droite(Entier taille)
		throws UpsException;

	public native ArbreBinaire Milieu(Entier index, Entier taille)
		throws UpsException;
	
	/**
	 * Takes a whole ArbreBinaire as the sample, whereas Compter, Rechercher, RemplacerTous and
	 * SupprimerTous take a single Objet.
	 */
	public native ArbreBinaire Inserer(ArbreBinaire echantillon, Entier taille)
		throws UpsException;

	public native Entier Compter(Objet echantillon, Entier taille)
		throws UpsException;

	public native Entier Rechercher(Objet echantillon, Entier taille)
		throws UpsException;

	public native void Supprimer(int iterateur)
		throws UpsException;

	/**
	 * Unlike RemplacerTous, which matches a sample, this acts at the iterator's position and
	 * returns nothing.
	 */
	public native void Remplacer(Objet remplacant, int iterateur)
		throws UpsException;
	
	public native ArbreBinaire RemplacerTous(Objet echantillon, Objet remplacant, Entier taille)
		throws UpsException;

	public native ArbreBinaire SupprimerTous(Objet echantillon, Entier taille)
		throws UpsException;

	public native ArbreBinaire AjouterAuDebut(Objet contenu)
		throws UpsException;

	public native ArbreBinaire AjouterALaFin(Objet contenu)
		throws UpsException;

	public native ArbreBinaire Additionner(Objet valeur)
		throws UpsException;
	
	/**
	 * Returns nothing, whereas Additionner above returns an ArbreBinaire for the same argument.
	 */
	public native void AdditionnerAffecter(Objet valeur)
		throws UpsException;
	
	public native Objet Index(Entier index)
		throws UpsException;

	public native void Index2(Entier index, Objet valeur)
		throws UpsException;

	/**
	 * Index, Index2 and Index3 differ by signature: the first returns an Objet, the second stores
	 * a value and returns nothing, and this one adds a boolean and an Appel.
	 */
	public native Objet Index3(Entier index, boolean supprimer, Appel traitement)
		throws UpsException;

	/**
	 * This is a static method, not a constructor, because it has a return type; new ArbreBinaire()
	 * would use the implicit constructor and never run this code.
	 */
	public static native ArbreBinaire ArbreBinaire(Type type, Appel comparaison, boolean unique)
		throws UpsException;

	// Opérations sur les ensembles

	public native ArbreBinaire Union(ArbreBinaire variable2)
		throws UpsException;

	/**
	 * Union, Intersection, Soustraction and Exclusion all share one shape: they take the other
	 * tree whole and return an ArbreBinaire.
	 */
	public native ArbreBinaire Intersection(ArbreBinaire variable2)
		throws UpsException;
	
	public native ArbreBinaire Soustraction(ArbreBinaire variable2)
		throws UpsException;
	
	public native ArbreBinaire Exclusion(ArbreBinaire variable2)
		throws UpsException;
	
	// Itérateurs de groupes
	
	public native Objet SuivantGroupe(int iterateur)
		throws UpsException;

	/**
	 * Group-level counterparts of Suivant and Precedent, driven by the same int handles from
	 * AllouerIterateur.
	 */
	public native Objet PrecedentGroupe(int iterateur)
		throws UpsException;

	// Méthodes de groupes
	
	public native int NbElementsGroupe(int groupe)
		throws UpsException;

	public native Objet PremierElementGroupe(int groupe)
		throws UpsException;

	public native Objet DernierElementGroupe(int groupe)
		throws UpsException;

	/**
	 * Run by the garbage collector at most once, at an unspecified time.
	 */
	protected native void finalize();
	
}
