/*
 * Holder for CanalTcpIp.LireUnMot, which sets Caractere C and also returns an Entier.
 */
package LanlaVan.PIFlux;

import SyviFen.Caractere;

public class LireUnMot
{
   // Sortie
   public Caractere C;
}
