/*
 * Registers the channel operations under "Class.Method" keys, each of which finds its Canal in the
 * receiver's data and connects that channel's streams. TCP channels must call ServirDesClients
 * before AccepterUnClient, which then waits for a client; TenterDAccepterUnClient returns at once
 * when none is waiting. A named pipe is a pair of FIFOs made by mkfifo under java.io.tmpdir, plus
 * a ".client" file by which a client makes itself known. A Microsoft-network channel listens on
 * the loopback address and writes its port to a file that the connecting side reads. Service names
 * are looked up in /etc/services, and host names through InetAddress.
 */
package Noyau;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import LanlaVan.MLanlaVan;
import SyviFen.UpsException;

/**
 * Les canaux de LorlaVia, EllaTia, MiroTec et RenteTo. Un canal serveur qui accepte un client
 * parle ensuite a ce client. EllaTia : des sockets TCP/IP ; ServirDesClients ecoute sur le port du
 * canal ; les noms et les services viennent des tables de la machine (/etc/services pour les
 * ports) ; ConnecterAUnServeur2(proprietaire, serveur) prend le nom de la machine et le service
 * (ou le numero du port). MiroTec : deux FIFO par tuyau, RepertoireTmp/noyau-tuyaux/<nom>.0 (du
 * client au serveur) et <nom>.1 (du serveur au client) ; le client s'annonce par <nom>.client et
 * rejoint le tuyau de son nom sur le serveur donne, qui doit etre cette machine.
 * RenteTo : le reseau Microsoft n'est pas ici ; ce remplacement porte les memes appels entre les
 * programmes de cette machine, par une socket sur la boucle locale dont le port est ecrit dans
 * RepertoireTmp/noyau-reseau/<app>/<nom>.port ; le serveur nomme doit etre cette machine.
 */
final class Canaux
{
	private static final String CANAUX = "CanalTcpIp CanalTuyauNomme CanalMicrosoftNetwork ICanal";

	private Canaux()
	{
	}

	private static UpsException echec(String nom, String message)
	{
		return Erreurs.erreur("LorlaVia", nom, message);
	}

	static Canal de(Contexte c) throws UpsException
	{
		if (c.moi.donnee instanceof Canal)
			return (Canal) c.moi.donnee;
		throw echec("CommunicationImpossible", c.moi.type.nom + " n'est pas un canal");
	}

	private static Valeur nouveau(Contexte c, String protocole, String nom, short mode)
	{
		Canal k = new Canal();
		k.protocole = protocole;
		k.nom = nom;
		k.mode = mode;
		return new Valeur(ModuleNoyau.typeDe(c.classe), k);
	}

	private static void connecter(Canal k, InputStream entree, OutputStream sortie, java.io.Closeable attache, String adresse)
	{
		synchronized (k)
		{
			k.entree = entree;
			k.sortie = sortie;
			k.attache = attache;
			k.adresse = adresse;
			if (k.mode == MLanlaVan.NonOuvert)
				k.mode = MLanlaVan.LectureEcritureTexte;
		}
	}

	private static void socket(Canal k, Socket s)
	{
		try
		{
			connecter(k, s.getInputStream(), s.getOutputStream(), s, s.getInetAddress().getHostAddress() + ":" + s.getPort());
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/** Ecoute sur le port du canal (0 : un port libre), pour au plus n clients. */
	private static void servir(Canal k, InetAddress adresse, int n) throws UpsException
	{
		try
		{
			k.serveur = ServerSocketChannel.open();
			k.serveur.bind(new InetSocketAddress(adresse, k.port));
			k.port = ((InetSocketAddress) k.serveur.getLocalAddress()).getPort();
			k.clientsMax = n;
		}
		catch (IOException e)
		{
			throw echec("CreationCanalImpossible", k.nom + " : " + e.getMessage());
		}
	}

	/** Accepte un client : en attendant, ou sinon rend null quand aucun n'attend. */
	private static Socket accepter(Canal k, boolean attendre) throws UpsException
	{
		if (k.serveur == null)
			throw echec("AccepterImpossible", k.nom + " ne sert pas de clients");
		if (k.clientsServis >= k.clientsMax)
			throw echec("TropDeClients", k.nom + " a deja servi " + k.clientsMax + " clients");
		try
		{
			k.serveur.configureBlocking(attendre);
			SocketChannel client = k.serveur.accept();
			if (client == null)
				return null;
			client.configureBlocking(true);
			k.clientsServis++;
			socket(k, client.socket());
			return client.socket();
		}
		catch (IOException e)
		{
			throw echec("AccepterImpossible", k.nom + " : " + e.getMessage());
		}
	}

	private static void porter(Object porteur, Socket s)
	{
		if (porteur == null || s == null)
			return;
		try
		{
			porteur.getClass().getField("Port").setInt(porteur, s.getPort());
			byte[] ip = s.getInetAddress().getAddress();
			for (int i = 0; i < 4 && ip.length == 4; i++)
				porteur.getClass().getField("AdresseIp" + (i + 1)).setInt(porteur, ip[i] & 0xff);
		}
		catch (NoSuchFieldException e)
		{
			// un porteur sans adresse
		}
		catch (IllegalAccessException e)
		{
			throw new IllegalStateException(e);
		}
	}

	private static void connecterTcp(Canal k, InetAddress adresse, int port) throws UpsException
	{
		try
		{
			Socket s = new Socket();
			s.connect(new InetSocketAddress(adresse, port), 10_000);
			socket(k, s);
		}
		catch (IOException e)
		{
			throw echec("ConnecterImpossible", adresse + ":" + port + " : " + e.getMessage());
		}
	}

	/** L'adresse IPv4 que donnent les quatre premiers arguments. */
	private static InetAddress adresse(Contexte c) throws UnknownHostException
	{
		byte[] ip = new byte[4];
		for (int i = 0; i < 4; i++)
			ip[i] = (byte) (int) (Integer) c.args[i];
		return InetAddress.getByAddress(ip);
	}

	/** Le port d'un service de /etc/services (ou d'un numero), -1 s'il n'y en a pas. */
	static int port(String service)
	{
		if (service.matches("[0-9]+"))
			return Integer.parseInt(service);
		for (String[] ligne : services())
			if (ligne.length > 1 && ligne[1].endsWith("/tcp")
					&& (ligne[0].equals(service) || List.of(ligne).subList(2, ligne.length).contains(service)))
				return Integer.parseInt(ligne[1].substring(0, ligne[1].indexOf('/')));
		return -1;
	}

	private static List<String[]> services()
	{
		try
		{
			return Files.readAllLines(Path.of("/etc/services")).stream().map(l -> l.replaceAll("#.*", "").trim().split("\\s+")).toList();
		}
		catch (IOException e)
		{
			return List.of();
		}
	}

	static void inscrire(Map<String, Operation> t)
	{
		t.put("CanalTcpIp.CanalTcpIp", c -> {
			Valeur v = nouveau(c, "TCP/IP", c.args.length == 0 ? "" : c.texte(0),
					c.args.length == 0 ? MLanlaVan.NonOuvert : (short) (int) (Integer) c.args[2]);
			((Canal) v.donnee).port = c.args.length == 0 ? 0 : (Integer) c.args[1];
			return v;
		});
		t.put("CanalTuyauNomme.CanalTuyauNomme", c -> {
			Valeur v = nouveau(c, "TuyauNomme", c.args.length == 0 ? "" : c.texte(0),
					c.args.length == 0 ? MLanlaVan.NonOuvert : (short) (int) (Integer) c.args[1]);
			((Canal) v.donnee).tuyau = Path.of(System.getProperty("java.io.tmpdir"), "noyau-tuyaux", ((Canal) v.donnee).nom);
			return v;
		});
		t.put("CanalMicrosoftNetwork.CanalMicrosoftNetwork", c -> {
			Valeur v = nouveau(c, "MicrosoftNetwork", c.args.length == 0 ? "" : c.texte(1),
					c.args.length == 0 ? MLanlaVan.NonOuvert : (short) (int) (Integer) c.args[2]);
			((Canal) v.donnee).application = c.args.length == 0 ? "" : c.texte(0);
			return v;
		});
		t.put("ICanal.ICanal", c -> new Valeur(ModuleNoyau.type("LorlaVia", "ICanal"), new Canal()));
		for (String classe : CANAUX.split(" "))
		{
			t.put(classe + ".Protocole", c -> de(c).protocole);
			t.put(classe + ".Adresse", c -> {
				Canal k = de(c);
				boolean avecProtocole = c.classe.getSimpleName().equals("CanalTcpIp") == (Boolean) c.args[0];
				return (avecProtocole ? k.protocole + "://" : "") + k.adresse;
			});
		}
		t.put("CanalTcpIp.ServirDesClients", c -> {
			servir(de(c), null, (Integer) c.args[0]);
			return null;
		});
		t.put("CanalTcpIp.AccepterUnClient", c -> {
			porter(c.args[0], accepter(de(c), true));
			return null;
		});
		t.put("CanalTcpIp.TenterDAccepterUnClient", c -> {
			Socket s = accepter(de(c), false);
			porter(c.args[0], s);
			return s != null;
		});
		t.put("CanalTcpIp.ConnecterAUnServeur", c -> {
			connecterTcp(de(c), adresse(c), (Integer) c.args[4]);
			return null;
		});
		t.put("CanalTcpIp.ConnecterAUnServeur2", c -> {
			int port = port(c.texte(1));
			try
			{
				if (port < 0)
					throw new UnknownHostException("service " + c.texte(1));
				connecterTcp(de(c), InetAddress.getByName(c.texte(0)), port);
			}
			catch (UnknownHostException e)
			{
				throw echec("ConnecterImpossible", e.getMessage());
			}
			return null;
		});
		inscrireTuyaux(t);
		inscrireReseau(t);
		inscrireNoms(t);
	}

	private static Path tuyau(Canal k, String suffixe)
	{
		return k.tuyau.resolveSibling(k.tuyau.getFileName() + suffixe);
	}

	private static void inscrireTuyaux(Map<String, Operation> t)
	{
		t.put("CanalTuyauNomme.ServirDesClients", c -> {
			Canal k = de(c);
			try
			{
				Files.createDirectories(k.tuyau.getParent());
				for (String s : new String[] {".0", ".1"})
				{
					Files.deleteIfExists(tuyau(k, s));
					if (new ProcessBuilder("mkfifo", tuyau(k, s).toString()).start().waitFor() != 0)
						throw new IOException("mkfifo " + tuyau(k, s));
				}
				Files.deleteIfExists(tuyau(k, ".client"));
			}
			catch (IOException e)
			{
				throw echec("CreationCanalImpossible", e.getMessage());
			}
			k.clientsMax = Integer.MAX_VALUE;
			return null;
		});
		t.put("CanalTuyauNomme.AccepterUnClient", c -> accepterTuyau(de(c), true));
		t.put("CanalTuyauNomme.TenterDAccepterUnClient", c -> accepterTuyau(de(c), false));
		t.put("CanalTuyauNomme.ConnecterAUnServeur", c -> {
			Canal k = de(c);
			local(c.texte(0));
			if (!Files.exists(tuyau(k, ".0")))
				throw echec("ConnecterImpossible", "pas de tuyau " + k.tuyau);
			try
			{
				Files.writeString(tuyau(k, ".client"), String.valueOf(ProcessHandle.current().pid()));
				OutputStream sortie = Files.newOutputStream(tuyau(k, ".0"));
				connecter(k, Files.newInputStream(tuyau(k, ".1")), sortie, () -> sortie.close(), k.tuyau.toString());
			}
			catch (IOException e)
			{
				throw echec("ConnecterImpossible", e.getMessage());
			}
			return null;
		});
	}

	private static Object accepterTuyau(Canal k, boolean attendre) throws UpsException, IOException
	{
		if (k.clientsMax == 0)
			throw echec("AccepterImpossible", k.nom + " ne sert pas de clients");
		if (!attendre && !Files.exists(tuyau(k, ".client")))
			return false;
		InputStream entree = Files.newInputStream(tuyau(k, ".0"));
		OutputStream sortie = Files.newOutputStream(tuyau(k, ".1"));
		Files.deleteIfExists(tuyau(k, ".client"));
		connecter(k, entree, sortie, () -> {
			sortie.close();
			entree.close();
		}, k.tuyau.toString());
		return attendre ? null : true;
	}

	private static Path annonce(String application, String nom)
	{
		return Path.of(System.getProperty("java.io.tmpdir"), "noyau-reseau", application, nom + ".port");
	}

	private static void inscrireReseau(Map<String, Operation> t)
	{
		t.put("CanalMicrosoftNetwork.ServirDesClients", c -> {
			Canal k = de(c);
			servir(k, InetAddress.getLoopbackAddress(), Integer.MAX_VALUE);
			Files.createDirectories(annonce(k.application, k.nom).getParent());
			Files.writeString(annonce(k.application, k.nom), String.valueOf(k.port), StandardCharsets.UTF_8);
			return null;
		});
		t.put("CanalMicrosoftNetwork.AccepterUnClient", c -> {
			accepter(de(c), true);
			return null;
		});
		t.put("CanalMicrosoftNetwork.TenterDAccepterUnClient", c -> accepter(de(c), false) != null);
		t.put("CanalMicrosoftNetwork.ConnecterAUnServeur", c -> {
			Canal k = de(c);
			local(c.texte(0));
			k.application = c.texte(1);
			Path port = annonce(k.application, k.nom);
			if (!Files.exists(port))
				throw echec("ConnecterImpossible", k.application + "/" + k.nom + " n'est pas servi");
			connecterTcp(k, InetAddress.getLoopbackAddress(), Integer.parseInt(Files.readString(port).trim()));
			return null;
		});
	}

	/** Un tuyau et le reseau Microsoft ne joignent ici que cette machine : "", ".", localhost ou son nom. */
	private static void local(String serveur) throws UpsException, UnknownHostException
	{
		serveur = serveur == null ? "" : serveur;
		if (!serveur.isEmpty() && !serveur.equals(".") && !serveur.equalsIgnoreCase("localhost")
				&& !serveur.equalsIgnoreCase(InetAddress.getLocalHost().getHostName()))
			throw echec("ServeurInconnu", serveur + " n'est pas cette machine");
	}

	private static void inscrireNoms(Map<String, Operation> t)
	{
		t.put("MEllaTia.ConvertirAdresseTcpIpEnNom", c -> {
			return adresse(c).getHostName();
		});
		t.put("MEllaTia.ConvertirNomEnAdresseTcpIp", c -> {
			try
			{
				for (InetAddress a : InetAddress.getAllByName(c.texte(0)))
					if (a.getAddress().length == 4)
					{
						EllaTia.ConvertirNomEnAdresseTcpIp p = (EllaTia.ConvertirNomEnAdresseTcpIp) c.args[1];
						byte[] ip = a.getAddress();
						p.Ip1 = ip[0] & 0xff;
						p.Ip2 = ip[1] & 0xff;
						p.Ip3 = ip[2] & 0xff;
						p.Ip4 = ip[3] & 0xff;
						return true;
					}
			}
			catch (UnknownHostException e)
			{
				// le nom ne se resout pas
			}
			return false;
		});
		t.put("MEllaTia.ConvertirPortTcpIpEnNom", c -> {
			for (String[] ligne : services())
				if (ligne.length > 1 && ligne[1].equals(c.args[0] + "/tcp"))
					return ligne[0];
			return "";
		});
		t.put("MEllaTia.ConvertirNomEnPortTcpIp", c -> {
			int port = port(c.texte(0));
			if (port < 0)
				return false;
			((EllaTia.ConvertirNomEnPortTcpIp) c.args[1]).Port = port;
			return true;
		});
		t.put("MLorlaVia.ServeurLocal", c -> serveur(InetAddress.getLocalHost().getHostName()));
		t.put("Serveur.Serveur", c -> {
			String protocole = c.texte(4).replace("/", "");
			if (!List.of("tcpip", "tuyaunomme", "microsoftnetwork").contains(protocole.toLowerCase()))
				throw echec("PiloteReseauInconnu", c.texte(4));
			Valeur s = serveur(c.texte(5));
			s.champs.put("Application", c.texte(0));
			return s;
		});
	}

	private static Valeur serveur(String nom) throws UpsException
	{
		try
		{
			InetAddress a = InetAddress.getByName(nom);
			Valeur s = new Valeur(ModuleNoyau.type("LorlaVia", "Serveur"), null);
			s.champs.put("NomServeur", nom);
			s.champs.put("NomNoeud", a.getCanonicalHostName());
			s.champs.put("AdresseServeur", a.getHostAddress());
			return s;
		}
		catch (UnknownHostException e)
		{
			throw echec("ServeurInconnu", nom);
		}
	}
}
