/*
 * The same single-field shape as LireParametre, with Valeur as a double defaulting to 0.0.
 */
package LanlaVan;

public class LireParametre3
{
  public double Valeur;
}
