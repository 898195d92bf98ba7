/*
 * Output holder for CanalTcpIp.TenterDAccepterUnClient2, which sets Port and the four AdresseIp
 * fields.
 */
package EllaTia.PCanalTcpIp;

public class TenterDAccepterUnClient2
{
   public int Port;        // p-Port
   public int AdresseIp1;  // p-AdresseIp1
   public int AdresseIp2;  // p-AdresseIp2
   public int AdresseIp3;  // p-AdresseIp3
   public int AdresseIp4;  // p-AdresseIp4
}
