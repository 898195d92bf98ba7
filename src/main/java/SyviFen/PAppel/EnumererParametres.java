/*
 * Six public mutable fields and no methods; until set, they hold null, false or 0.
 */
package SyviFen.PAppel;

import SyviFen.Caractere;
import SyviFen.Type;

public class EnumererParametres
{
	public Type TypeParametre;
	public boolean EstNul;
	public Caractere Aide;
	public Caractere NomEnumere;
	public short SorteDuParametre;
	public boolean IlExisteValeurParDefaut;
}
