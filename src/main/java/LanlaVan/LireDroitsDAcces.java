/*
 * Bare carrier of two public Enumere fields, with no methods.
 */
package LanlaVan;

import SyviFen.Enumere;

public class LireDroitsDAcces
{
  public Enumere DroitsGroupe;
  public Enumere DroitsAutres;
}
