/*
 * Two public Caractere fields, both null until assigned; no methods.
 */
package SyviFen.PType;

import SyviFen.Caractere;

public class EnumererMethodes
{
	public Caractere NomAppel;
	public Caractere Aide;
}
