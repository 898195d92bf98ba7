/*
 * The same single-field shape as LireParametre, with Valeur as a Date that is null until assigned.
 */
package LanlaVan;

import SyviFen.Date;

public class LireParametre5
{
  public Date Valeur;
}
