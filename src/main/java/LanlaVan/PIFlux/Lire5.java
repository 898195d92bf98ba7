/*
 * Holder whose double R CanalTcpIp.Lire5 sets, since that method returns void.
 */
package LanlaVan.PIFlux;

public class Lire5
{
   // Sortie
   public double R;
}
