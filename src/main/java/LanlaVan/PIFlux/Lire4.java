/*
 * Holder whose int E CanalTcpIp.Lire4 sets, since that method returns void.
 */
package LanlaVan.PIFlux;

public class Lire4
{
   // Sortie
   public int E;
}
