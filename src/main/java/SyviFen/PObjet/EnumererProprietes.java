/*
 * Holder passed to EnumererProprietes in Degre and Radian; fields start null or false.
 */
package SyviFen.PObjet;

import SyviFen.Caractere;
import SyviFen.Type;

public class EnumererProprietes
{
	public Type TypePropriete;
	public boolean EstNul;
	public Caractere Aide;
	public Caractere NomEnumere;
}
