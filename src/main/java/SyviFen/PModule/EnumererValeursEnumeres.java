/*
 * One mutable public Caractere field, null until set; no methods.
 */
package SyviFen.PModule;

import SyviFen.Caractere;

public class EnumererValeursEnumeres
{
	public Caractere Aide;
}
