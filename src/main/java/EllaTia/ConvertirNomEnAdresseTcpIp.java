package EllaTia;

/**
 * Output holder for ConvertirNomEnAdresseTcpIp; nothing here clears the fields, so a reused holder
 * keeps old values.
 */
public class ConvertirNomEnAdresseTcpIp
{
   // Sortie
   public int Ip1;   // p-Ip1
   public int Ip2;   // p-Ip2
   public int Ip3;   // p-Ip3
   public int Ip4;   // p-Ip4
}
