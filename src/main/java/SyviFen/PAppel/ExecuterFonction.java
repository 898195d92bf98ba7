/*
 * One public Liste field, null until assigned; nothing guards it.
 */
package SyviFen.PAppel;

import SyviFen.Liste;

public class ExecuterFonction
{
	public Liste Parametres;	
}
