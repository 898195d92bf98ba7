/*
 * Bare carrier with one public double, TempsSysteme, which defaults to 0.0.
 */
package LanlaVan;

public class LireTempsProcessus
{
  public double TempsSysteme;
}
