package EllaTia;

import SyviFen.Caractere;
import SyviFen.Module;
import SyviFen.Type;
import SyviFen.UpsException;

/**
 * Module-level natives for EllaTia. The static block loads ellatia_sj once, when this class is first
 * initialized, and a missing library fails there with UnsatisfiedLinkError. Demarrer and Arreter
 * declare no UpsException, unlike the other methods.
 */
public class MEllaTia
{
   static {System.loadLibrary("ellatia_sj");}
   
   // Utilitaires -----------------------------------------

   native public static Type CanalTcpIp() throws UpsException;

   // Fonctions ---------------------------------------------------------------------------

   // EllaTia::ConvertirAdresseTcpIpEnNom()
   native public static Caractere ConvertirAdresseTcpIpEnNom(int Ip1, int Ip2, int Ip3, int Ip4) throws UpsException;

   // EllaTia::ConvertirNomEnAdresseTcpIp()
   native public static boolean ConvertirNomEnAdresseTcpIp(Caractere NomAdresse, ConvertirNomEnAdresseTcpIp AdresseIp) throws UpsException;

   // EllaTia::ConvertirPortTcpIpEnNom()
   native public static Caractere ConvertirPortTcpIpEnNom(int Port) throws UpsException;

   // EllaTia::ConvertirNomEnPortTcpIp()
   native public static boolean ConvertirNomEnPortTcpIp(Caractere NomPort, ConvertirNomEnPortTcpIp Port) throws UpsException;

   // Modules -----------------------------------------------------------------------------

   // EllaTia::EllaTia()
   native public static Module EllaTia() throws UpsException;

   // EllaTia::Demarrer()
   native public static boolean Demarrer();

   // EllaTia::Arreter()
   native public static void Arreter();
}
