/*
 * Tests channels of four modules: LorlaVia servers, EllaTia TCP/IP channels, MiroTec named pipes
 * and RenteTo channels. echanger drives one exchange for any pair wrapped as ICanal. A server
 * thread accepts, reads a line, answers and reads a number, while the calling thread connects,
 * writes, checks the answer and writes 42. Then both sides close and the server must see end of
 * stream. Each test also checks failures before the server listens or toward unknown hosts.
 */
package Essais;

import static Essais.Echecs.echoue;
import static Essais.ValeursTest.c;
import static Essais.ValeursTest.e;
import static Essais.ValeursTest.s;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

import EllaTia.CanalTcpIp;
import EllaTia.ConvertirNomEnAdresseTcpIp;
import EllaTia.ConvertirNomEnPortTcpIp;
import EllaTia.MEllaTia;
import EllaTia.PCanalTcpIp.AccepterUnClient2;
import EllaTia.PCanalTcpIp.TenterDAccepterUnClient;
import LanlaVan.MLanlaVan;
import LanlaVan.PIFlux.Lire4;
import LanlaVan.PIFlux.LireUneLigne;
import LorlaVia.ICanal;
import LorlaVia.MLorlaVia;
import LorlaVia.Serveur;
import MiroTec.CanalTuyauNomme;
import MiroTec.MMiroTec;
import RenteTo.CanalMicrosoftNetwork;
import RenteTo.MRenteTo;
import SyviFen.UpsException;

/** Les canaux : un serveur et un client echangent une ligne dans chaque sens et un nombre, sur la boucle locale ou par des FIFO. */
public class CanauxTest
{
	@BeforeClass
	public static void demarrer()
	{
		assertTrue(MLanlaVan.Demarrer() && MLorlaVia.Demarrer() && MEllaTia.Demarrer() && MMiroTec.Demarrer() && MRenteTo.Demarrer());
	}

	/**
	 * Lets accept and connect steps that throw UpsException be passed as lambdas.
	 */
	interface Cote
	{
		void faire() throws UpsException;
	}

	/** Le serveur, dans son propre fil : accepte, lit une ligne, repond, lit un nombre ; le client fait le reste. */
	static void echanger(Cote accepter, ICanal serveur, Cote connecter, ICanal client) throws Throwable
	{
		// The server side returns an exception's name instead of throwing, so its failure shows up
		// as a mismatch in the final assertion.
		CompletableFuture<String> cote = CompletableFuture.supplyAsync(() -> {
			try
			{
				accepter.faire();
				LireUneLigne ligne = new LireUneLigne();
				// The line arrives in ligne.C without its newline, as the client's check on
				// "bonjour client" shows.
				serveur.LireUneLigne(e(100), ligne);
				serveur.Ecrire3(c("bonjour " + s(ligne.C) + "\n"));
				Lire4 nombre = new Lire4();
				serveur.Lire4(nombre);
				return s(ligne.C) + " " + nombre.E;
			}
			catch (UpsException x)
			{
				return x.NomException;
			}
		});
		connecter.faire();
		client.Ecrire3(c("client\n"));
		LireUneLigne reponse = new LireUneLigne();
		client.LireUneLigne(e(100), reponse);
		assertEquals("bonjour client", s(reponse.C));
		// The server reads this number back as nombre.E, giving "client 42".
		client.Ecrire4(e(42));
		client.Ecrire3(c("\n"));
		// Waits at most 10 seconds for the server thread; a hang ends in TimeoutException.
		assertEquals("client 42", cote.get(10, TimeUnit.SECONDS));
		client.Fermer();
		// After the client closes, one more read leaves the server at end of stream.
		serveur.LireUneLigne(e(100), reponse);
		assertTrue(serveur.FinDeFlux());
		serveur.Fermer();
	}

	static ICanal icanal(SyviFen.Objet canal) throws UpsException
	{
		// ICanal.ICanal() makes an unbound interface object, which fails with
		// CommunicationImpossible as lorlaVia shows. Affecter binds it to the channel so echanger
		// treats every channel alike.
		ICanal i = ICanal.ICanal();
		i.Affecter(canal);
		return i;
	}

	@Test
	public void lorlaVia() throws UpsException
	{
		Serveur local = MLorlaVia.ServeurLocal();
		assertEquals(s(MLanlaVan.NomNoeud()), s(local.NomServeur()));
		assertFalse(s(local.AdresseServeur()).isEmpty());
		// A server given TCP/IP and localhost is named localhost, while an unknown driver name
		// fails.
		assertEquals("localhost", s(Serveur.Serveur(c("app"), 4, 1, 0, c("TCP/IP"), c("localhost")).NomServeur()));
		echoue("PiloteReseauInconnu", () -> Serveur.Serveur(c("app"), 4, 1, 0, c("Pigeon"), c("localhost")));
		echoue("CommunicationImpossible", () -> ICanal.ICanal().Ecrire3(c("personne")));
	}

	@Test
	public void ellaTia() throws Throwable
	{
		int port;
		// Binding port 0 gets a free port from the system, which the server channel then uses once
		// this socket is closed.
		try (ServerSocket libre = new ServerSocket(0))
		{
			port = libre.getLocalPort();
		}
		CanalTcpIp serveur = CanalTcpIp.CanalTcpIp2(c("serveur"), port, MLanlaVan.LectureEcritureTexte);
		CanalTcpIp client = CanalTcpIp.CanalTcpIp2(c("client"), 0, MLanlaVan.LectureEcritureTexte);
		echoue("CommunicationImpossible", () -> client.Ecrire3(c("trop tot")));
		// One client at most: with none waiting, TenterDAccepterUnClient returns false, and after
		// the exchange a further accept fails with TropDeClients.
		serveur.ServirDesClients(1);
		assertFalse(serveur.TenterDAccepterUnClient(new TenterDAccepterUnClient()));
		AccepterUnClient2 qui = new AccepterUnClient2();
		echanger(() -> serveur.AccepterUnClient2(qui), icanal(serveur), () -> client.ConnecterAUnServeur(127, 0, 0, 1, port), icanal(client));
		assertEquals(127, qui.AdresseIp1);
		assertTrue(s(client.Adresse(true)).startsWith("TCP/IP://127.0.0.1:"));
		echoue("TropDeClients", () -> serveur.AccepterUnClient(null));
		// echanger has closed the server, so a new connection to its port fails.
		echoue("ConnecterImpossible", () -> CanalTcpIp.CanalTcpIp().ConnecterAUnServeur(127, 0, 0, 1, port));
		ConvertirNomEnPortTcpIp service = new ConvertirNomEnPortTcpIp();
		// ssh resolves to port 22 and back; unknown names return false instead of throwing.
		assertTrue(MEllaTia.ConvertirNomEnPortTcpIp(c("ssh"), service));
		assertEquals(22, service.Port);
		assertEquals("ssh", s(MEllaTia.ConvertirPortTcpIpEnNom(22)));
		assertFalse(MEllaTia.ConvertirNomEnPortTcpIp(c("service-inconnu"), service));
		ConvertirNomEnAdresseTcpIp adresse = new ConvertirNomEnAdresseTcpIp();
		assertTrue(MEllaTia.ConvertirNomEnAdresseTcpIp(c("localhost"), adresse));
		assertEquals(127, adresse.Ip1);
		assertFalse(MEllaTia.ConvertirNomEnAdresseTcpIp(c("nom-qui-ne-se-resout-pas.invalid"), adresse));
	}

	@Test
	public void miroTec() throws Throwable
	{
		// The process id keeps runs in different processes from sharing a pipe name.
		String nom = "tuyau-" + ProcessHandle.current().pid();
		CanalTuyauNomme serveur = CanalTuyauNomme.CanalTuyauNomme2(c(nom), MLanlaVan.LectureEcritureTexte);
		CanalTuyauNomme client = CanalTuyauNomme.CanalTuyauNomme2(c(nom), MLanlaVan.LectureEcritureTexte);
		// Connecting fails until the server calls ServirDesClients.
		echoue("ConnecterImpossible", () -> client.ConnecterAUnServeur(c("localhost")));
		serveur.ServirDesClients();
		assertFalse(serveur.TenterDAccepterUnClient());
		echoue("ServeurInconnu", () -> client.ConnecterAUnServeur(c("autre-machine")));
		// The client reaches the server by the local server's name, unlike autre-machine.
		echanger(serveur::AccepterUnClient, icanal(serveur), () -> client.ConnecterAUnServeur(MLorlaVia.ServeurLocal().NomServeur()),
				icanal(client));
		assertEquals("TuyauNomme", s(serveur.Protocole()));
	}

	@Test
	public void renteTo() throws Throwable
	{
		String nom = "canal-" + ProcessHandle.current().pid();
		CanalMicrosoftNetwork serveur = CanalMicrosoftNetwork.CanalMicrosoftNetwork2(c("essai"), c(nom), MLanlaVan.LectureEcritureTexte);
		CanalMicrosoftNetwork client = CanalMicrosoftNetwork.CanalMicrosoftNetwork2(c("essai"), c(nom), MLanlaVan.LectureEcritureTexte);
		// Connecting fails before ServirDesClients; an unknown host still fails with
		// ServeurInconnu afterwards.
		echoue("ConnecterImpossible", () -> client.ConnecterAUnServeur(c("."), c("essai")));
		serveur.ServirDesClients();
		echanger(serveur::AccepterUnClient, icanal(serveur), () -> client.ConnecterAUnServeur(c("localhost"), c("essai")), icanal(client));
		echoue("ServeurInconnu", () -> client.ConnecterAUnServeur(c("autre-machine"), c("essai")));
	}
}
