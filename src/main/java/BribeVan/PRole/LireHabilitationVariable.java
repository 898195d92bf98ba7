/*
 * Output holder for the sortie argument of Role.LireHabilitationVariable, carrying only the read
 * and modify flags.
 */
package BribeVan.PRole;

public class LireHabilitationVariable
{
	public boolean LectureAutorisee;
	public boolean ModificationAutorisee;
}
