/*
 * Two public Caractere fields, both null until assigned; no methods.
 */
package SyviFen.PModule;

import SyviFen.Caractere;

public class EnumererAppels
{
	public Caractere NomAppel;
	public Caractere Aide;
}
