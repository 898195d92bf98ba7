/*
 * A lone public Caractere field, initially null; no methods.
 */
package SyviFen.PModule;

import SyviFen.Caractere;

public class EnumererTypes
{
	public Caractere Aide;
}
