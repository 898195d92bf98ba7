/*
 * An Objet subclass backed only by native methods, and the type of every name, text and format
 * parameter in these classes. It is built through eleven numbered static factories: one without
 * arguments and ten taking a Booleen, Date, Entier, Reel or Binaire value, some with one or two
 * format strings. Its instance methods use Entier objects for sizes and indices. Its comparisons
 * and tests return Booleen.
 */
package SyviFen;

import SyviFen.PObjet.EnumererProprietes;

public class Caractere extends Objet
{
    // Méthodes natives
	
	public native Type EstInstanceDe()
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

	public native void Affecter(Caractere variable2)
		throws UpsException;

	public native Booleen Egal(Caractere variable2)
		throws UpsException;

	public native Booleen Different(Caractere variable2)
		throws UpsException;
	
	public native Booleen InferieurOuEgal(Caractere variable2)
		throws UpsException;
	
	public native Booleen SuperieurOuEgal(Caractere variable2)
		throws UpsException;
	
	public native Booleen Inferieur(Caractere variable2)
		throws UpsException;
	
	public native Booleen Superieur(Caractere variable2)
		throws UpsException;
	
	// Méthodes
	
	public static native Caractere Caractere()
		throws UpsException;

	/**
	 * Caractere2 to Caractere11 are separate names, not overloads, so the caller picks the one
	 * matching the source type and the number of format arguments.
	 */
	public static native Caractere Caractere2(Booleen valeur)
		throws UpsException;

	public static native Caractere Caractere3(Date valeur)
		throws UpsException;

	/**
	 * Date.Date2 takes a Caractere and returns a Date, the opposite direction to this factory.
	 */
	public static native Caractere Caractere4(Date valeur, Caractere format)
		throws UpsException;

	public static native Caractere Caractere5(Entier valeur)
		throws UpsException;

	public static native Caractere Caractere6(Entier valeur, Caractere format)
		throws UpsException;

	/**
	 * Takes separate positive and negative formats, whereas Caractere6 takes one; Caractere10 has
	 * the same shape for Reel.
	 */
	public static native Caractere Caractere7(Entier valeur, Caractere formatPositif, Caractere formatNegatif)
		throws UpsException;

	public static native Caractere Caractere8(Reel valeur)
		throws UpsException;

	public static native Caractere Caractere9(Reel valeur, Caractere format)
		throws UpsException;

	public static native Caractere Caractere10(Reel valeur, Caractere formatPositif, Caractere formatNegatif)
		throws UpsException;

	public static native Caractere Caractere11(Binaire valeur)
		throws UpsException;

	public native Caractere Additionner(Caractere variable2)
		throws UpsException;
	
	/**
	 * Returns nothing, whereas Additionner returns a Caractere for the same argument.
	 */
	public native void AdditionnerAffecter(Caractere variable2)
		throws UpsException;
	
	/**
	 * Takes no operand, so its result depends only on the receiver.
	 */
	public native Caractere Soustraire()
		throws UpsException;
	
	public native Entier Longueur()
		throws UpsException;
	
	public native Caractere Gauche(Entier taille)
		throws UpsException;
	
	public native Caractere Droite(Entier taille)
		throws UpsException;
	
	public native Caractere Milieu(Entier index, Entier taille)
		throws UpsException;
	
	/**
	 * Reads at an Entier index and returns an Entier, the same shape as Binaire.Unicode.
	 */
	public native Entier Unicode(Entier index)
		throws UpsException;
	
	public native Caractere Majuscule()
		throws UpsException;
	
	public native Caractere MajMinuscule()
		throws UpsException;
	
	public native Caractere Minuscule()
		throws UpsException;
	
	/**
	 * Inserer, Compter, Remplacer and Rechercher put the sample first and the Entier size last.
	 */
	public native Caractere Inserer(Caractere echantillon, Entier taille)
		throws UpsException;
	
	public native Entier Compter(Caractere echantillon, Entier taille)
		throws UpsException;
	
	public native Caractere Remplacer(Caractere echantillon, Caractere remplacant, Entier taille)
		throws UpsException;
	
	/**
	 * Here the Entier size comes first and the Caractere second, the reverse of Inserer and
	 * Rechercher; swapping them will not compile, since the types differ.
	 */
	public native Caractere Ajouter(Entier taille, Caractere remplacant)
		throws UpsException;
	
	public native Caractere AjouterDroite(Entier taille, Caractere remplacant)
		throws UpsException;
	
	public native Caractere AjouterGauche(Entier taille, Caractere remplacant)
		throws UpsException;
	
	/**
	 * Supprimer and its Droite and Gauche variants take only a sample and no size.
	 */
	public native Caractere Supprimer(Caractere echantillon)
		throws UpsException;
	
	public native Caractere SupprimerDroite(Caractere echantillon)
		throws UpsException;
	
	public native Caractere SupprimerGauche(Caractere echantillon)
		throws UpsException;
	
	public native Entier Rechercher(Caractere echantillon, Entier taille)
		throws UpsException;
	
	/**
	 * Returns a Booleen object, whereas Identique returns a primitive boolean.
	 */
	public native Booleen IdentiqueMajMinuscule(Caractere variable2)
		throws UpsException;
	
	public native Booleen Comme(Caractere echantillon)
		throws UpsException;

	/**
	 * Takes no argument, unlike Comme, which tests the receiver against a sample.
	 */
	public native Booleen IlExisteJoker()
		throws UpsException;

	/**
	 * The garbage collector calls this native code at most once per instance.
	 */
	protected native void finalize();

}
