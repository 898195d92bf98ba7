package Noyau;

import java.nio.channels.ServerSocketChannel;
import java.nio.file.Path;

/** Un canal : un flux qui, une fois connecte, lit et ecrit sur une socket ou sur deux tuyaux nommes. */
final class Canal extends Flux
{
	String protocole = "", adresse = "", application = "";
	int port, clientsMax, clientsServis;
	ServerSocketChannel serveur;
	Path tuyau;
}
