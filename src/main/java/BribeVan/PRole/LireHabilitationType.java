/*
 * Output holder for the sortie argument of Role.LireHabilitationType, carrying five flags but no
 * transmission flag.
 */
package BribeVan.PRole;

public class LireHabilitationType
{
	public boolean CreationAutorisee;
	public boolean DestructionAutorisee;
	public boolean LectureAutorisee;
	public boolean ModificationAutorisee;
	public boolean ExecutionAutorisee;
}
