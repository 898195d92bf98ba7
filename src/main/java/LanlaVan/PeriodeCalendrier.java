/*
 * Wraps a native calendar period. It offers read-only accessors for its period code, planning
 * date, repeat frequency, stop date and stop time, the generic Objet operations, and a static
 * factory that builds a period from those same five values. The class has no Java fields, so every
 * call goes to the loaded library.
 */
package LanlaVan;

import SyviFen.Booleen;
import SyviFen.Caractere;
import SyviFen.Date;
import SyviFen.Entrepot;
import SyviFen.Objet;
import SyviFen.PObjet.EnumererProprietes;
import SyviFen.Type;
import SyviFen.UpsException;

public class PeriodeCalendrier extends Objet
{
	public native Type EstInstanceDe() throws UpsException;
	public native short TypePeriode() throws UpsException;
	public native Date DatePlanification() throws UpsException;
	public native int	FrequenceRepetition() throws UpsException;
	public native Date DateArret() throws UpsException;
	/**
	 * The stop date and the stop time are two separate Date values, matching the factory's last
	 * two arguments.
	 */
	public native Date HeureArret() throws UpsException;
	
	public native void Affecter(Objet objet) throws UpsException;
	public native Booleen Egal(Objet objet) throws UpsException;
	public native Booleen Different(Objet objet) throws UpsException;
	public native boolean Identique(Objet objet) throws UpsException;
	public native void Convertir(Objet objet) throws UpsException;
	public native int CreeParLeServeur() throws UpsException;
	public native int CreeParLeProcessus() throws UpsException;
	public native Entrepot CreeDansLEntrepot() throws UpsException;
	public native Objet Cloner(Entrepot entrepot, short profondeur) throws UpsException;
	public native void Exporter() throws UpsException;
	public native Objet LirePropriete(Caractere nom) throws UpsException;
	public native void EcrirePropriete(Caractere nom, Objet objet) throws UpsException;
	public native Objet IncrementerDecrementerPropriete(Caractere nom, boolean incrementer, boolean preIncrementer) throws UpsException;
	public native void SupprimerPropriete(Caractere nom) throws UpsException;
	public native Caractere EnumererProprietes(int numeroProprietes, EnumererProprietes fonction) throws UpsException;
	/**
	 * The compiler picks these overloads over the Objet forms only when the argument's static type
	 * is PeriodeCalendrier; an argument typed as Objet goes to the Objet form.
	 */
	public native void Affecter(PeriodeCalendrier periodeCalendrier) throws UpsException;
	public native Booleen Egal(PeriodeCalendrier periodeCalendrier) throws UpsException;
	public native Booleen Different(PeriodeCalendrier periodeCalendrier) throws UpsException;
	/**
	 * A static factory, not a constructor, despite the class name. Call it as
	 * PeriodeCalendrier.PeriodeCalendrier(...). The first argument takes the MLanlaVan period codes
	 * 1 to 8.
	 */
	public static native PeriodeCalendrier PeriodeCalendrier(short TypePeriode, Date datePlanification, int frequenceRepetition, Date dateArret, Date heureArret) throws UpsException;
	
	/**
	 * Releasing the native object relies on garbage collection calling finalize. Finalization is
	 * deprecated in recent Java, and its timing is not fixed.
	 */
	protected native void finalize();
}
