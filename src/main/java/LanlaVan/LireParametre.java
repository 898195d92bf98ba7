/*
 * Bare carrier of one public boolean, Valeur; the numbered siblings differ only in that field's
 * type.
 */
package LanlaVan;

public class LireParametre
{
  public boolean Valeur;
}
