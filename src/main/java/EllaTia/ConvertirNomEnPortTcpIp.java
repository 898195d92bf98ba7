package EllaTia;

/**
 * Output holder for ConvertirNomEnPortTcpIp; nothing here clears Port, so a reused holder keeps
 * its old value.
 */
public class ConvertirNomEnPortTcpIp
{
   // Sortie
   public int Port;   // p-Port
}
