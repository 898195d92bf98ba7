/*
 * Bare mutable carrier with one public int field, defaulting to 0, and no methods.
 */
package LanlaVan;

public class Executer
{
  public int NumeroProcessusFils;
}
