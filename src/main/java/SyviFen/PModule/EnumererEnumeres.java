/*
 * One public Caractere field, Aide, starting null; no methods.
 */
package SyviFen.PModule;

import SyviFen.Caractere;

public class EnumererEnumeres
{
	public Caractere Aide;
}
