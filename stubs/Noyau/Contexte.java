package Noyau;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import SyviFen.UpsException;

/** Un appel natif en cours : la classe, la methode, le recepteur et ses arguments. */
final class Contexte
{
	final Class<?> classe;
	final Method methode;
	final String nom;
	final Object recepteur;
	final Object[] args;
	/** Le type Java du resultat : celui de la methode, ou celui du recepteur pour XxxAffecter. */
	Class<?> retour;
	Valeur moi;

	Contexte(Class<?> classe, Method methode, Object recepteur, Object[] args)
	{
		this.classe = classe;
		this.methode = methode;
		this.nom = methode.getName();
		this.recepteur = recepteur;
		this.args = args;
		this.retour = methode.getReturnType();
	}

	boolean statique()
	{
		return Modifier.isStatic(methode.getModifiers());
	}

	/** La valeur du noyau de l'argument i ; null pour un argument null. */
	Valeur v(int i) throws UpsException
	{
		return Pont.valeur(args[i]);
	}

	Object donnee(int i) throws UpsException
	{
		Valeur v = v(i);
		return v == null ? null : v.donnee;
	}

	String texte(int i) throws UpsException
	{
		return args[i] instanceof String ? (String) args[i] : (String) donnee(i);
	}

	long entier(int i) throws UpsException
	{
		return ((Number) (args[i] instanceof Number ? args[i] : donnee(i))).longValue();
	}
}
