/*
 * A single public Caractere field, null until assigned; no methods.
 */
package SyviFen.PModule;

import SyviFen.Caractere;

public class EnumererEntrepots
{
	public Caractere Aide;
}
