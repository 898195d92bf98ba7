/*
 * Output holder whose boolean B CanalTcpIp.Lire sets, since that method returns void.
 */
package LanlaVan.PIFlux;

public class Lire
{
   // Sortie
   public boolean B;
}
