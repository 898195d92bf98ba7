/*
 * An Objet subclass implemented only by native methods. It has primitive int accessors for each
 * component, from Jour down to Millieme. It is built through five numbered static factories: one
 * without arguments, one from a Caractere, and three from Entier year, month and day, optionally
 * extended with time fields and milliseconds. Arithmetic takes Entier quantities and returns a
 * Date, except Soustraire2, which takes another Date and returns a Reel.
 */
package SyviFen;

import SyviFen.PObjet.EnumererProprietes;

public class Date extends Objet
{
	// Méthodes natives

	public native Type EstInstanceDe()
		throws UpsException;

	/**
	 * The accessors return primitive ints, whereas the factories take the same parts as Entier
	 * objects.
	 */
	public native int Jour()
		throws UpsException;

	public native int Mois()
		throws UpsException;

	public native int Annee()
		throws UpsException;

	public native int Heure()
		throws UpsException;

	public native int Minute()
		throws UpsException;

	public native int Seconde()
		throws UpsException;

	public native int Millieme()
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

	public native void Affecter(Date variable2)
		throws UpsException;

	public native Booleen Egal(Date variable2)
		throws UpsException;

	public native Booleen Different(Date variable2)
		throws UpsException;

	public native Booleen InferieurOuEgal(Date variable2)
		throws UpsException;

	public native Booleen SuperieurOuEgal(Date variable2)
		throws UpsException;

	public native Booleen Inferieur(Date variable2)
		throws UpsException;

	public native Booleen Superieur(Date variable2)
		throws UpsException;

	// Méthodes
	
	public static native Date Date()
		throws UpsException;
	
	/**
	 * Parses from a Caractere; Caractere.Caractere3 and Caractere4 go the other way, from a Date.
	 */
	public static native Date Date2(Caractere valeur)
		throws UpsException;

	/**
	 * Arguments run year, month, day, the reverse of the Jour, Mois, Annee accessor order above.
	 */
	public static native Date Date3(Entier annee, Entier mois, Entier jour)
		throws UpsException;

	public static native Date Date4(Entier annee, Entier mois, Entier jour, Entier heure, Entier minute, Entier seconde)
		throws UpsException;

	/**
	 * The widest factory: Date4's six Entier parts followed by milliseconds.
	 */
	public static native Date Date5(Entier annee, Entier mois, Entier jour, Entier heure, Entier minute, Entier seconde, Entier millieme)
		throws UpsException;

	public native Date Additionner(Entier quantite)
		throws UpsException;

	public native void AdditionnerAffecter(Entier quantite)
		throws UpsException;

	public native Date Soustraire(Entier quantite)
		throws UpsException;

	/**
	 * Soustraire and Soustraire2 differ by argument type: an Entier quantity gives back a Date,
	 * while another Date gives back a Reel.
	 */
	public native Reel Soustraire2(Date valeur)
		throws UpsException;

	/**
	 * Like AdditionnerAffecter, this returns nothing, unlike its Soustraire counterpart.
	 */
	public native void SoustraireAffecter(Entier quantite)
		throws UpsException;

	/**
	 * AjouterJours through AjouterMilliemes each take one Entier quantity and return a Date.
	 */
	public native Date AjouterJours(Entier quantite)
		throws UpsException;

	public native Date AjouterMois(Entier quantite)
		throws UpsException;

	public native Date AjouterAnnees(Entier quantite)
		throws UpsException;

	public native Date AjouterHeures(Entier quantite)
		throws UpsException;

	public native Date AjouterMinutes(Entier quantite)
		throws UpsException;

	public native Date AjouterMilliemes(Entier quantite)
		throws UpsException;

	/**
	 * Takes no argument, so its result is derived from the receiver's own date.
	 */
	public native Date DernierJour()
		throws UpsException;

	/**
	 * Called by the garbage collector at most once and at no guaranteed time.
	 */
	protected native void finalize();

}
