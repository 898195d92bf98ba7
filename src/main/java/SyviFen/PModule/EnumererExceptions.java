/*
 * Only a public Caractere field, null by default; no behaviour.
 */
package SyviFen.PModule;

import SyviFen.Caractere;

public class EnumererExceptions
{
	public Caractere Aide;
}
