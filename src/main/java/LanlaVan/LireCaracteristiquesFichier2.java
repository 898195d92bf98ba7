/*
 * Bare carrier with two int fields, three Date fields and one boolean, and no methods.
 */
package LanlaVan;

import SyviFen.Date;

public class LireCaracteristiquesFichier2
{
  public int UtilisateurProprietaire;
  public int GroupeProprietaire;
  public Date DateDernierAcces;
  public Date DateDerniereModification;
  public Date DateCreation;
  public boolean EstCache;
}
