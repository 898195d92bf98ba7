/*
 * Output holder for the sortie argument of Role.LireHabilitationMethodeType, carrying one execute
 * flag.
 */
package BribeVan.PRole;

public class LireHabilitationMethodeType
{
	public boolean ExecutionAutorisee;
}
