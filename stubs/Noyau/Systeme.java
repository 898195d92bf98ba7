/*
 * Registers the LanlaVan functions in the operation table under the MLanlaVan. prefix, along with
 * the Fichier and IFlux constructors. File operations share one wrapper: it resolves each name
 * against the static current directory and turns any IOException or RuntimeException into the
 * named LanlaVan exception. The environment map is a copy of the process environment taken when
 * the class loads. Instances, services and priority are held only in memory as sets and counters.
 * Alarme runs its call on a single daemon scheduler thread and prints any failure to standard
 * error. Standard streams are Fichier values whose Flux is marked standard and writes to whatever
 * System.out or System.err is at the time of each write.
 */
package Noyau;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.file.FileStore;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.PosixFilePermission;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import LanlaVan.MLanlaVan;
import SyviFen.UpsException;

/**
 * LanlaVan sur la machine : systeme, environnement, parametres, fichiers et repertoires, flux
 * standard. Le repertoire courant est celui du noyau : les noms relatifs s'y resolvent. Attendre
 * et Alarme comptent en millisecondes. UpsHome, UpsPath et UpsUser viennent des variables
 * d'environnement UPSHOME, UPSPATH et UPSUSER, telles que le programme les voit (LireEnvironnement
 * et ChangerEnvironnement agissent sur cette vue, que recoivent aussi les commandes lancees) ;
 * sans UPSHOME (ou s'il est vide), c'est le repertoire de l'utilisateur. Les parametres d'un module sont dans
 * UpsHome/<NomModule>.ini : des lignes « [section] » puis « nom=valeur », une Date en
 * JJ/MM/AAAA HH:MM:SS. Journal et Imprimante ecrivent a la suite dans RepertoireTmp/noyau-journal.txt
 * et RepertoireTmp/noyau-imprimante.txt. Le Clavier est un seul flux sur l'entree standard (ferme,
 * le suivant le rouvre) ; Effacer un flux standard n'efface aucun fichier. Les droits d'acces
 * suivent les codes Droit..., 0 pour aucun. LireCaracteristiquesFichier rend la taille du fichier en octets.
 * CopierRepertoire copie aussi dans un repertoire qui existe, en y remplacant les fichiers du meme nom.
 */
final class Systeme
{
	static volatile Path courant = Path.of(System.getProperty("user.dir")).toAbsolutePath();
	static final Map<String, String> environnement = new ConcurrentHashMap<>(System.getenv());
	private static final Set<Integer> instances = new TreeSet<>(List.of(1));
	private static int instance = 1;
	private static final Set<String> services = ConcurrentHashMap.newKeySet();
	private static volatile int priorite;
	private static Valeur clavier;
	static final ScheduledExecutorService minuterie = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread t = new Thread(r, "noyau-alarmes");
		t.setDaemon(true);
		return t;
	});

	private Systeme()
	{
	}

	static Path chemin(String nom)
	{
		return courant.resolve(nom).normalize();
	}

	private static UpsException echec(String nom, String message)
	{
		return Erreurs.erreur("LanlaVan", nom, message);
	}

	private static void fonction(Map<String, Operation> t, String nom, Operation op)
	{
		t.put("MLanlaVan." + nom, op);
	}

	static void inscrire(Map<String, Operation> t)
	{
		fonction(t, "NomNoeud", c -> InetAddress.getLocalHost().getHostName());
		fonction(t, "NomMachine", c -> System.getProperty("os.arch"));
		fonction(t, "NomProgramme", c -> {
			String[] commande = System.getProperty("sun.java.command", "java").split(" ");
			return commande[0].startsWith("jdk.compiler/") && commande.length > 1
					? Path.of(commande[1]).getFileName().toString().replaceAll("\\.java$", "") : commande[0];
		});
		fonction(t, "NomUtilisateur", c -> System.getProperty("user.name"));
		fonction(t, "NumeroProcessus", c -> ProcessHandle.current().pid());
		fonction(t, "NumeroUtilisateur", c -> new com.sun.security.auth.module.UnixSystem().getUid());
		fonction(t, "NumeroGroupe", c -> new com.sun.security.auth.module.UnixSystem().getGid());
		fonction(t, "NomGroupe", c -> {
			long gid = new com.sun.security.auth.module.UnixSystem().getGid();
			for (String ligne : Files.readAllLines(Path.of("/etc/group")))
				if (ligne.split(":").length > 2 && ligne.split(":")[2].equals(String.valueOf(gid)))
					return ligne.split(":")[0];
			return String.valueOf(gid);
		});
		fonction(t, "SystemeDExploitation", c -> System.getProperty("os.name") + " " + System.getProperty("os.version"));
		fonction(t, "SeparateurRepertoire", c -> File.separator);
		fonction(t, "UpsHome", c -> upsHome().toString());
		fonction(t, "UpsPath", c -> environnement.getOrDefault("UPSPATH", ""));
		fonction(t, "UpsUser", c -> environnement.getOrDefault("UPSUSER", ""));
		fonction(t, "PageDeCode", c -> Flux.pageSysteme());
		fonction(t, "DateSysteme", c -> LocalDateTime.now());
		fonction(t, "Aleatoire", c -> ThreadLocalRandom.current().nextInt(Integer.MAX_VALUE));
		fonction(t, "Attendre", c -> {
			try
			{
				Thread.sleep((Integer) c.args[0]);
			}
			catch (InterruptedException e)
			{
				Taches.controler();
			}
			return null;
		});
		fonction(t, "Alarme", c -> {
			Valeur appel = c.v(0);
			int delai = (Integer) c.args[1];
			if (delai < 0 || appel == null)
				throw echec("AlarmeImpossible", "delai " + delai);
			Runnable r = () -> {
				try
				{
					Appels.executer(appel);
				}
				catch (UpsException e)
				{
					System.err.println("[noyau] alarme : " + e.NomException + " " + e.MessageErreur);
				}
			};
			if ((Boolean) c.args[2])
				minuterie.scheduleAtFixedRate(r, delai, Math.max(1, delai), TimeUnit.MILLISECONDS);
			else
				minuterie.schedule(r, delai, TimeUnit.MILLISECONDS);
			return null;
		});
		fonction(t, "ChangerPriorite", c -> {
			priorite = (Integer) c.args[0];
			return null;
		});
		fonction(t, "LirePriorite", c -> priorite);
		fonction(t, "LireEnvironnement", c -> environnement.getOrDefault(c.texte(0), ""));
		fonction(t, "ChangerEnvironnement", c -> {
			environnement.put(c.texte(0), c.texte(1));
			return null;
		});
		inscrireInstancesEtServices(t);
		inscrireFichiers(t);
		inscrireFlux(t);
		Parametres.inscrire(t);
	}

	static Path upsHome()
	{
		String home = environnement.get("UPSHOME");
		return Path.of(home == null || home.isEmpty() ? System.getProperty("user.home") : home);
	}

	private static void inscrireInstancesEtServices(Map<String, Operation> t)
	{
		fonction(t, "NumeroInstance", c -> instance);
		fonction(t, "CreerInstance", c -> {
			synchronized (instances)
			{
				int n = ((TreeSet<Integer>) instances).last() + 1;
				instances.add(n);
				return n;
			}
		});
		fonction(t, "CommuterInstance", c -> {
			synchronized (instances)
			{
				if (!instances.contains((Integer) c.args[0]))
					throw echec("CommuterInstanceImpossible", "instance " + c.args[0]);
				instance = (Integer) c.args[0];
			}
			return null;
		});
		fonction(t, "ArreterInstance", c -> {
			synchronized (instances)
			{
				if (!instances.contains((Integer) c.args[0]) || (Integer) c.args[0] == instance)
					throw echec("ArreterInstanceImpossible", "instance " + c.args[0]);
				instances.remove((Integer) c.args[0]);
			}
			return null;
		});
		fonction(t, "DemarrerService", c -> {
			services.add(c.texte(0));
			return null;
		});
		fonction(t, "ArreterService", c -> {
			if (!services.remove(c.texte(0)))
				throw echec("ServiceInconnu", c.texte(0));
			return null;
		});
		fonction(t, "ChercherService", c -> {
			if (!services.contains(c.texte(0)))
				throw echec("ServiceInconnu", c.texte(0));
			return true;
		});
	}

	private interface Action
	{
		void faire(Path a, Path b) throws IOException;
	}

	/** Une operation sur un ou deux fichiers ; son echec donne l'exception nommee. */
	private static void fichiers(Map<String, Operation> t, String nom, String echec, Action action)
	{
		fonction(t, nom, c -> {
			try
			{
				action.faire(chemin(c.texte(0)), c.args.length > 1 && c.args[1] != null ? chemin(c.texte(1)) : null);
			}
			catch (IOException | RuntimeException e)
			{
				throw echec(echec, c.texte(0) + " : " + e);
			}
			return null;
		});
	}

	private static void inscrireFichiers(Map<String, Operation> t)
	{
		fichiers(t, "CreerFichier", "CreationFichierImpossible", (a, b) -> Files.createFile(a));
		fichiers(t, "CreerRepertoire", "CreationFichierImpossible", (a, b) -> Files.createDirectory(a));
		fichiers(t, "SupprimerFichier", "SuppressionImpossible", (a, b) -> {
			if (Files.isDirectory(a))
				throw new IOException("c'est un repertoire");
			Files.delete(a);
		});
		fichiers(t, "SupprimerRepertoire", "SuppressionImpossible", (a, b) -> {
			if (!Files.isDirectory(a))
				throw new IOException("ce n'est pas un repertoire");
			Files.delete(a);
		});
		fichiers(t, "ChangerRepertoireCourant", "ChangementRepertoireImpossible", (a, b) -> {
			if (!Files.isDirectory(a))
				throw new IOException("ce n'est pas un repertoire");
			courant = a;
		});
		fonction(t, "LireRepertoireCourant", c -> courant.toString());
		fichiers(t, "RenommerFichier", "RenommageImpossible", (a, b) -> {
			if (!Files.isRegularFile(a) || Files.exists(b))
				throw new IOException("renommage refuse");
			Files.move(a, b);
		});
		fichiers(t, "RenommerRepertoire", "RenommageImpossible", (a, b) -> {
			if (!Files.isDirectory(a) || Files.exists(b))
				throw new IOException("renommage refuse");
			Files.move(a, b);
		});
		fichiers(t, "CopierFichier", "CopieImpossible", (a, b) -> Files.copy(a, b, StandardCopyOption.REPLACE_EXISTING));
		fichiers(t, "CopierRepertoire", "CopieImpossible", (a, b) -> {
			if (!Files.isDirectory(a))
				throw new IOException("ce n'est pas un repertoire");
			try (Stream<Path> tous = Files.walk(a))
			{
				for (Path p : (Iterable<Path>) tous::iterator)
				{
					Path cible = b.resolve(a.relativize(p).toString());
					if (!Files.isDirectory(p) || !Files.isDirectory(cible))
						Files.copy(p, cible, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		});
		fonction(t, "IlExisteFichier", c -> Files.isRegularFile(chemin(c.texte(0))));
		fonction(t, "IlExisteRepertoire", c -> Files.isDirectory(chemin(c.texte(0))));
		fonction(t, "ListerFichiers", c -> {
			Path dossier = chemin(c.texte(0));
			PathMatcher motif = FileSystems.getDefault().getPathMatcher("glob:" + (c.texte(1) == null ? "*" : c.texte(1)));
			List<Valeur> l = new ArrayList<>();
			try (Stream<Path> contenu = Files.list(dossier))
			{
				for (Path p : (Iterable<Path>) contenu.sorted()::iterator)
					if (motif.matches(p.getFileName()))
					{
						Valeur f = new Valeur(ModuleNoyau.type("LanlaVan", "FichierListe"), null);
						f.champs.put("NomFichier", p.getFileName().toString());
						f.champs.put("EstUnRepertoire", Files.isDirectory(p));
						l.add(f);
					}
			}
			catch (IOException e)
			{
				throw echec("LireCaracteristiquesImpossible", dossier + " : " + e);
			}
			return new Valeur(Valeurs.type("Liste"), new Recueil(ModuleNoyau.type("LanlaVan", "FichierListe"), l));
		});
		fonction(t, "ListerUnites", c -> {
			List<Valeur> l = new ArrayList<>();
			for (FileStore s : FileSystems.getDefault().getFileStores())
				if (c.texte(0) == null || c.texte(0).isEmpty() || s.type().equals(c.texte(0)) || s.name().equals(c.texte(0)))
				{
					Valeur u = new Valeur(ModuleNoyau.type("LanlaVan", "UniteListee"), null);
					u.champs.put("NomUnite", s.toString());
					u.champs.put("Unite", s.type().matches("nfs.*|cifs|smb.*") ? MLanlaVan.UniteReseau
							: s.type().matches("iso9660|udf") ? MLanlaVan.UniteCdRom
							: s.type().matches("tmpfs|overlay|proc|sysfs|devtmpfs|cgroup.*") ? MLanlaVan.UniteVirtuelle : MLanlaVan.UniteDisqueDur);
					u.champs.put("PlaceLibre", (double) s.getUsableSpace());
					u.champs.put("PlaceTotale", (double) s.getTotalSpace());
					l.add(u);
				}
			return new Valeur(Valeurs.type("Liste"), new Recueil(ModuleNoyau.type("LanlaVan", "UniteListee"), l));
		});
		fonction(t, "ChangerDroitsDAcces", c -> {
			Set<PosixFilePermission> droits = EnumSet.noneOf(PosixFilePermission.class);
			for (int qui = 0; qui < 3; qui++)
			{
				int d = (Short) c.args[qui + 1];
				int bits = d == 0 ? 0 : new int[] {0, 4, 2, 1, 6, 5, 3, 7}[d];
				for (int b = 0; b < 3; b++)
					if ((bits & (4 >> b)) != 0)
						droits.add(PosixFilePermission.values()[qui * 3 + b]);
			}
			try
			{
				Files.setPosixFilePermissions(chemin(c.texte(0)), droits);
			}
			catch (IOException | RuntimeException e)
			{
				throw echec("ChangementDroitsDAccesImpossible", c.texte(0) + " : " + e);
			}
			return null;
		});
		fonction(t, "LireDroitsDAcces", c -> {
			Set<PosixFilePermission> droits;
			try
			{
				droits = Files.getPosixFilePermissions(chemin(c.texte(0)));
			}
			catch (IOException | RuntimeException e)
			{
				throw echec("LireDroitsDAccesImpossible", c.texte(0) + " : " + e);
			}
			short[] codes = new short[3];
			for (int qui = 0; qui < 3; qui++)
			{
				int bits = 0;
				for (int b = 0; b < 3; b++)
					bits |= droits.contains(PosixFilePermission.values()[qui * 3 + b]) ? 4 >> b : 0;
				codes[qui] = (short) List.of(0, 4, 2, 1, 6, 5, 3, 7).indexOf(bits);
			}
			LanlaVan.LireDroitsDAcces porteur = (LanlaVan.LireDroitsDAcces) c.args[1];
			if (porteur != null)
			{
				porteur.DroitsGroupe = (SyviFen.Enumere) Pont.envelopper(new Valeur(Valeurs.type("Enumere"), codes[1]), SyviFen.Enumere.class);
				porteur.DroitsAutres = (SyviFen.Enumere) Pont.envelopper(new Valeur(Valeurs.type("Enumere"), codes[2]), SyviFen.Enumere.class);
			}
			return codes[0];
		});
		fonction(t, "LireCaracteristiquesFichier", c -> {
			Path p = chemin(c.texte(0));
			try
			{
				if (c.args.length > 1 && c.args[1] != null)
				{
					LanlaVan.LireCaracteristiquesFichier2 porteur = (LanlaVan.LireCaracteristiquesFichier2) c.args[1];
					Map<String, Object> a = Files.readAttributes(p, "unix:*", LinkOption.NOFOLLOW_LINKS);
					porteur.UtilisateurProprietaire = (Integer) a.get("uid");
					porteur.GroupeProprietaire = (Integer) a.get("gid");
					porteur.DateDernierAcces = date(a.get("lastAccessTime"));
					porteur.DateDerniereModification = date(a.get("lastModifiedTime"));
					porteur.DateCreation = date(a.get("creationTime"));
					porteur.EstCache = p.getFileName().toString().startsWith(".");
				}
				return (int) Math.min(Integer.MAX_VALUE, Files.size(p));
			}
			catch (IOException | RuntimeException e)
			{
				throw echec("LireCaracteristiquesImpossible", c.texte(0) + " : " + e);
			}
		});
		fonction(t, "RechercherFichierDansChemin", c -> {
			String nom = c.texte(0), extension = c.texte(2) == null ? "" : c.texte(2);
			if (!extension.isEmpty() && !nom.contains(".") && !extension.startsWith("."))
				nom = nom + "." + extension;
			else if (!nom.contains("."))
				nom = nom + extension;
			for (String dossier : (c.texte(1) == null ? "" : c.texte(1)).split(File.pathSeparator))
				if (!dossier.isEmpty() && Files.isRegularFile(chemin(dossier).resolve(nom)))
					return chemin(dossier).resolve(nom).toString();
			return "";
		});
		fonction(t, "BornerRepertoire", c -> c.texte(0).endsWith(File.separator) ? c.texte(0) : c.texte(0) + File.separator);
		fonction(t, "ExtraireNomFichier", c -> c.texte(0).substring(c.texte(0).lastIndexOf(File.separatorChar) + 1));
		fonction(t, "ExtraireNomRepertoire", c -> c.texte(0).substring(0, Math.max(0, c.texte(0).lastIndexOf(File.separatorChar) + 1)));
	}

	private static SyviFen.Date date(Object temps)
	{
		LocalDateTime d = LocalDateTime.ofInstant(((java.nio.file.attribute.FileTime) temps).toInstant(), ZoneId.systemDefault());
		return (SyviFen.Date) Pont.envelopper(new Valeur(Valeurs.type("Date"), d.withNano(d.getNano() / 1_000_000 * 1_000_000)),
				SyviFen.Date.class);
	}

	/** Un flux qui ecrit dans la sortie standard de Java telle qu'elle est a chaque ecriture. */
	private static OutputStream standard(boolean erreur)
	{
		return new OutputStream()
		{
			@Override
			public void write(int b)
			{
				(erreur ? System.err : System.out).write(b);
			}

			@Override
			public void flush()
			{
				(erreur ? System.err : System.out).flush();
			}
		};
	}

	private static void inscrireFlux(Map<String, Operation> t)
	{
		fonction(t, "Clavier", c -> {
			synchronized (Systeme.class)
			{
				if (clavier == null || Flux.de(clavier).entree == null)
					clavier = flux("Clavier", MLanlaVan.LectureTexte, new InputStream()
					{
						@Override
						public int read() throws IOException
						{
							return System.in.read();
						}
					}, null);
				return clavier;
			}
		});
		fonction(t, "Ecran", c -> flux("Ecran", MLanlaVan.EcritureTexte, null, standard(false)));
		fonction(t, "MiseAuPoint", c -> flux("MiseAuPoint", MLanlaVan.EcritureTexte, null, standard(true)));
		fonction(t, "Journal", c -> new Valeur(ModuleNoyau.type("LanlaVan", "Fichier"), Flux.fichier(Path.of(
				System.getProperty("java.io.tmpdir"), "noyau-journal.txt"), MLanlaVan.EcritureTexteALaSuite, Flux.pageSysteme())));
		fonction(t, "Imprimante", c -> new Valeur(ModuleNoyau.type("LanlaVan", "Fichier"), Flux.fichier(Path.of(
				System.getProperty("java.io.tmpdir"), "noyau-imprimante.txt"), MLanlaVan.EcritureTexteALaSuite, Flux.pageSysteme())));
		t.put("Fichier.Fichier", c -> new Valeur(ModuleNoyau.type("LanlaVan", "Fichier"), c.args.length == 0 ? new Flux()
				: Flux.fichier(chemin(c.texte(0)), (Short) c.args[1], (Short) c.args[2])));
		t.put("IFlux.IFlux", c -> new Valeur(ModuleNoyau.type("LanlaVan", "IFlux"), new Flux()));
	}

	static Valeur flux(String nom, short mode, InputStream entree, OutputStream sortie)
	{
		Flux f = new Flux();
		f.standard = true;
		f.nom = nom;
		f.mode = mode;
		f.entree = entree;
		f.sortie = sortie;
		return new Valeur(ModuleNoyau.type("LanlaVan", "Fichier"), f);
	}
}
