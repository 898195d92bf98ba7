/*
 * Output holder for the sortie argument of Role.LireHabilitationAppel, carrying one execute flag.
 */
package BribeVan.PRole;

public class LireHabilitationAppel
{
	public boolean ExecutionAutorisee;
}
