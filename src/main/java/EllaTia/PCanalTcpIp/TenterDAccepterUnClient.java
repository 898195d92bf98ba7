/*
 * Output holder whose Port field CanalTcpIp.TenterDAccepterUnClient sets, besides returning a
 * boolean.
 */
package EllaTia.PCanalTcpIp;

public class TenterDAccepterUnClient
{
   public int Port;   // p-Port
}
