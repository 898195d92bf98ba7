/*
 * Holder for CanalTcpIp.Lire2, which sets Binaire B and returns an Entier separately.
 */
package LanlaVan.PIFlux;

import SyviFen.Binaire;

public class Lire2
{
   // Sortie
   public Binaire B;
}
