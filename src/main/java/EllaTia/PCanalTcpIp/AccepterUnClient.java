/*
 * Output holder whose public Port field CanalTcpIp.AccepterUnClient sets.
 */
package EllaTia.PCanalTcpIp;

public class AccepterUnClient
{
   public int Port;   // p-Port
}
