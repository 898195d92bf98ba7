/*
 * The same single-field shape as LireParametre, with Valeur as a Caractere that is null until
 * assigned.
 */
package LanlaVan;

import SyviFen.Caractere;

public class LireParametre4
{
  public Caractere Valeur;
}
