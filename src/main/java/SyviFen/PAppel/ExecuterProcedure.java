/*
 * A single public Liste field, null until set; no methods.
 */
package SyviFen.PAppel;

import SyviFen.Liste;

public class ExecuterProcedure
{
	public Liste Parametres;	
}
