/*
 * Output holder for the sortie argument of Role.LireHabilitationProprieteObjet, carrying four
 * flags and no execute flag.
 */
package BribeVan.PRole;

public class LireHabilitationProprieteObjet
{
	public boolean CreationAutorisee;
	public boolean DestructionAutorisee;
	public boolean LectureAutorisee;
	public boolean ModificationAutorisee;
}
