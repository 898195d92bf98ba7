package Noyau;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import LanlaVan.MLanlaVan;
import SyviFen.UpsException;

/**
 * Un flux (famille f) : celui d'un Fichier, d'IFlux, d'un canal. Un fichier s'ouvre en
 * RandomAccessFile ; un canal ou un flux standard lit et ecrit des flux Java. Les pages de code
 * sont d'un octet par caractere ; en mode texte, un nombre ou un booleen s'ecrit et se lit en
 * texte (un mot, Vrai ou Faux), en mode binaire sur 1 (booleen), 4 (Entier) ou 8 (Reel) octets,
 * poids fort d'abord. Hors des pages que Java connait (Iso8859-10, Ebcdic260), ConvertirImpossible.
 * La page par defaut est celle du systeme, ou Iso8859-1 quand le systeme en a une autre (UTF-8).
 * Vider pousse ce qui attend dans le tampon d'un flux Java ; un fichier, ecrit sans tampon, reste tel quel.
 * Ouvert a la suite, un fichier recoit chaque ecriture a sa fin, ou qu'un autre l'ait menee.
 */
class Flux
{
	static final String[] PAGES = {null, "US-ASCII", "ISO-8859-1", "ISO-8859-2", "ISO-8859-9", "ISO-8859-10", "IBM437",
			"IBM850", "IBM852", "IBM857", "x-MacRoman", "windows-1252", "windows-1250", "IBM297", "IBM500", "IBM037", "IBM260"};
	static final String CLASSES = "Fichier IFlux ICanal CanalTcpIp CanalTuyauNomme CanalMicrosoftNetwork";

	String nom = "";
	short mode = MLanlaVan.NonOuvert;
	short page = pageSysteme();
	RandomAccessFile fichier;
	InputStream entree;
	OutputStream sortie;
	Closeable attache;
	boolean standard;
	private int avance = -2;

	static short pageSysteme()
	{
		for (short p = 1; p < PAGES.length; p++)
			if (Charset.defaultCharset().name().equalsIgnoreCase(PAGES[p]))
				return p;
		return MLanlaVan.PageWE8Iso8859P1;
	}

	static Charset charset(short page) throws UpsException
	{
		if (page < 1 || page >= PAGES.length || !Charset.isSupported(PAGES[page]))
			throw Erreurs.syviFen("ConvertirImpossible", "page de code " + page);
		return Charset.forName(PAGES[page]);
	}

	static boolean lecture(short mode)
	{
		return mode == MLanlaVan.LectureTexte || mode == MLanlaVan.LectureEcritureTexte || mode == MLanlaVan.LectureBinaire
				|| mode == MLanlaVan.LectureEcritureBinaire;
	}

	static boolean ecriture(short mode)
	{
		return mode != MLanlaVan.NonOuvert && mode != MLanlaVan.LectureTexte && mode != MLanlaVan.LectureBinaire;
	}

	/** Ouvre le fichier dans le mode donne ; un echec donne OuvertureLecture ou OuvertureEcriture. */
	static Flux fichier(Path chemin, short mode, short page) throws UpsException
	{
		Flux f = new Flux();
		f.nom = chemin.toString();
		f.mode = mode;
		f.page = page;
		charset(page);
		if (mode == MLanlaVan.NonOuvert)
			return f;
		try
		{
			if (!ecriture(mode) && !Files.isRegularFile(chemin))
				throw new IOException("absent");
			f.fichier = new RandomAccessFile(chemin.toFile(), ecriture(mode) ? "rw" : "r");
			if (mode == MLanlaVan.EcritureTexte || mode == MLanlaVan.EcritureBinaire)
				f.fichier.setLength(0);
			if (mode == MLanlaVan.EcritureTexteALaSuite || mode == MLanlaVan.EcritureBinaireALaSuite)
				f.fichier.seek(f.fichier.length());
		}
		catch (IOException e)
		{
			throw Erreurs.erreur("LanlaVan", ecriture(mode) ? "OuvertureEcriture" : "OuvertureLecture", f.nom + " : " + e.getMessage());
		}
		return f;
	}

	static Flux de(Valeur v) throws UpsException
	{
		if (v.donnee instanceof Flux)
			return (Flux) v.donnee;
		throw Erreurs.erreur("LanlaVan", "FluxNonOuvert", v.type.nom + " n'est pas un flux");
	}

	void verifier(boolean enEcriture) throws UpsException
	{
		if (this instanceof Canal && entree == null)
			throw Erreurs.erreur("LorlaVia", "CommunicationImpossible", nom + " n'est pas connecte");
		if (mode == MLanlaVan.NonOuvert || fichier == null && entree == null && sortie == null)
			throw Erreurs.erreur("LanlaVan", "FluxNonOuvert", nom);
		if (enEcriture ? !ecriture(mode) : !lecture(mode))
			throw Erreurs.erreur("LanlaVan", enEcriture ? "FluxNonOuvertEnEcriture" : "FluxNonOuvertEnLecture", nom);
	}

	private boolean binaire()
	{
		return mode >= MLanlaVan.LectureBinaire;
	}

	synchronized int octet() throws IOException
	{
		if (avance != -2)
		{
			int o = avance;
			avance = -2;
			return o;
		}
		return fichier != null ? fichier.read() : entree.read();
	}

	synchronized boolean fin() throws IOException
	{
		if (avance == -2)
			avance = fichier != null ? fichier.read() : entree.read();
		return avance < 0;
	}

	/** La position d'un fichier, juste apres ce qui a ete lu : l'octet lu d'avance lui est rendu. */
	synchronized long position() throws IOException
	{
		if (avance >= 0)
			fichier.seek(fichier.getFilePointer() - 1);
		avance = -2;
		return fichier.getFilePointer();
	}

	private synchronized void ecrire(byte[] octets) throws IOException
	{
		if (fichier != null)
		{
			position();
			if (mode == MLanlaVan.EcritureTexteALaSuite || mode == MLanlaVan.EcritureBinaireALaSuite)
				fichier.seek(fichier.length());
			fichier.write(octets);
		}
		else
		{
			sortie.write(octets);
			sortie.flush();
		}
	}

	private String caractere(int octet) throws UpsException
	{
		return new String(new byte[] {(byte) octet}, charset(page));
	}

	/** Lit jusqu'a taille caracteres ; ligne : jusqu'a la fin de ligne ; mot : apres les blancs, jusqu'au suivant. */
	private String lireTexte(long taille, boolean ligne, boolean mot) throws IOException, UpsException
	{
		StringBuilder s = new StringBuilder();
		while (mot && !fin() && Character.isWhitespace(caractere(avance).charAt(0)))
			octet();
		while (s.length() < taille && !fin())
		{
			String c = caractere(avance);
			if (ligne && c.equals("\n") || mot && Character.isWhitespace(c.charAt(0)))
			{
				if (ligne)
					octet();
				break;
			}
			octet();
			s.append(c);
		}
		if (ligne && s.length() > 0 && s.charAt(s.length() - 1) == '\r')
			s.setLength(s.length() - 1);
		return s.toString();
	}

	private byte[] lireOctets(int n) throws IOException
	{
		ByteBuffer b = ByteBuffer.allocate(n);
		for (int o; b.hasRemaining() && (o = octet()) >= 0;)
			b.put((byte) o);
		return java.util.Arrays.copyOf(b.array(), b.position());
	}

	private static void porter(Object porteur, Object valeur)
	{
		try
		{
			java.lang.reflect.Field f = porteur.getClass().getFields()[0];
			f.set(porteur, SyviFen.Objet.class.isAssignableFrom(f.getType())
					? Pont.envelopper(Pont.rendreValeur(valeur, f.getType()), f.getType()) : valeur);
		}
		catch (ReflectiveOperationException | UpsException e)
		{
			throw new IllegalStateException(e);
		}
	}

	static void inscrire(Map<String, Operation> t)
	{
		pour(t, "Mode", (c, f) -> f.mode);
		pour(t, "NomFlux", (c, f) -> f.nom);
		pour(t, "FinDeFlux", (c, f) -> {
			f.verifier(false);
			return f.fin();
		});
		pour(t, "LirePageDeCode", (c, f) -> f.page);
		pour(t, "ChangerPageDeCode", (c, f) -> {
			charset((Short) c.args[0]);
			f.page = (Short) c.args[0];
			return null;
		});
		inscrireLectureEcriture(t);
		pour(t, "Fermer", (c, f) -> {
			synchronized (f)
			{
				for (Closeable x : new Closeable[] {f.fichier, f.attache, f instanceof Canal ? ((Canal) f).serveur : null})
					if (x != null)
						x.close();
				if (f.attache == null && f.sortie != null)
					f.sortie.flush();
				f.fichier = null;
				f.entree = null;
				f.sortie = null;
				f.mode = MLanlaVan.NonOuvert;
			}
			return null;
		});
	}

	/** Lire..Lire5, LireUneLigne et LireUnMot remplissent leur porteur ; ceux qui prennent une taille rendent le nombre lu. */
	private static Object lire(Contexte c, Flux f) throws Throwable
	{
		f.verifier(false);
		String nom = c.nom;
		Object porteur = c.args[c.args.length - 1];
		if (nom.equals("Lire2"))
		{
			byte[] o = f.lireOctets((int) c.entier(0));
			porter(porteur, o);
			return (long) o.length;
		}
		if (nom.equals("Lire3") || nom.equals("LireUneLigne") || nom.equals("LireUnMot"))
		{
			String s = f.lireTexte(c.entier(0), nom.equals("LireUneLigne"), nom.equals("LireUnMot"));
			porter(porteur, s);
			return (long) s.length();
		}
		int taille = nom.equals("Lire") ? 1 : nom.equals("Lire4") ? 4 : 8;
		Object valeur;
		if (f.binaire())
		{
			ByteBuffer b = ByteBuffer.wrap(f.lireOctets(taille));
			if (b.remaining() < taille)
				throw Erreurs.syviFen("ConvertirImpossible", "fin du flux " + f.nom);
			valeur = taille == 1 ? b.get() != 0 : taille == 4 ? (Object) b.getInt() : b.getDouble();
		}
		else
		{
			String mot = f.lireTexte(Long.MAX_VALUE, false, true);
			Valeur lu = new Valeur(Valeurs.type("Caractere"), mot);
			valeur = Valeurs.vers(Valeurs.type(taille == 1 ? "Booleen" : taille == 4 ? "Entier" : "Reel"), lu);
			valeur = taille == 4 ? Math.toIntExact((Long) valeur) : valeur;
		}
		porter(porteur, valeur);
		return null;
	}

	private static void inscrireLectureEcriture(Map<String, Operation> t)
	{
		for (String nom : new String[] {"Lire", "LireUneLigne", "LireUnMot"})
			pour(t, nom, Flux::lire);
		pour(t, "Ecrire", (c, f) -> {
			f.verifier(true);
			Object d = c.donnee(0);
			byte[] o;
			if (d instanceof byte[])
				o = (byte[]) d;
			else if (f.binaire() && d instanceof Boolean)
				o = new byte[] {(byte) ((Boolean) d ? 1 : 0)};
			else if (f.binaire() && d instanceof Long)
				o = ByteBuffer.allocate(4).putInt(((Long) d).intValue()).array();
			else if (f.binaire() && d instanceof Double)
				o = ByteBuffer.allocate(8).putDouble((Double) d).array();
			else
				o = Valeurs.texte(d).getBytes(charset(f.page));
			f.ecrire(o);
			return null;
		});
		pour(t, "LirePosition", (c, f) -> f.fichier == null ? 0L : f.position());
		pour(t, "FixerPosition", (c, f) -> {
			if (f.fichier == null)
				throw Erreurs.erreur("LanlaVan", "FluxNonOuvert", f.nom);
			synchronized (f)
			{
				f.avance = -2;
				f.fichier.seek((Integer) c.args[0]);
			}
			return null;
		});
		pour(t, "DeposerSurDisque", (c, f) -> {
			if (f.fichier != null)
				f.fichier.getFD().sync();
			return null;
		});
		pour(t, "Vider", (c, f) -> {
			f.verifier(true);
			if (f.fichier == null)
				f.sortie.flush();
			return null;
		});
		pour(t, "Effacer", (c, f) -> {
			t.get("Fichier.Fermer").faire(c);
			if (!f.standard)
				Files.deleteIfExists(Path.of(f.nom));
			return null;
		});
	}

	interface OperationFlux
	{
		Object faire(Contexte c, Flux f) throws Throwable;
	}

	private static void pour(Map<String, Operation> t, String nom, OperationFlux op)
	{
		for (String classe : CLASSES.split(" "))
			t.put(classe + "." + nom, c -> {
				try
				{
					return op.faire(c, de(c.moi));
				}
				catch (IOException e)
				{
					throw Erreurs.erreur("LanlaVan", "FluxNonOuvert", e.getMessage());
				}
			});
	}
}
