/*
 * Output holder for the sortie argument of Role.LireHabilitationProprieteType, carrying four flags
 * and no execute flag.
 */
package BribeVan.PRole;

public class LireHabilitationProprieteType
{
	public boolean CreationAutorisee;
	public boolean DestructionAutorisee;
	public boolean LectureAutorisee;
	public boolean ModificationAutorisee;
}
