package Noyau;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Valeur du noyau de remplacement. Chaque objet Java que le noyau cree tient, dans son
 * AdresseObjet, une poignee vers une Valeur ; plusieurs objets Java peuvent designer la meme.
 * La donnee depend du type : Long (Entier), Double (Reel), Boolean (Booleen), Short (Enumere),
 * String (Caractere), byte[] (Binaire), LocalDateTime (Date). Les enregistrements du noyau
 * (modules, types, exceptions...) tiennent leurs champs dans champs, que lisent leurs accesseurs.
 */
public class Valeur
{
	TypeNoyau type;
	Object donnee;
	final Map<String, Object> champs = new LinkedHashMap<>();
	final Map<String, Valeur> proprietes = new LinkedHashMap<>();
	final long processus = ProcessHandle.current().pid();
	/** L'ordre de creation, qui range les valeurs d'EnumererObjets. */
	final long numero = suivant.getAndIncrement();
	private static final java.util.concurrent.atomic.AtomicLong suivant = new java.util.concurrent.atomic.AtomicLong();
	/** Les objets Java qui la designent, et le role a qui elle est comptee (quota d'entrepot). */
	int nbPoignees;
	Valeur roleCharge;
	long tailleChargee;

	Valeur(TypeNoyau type, Object donnee)
	{
		this.type = type;
		this.donnee = donnee;
	}

	/** La donnee d'une valeur qui recoit d : les elements d'un recueil vont dans le sien, qui garde ses iterateurs. */
	static Object recevoir(Object ancienne, Object d)
	{
		if (!(ancienne instanceof Recueil) || !(d instanceof Recueil) || ancienne == d
				|| ((Recueil) ancienne).typeElements != ((Recueil) d).typeElements)
			return ancienne == d ? d : copie(d);
		Recueil r = (Recueil) ancienne;
		synchronized (r)
		{
			r.elements.clear();
			r.elements.addAll(((Recueil) d).elements);
		}
		return r;
	}

	/** Une copie de la donnee, pour qu'Affecter et Cloner ne partagent pas un tableau. */
	static Object copie(Object donnee)
	{
		if (donnee instanceof Recueil)
			return ((Recueil) donnee).copie();
		return donnee instanceof byte[] ? ((byte[]) donnee).clone() : donnee;
	}

	/** L'etat de la valeur, que restaurer lui rend (transactions, photographies). */
	Object[] etat()
	{
		synchronized (this)
		{
			return new Object[] {copie(donnee), new LinkedHashMap<>(proprietes), new LinkedHashMap<>(champs)};
		}
	}

	@SuppressWarnings("unchecked")
	void restaurer(Object[] etat)
	{
		synchronized (this)
		{
			donnee = etat[0];
			proprietes.clear();
			proprietes.putAll((Map<String, Valeur>) etat[1]);
			champs.clear();
			champs.putAll((Map<String, Object>) etat[2]);
		}
	}

	Valeur cloner()
	{
		Valeur v = new Valeur(type, copie(donnee));
		v.champs.putAll(champs);
		v.proprietes.putAll(proprietes);
		return v;
	}
}
