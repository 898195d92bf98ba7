/*
 * Holder for CanalTcpIp.Lire3, which sets Caractere C besides returning an Entier.
 */
package LanlaVan.PIFlux;

import SyviFen.Caractere;

public class Lire3
{
   // Sortie
   public Caractere C;
}
