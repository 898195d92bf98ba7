/*
 * Four public mutable fields, no methods; references start null, EstNul false.
 */
package SyviFen.PModule;

import SyviFen.Caractere;
import SyviFen.Type;

public class EnumererVariables
{
	public Type TypeVariable;
	public boolean EstNul;
	public Caractere Aide;
	public Caractere NomEnumere;
}
