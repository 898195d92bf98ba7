/*
 * Output holder for the sortie argument of Role.LireHabilitationMethodeObjet, carrying one execute
 * flag.
 */
package BribeVan.PRole;

public class LireHabilitationMethodeObjet
{
	public boolean ExecutionAutorisee;
}
