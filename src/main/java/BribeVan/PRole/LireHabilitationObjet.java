/*
 * Output holder for the sortie argument of Role.LireHabilitationObjet, carrying the same five
 * flags that AjouterHabilitationObjet takes.
 */
package BribeVan.PRole;

public class LireHabilitationObjet
{
	public boolean CreationAutorisee;
	public boolean DestructionAutorisee;
	public boolean LectureAutorisee;
	public boolean ModificationAutorisee;
	public boolean ExecutionAutorisee;
}
