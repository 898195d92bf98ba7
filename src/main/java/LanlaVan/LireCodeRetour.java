/*
 * Bare mutable carrier holding one public int, CodeRetour, with no methods.
 */
package LanlaVan;

public class LireCodeRetour
{
  public int CodeRetour;
}
