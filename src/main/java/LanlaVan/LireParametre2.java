/*
 * The same single-field shape as LireParametre, with Valeur as an int defaulting to 0.
 */
package LanlaVan;

public class LireParametre2
{
  public int Valeur;
}
