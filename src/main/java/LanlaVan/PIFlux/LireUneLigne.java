/*
 * Holder for CanalTcpIp.LireUneLigne, which sets Caractere C and also returns an Entier.
 */
package LanlaVan.PIFlux;

import SyviFen.Caractere;

public class LireUneLigne
{
   // Sortie
   public Caractere C;
}
