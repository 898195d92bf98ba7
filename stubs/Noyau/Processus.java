package Noyau;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import SyviFen.UpsException;

/**
 * Les processus de la machine. Executer lance la commande elle-meme, decoupee en mots (les
 * guillemets simples ou doubles gardent un mot entier), sans shell, dans le repertoire donne (ou
 * le repertoire courant du noyau) avec l'environnement que voit le programme ; basePriorite la
 * lance sous nice. Chaque ligne de sa sortie et de ses erreurs va, en Caractere, a l'appel donne.
 * Les temps sont en secondes, lus dans /proc.
 */
final class Processus
{
	private static final Map<Long, Process> fils = new ConcurrentHashMap<>();

	private Processus()
	{
	}

	static List<String> mots(String commande)
	{
		List<String> mots = new ArrayList<>();
		StringBuilder mot = null;
		char guillemet = 0;
		for (char x : commande.toCharArray())
		{
			if (guillemet == 0 && Character.isWhitespace(x))
			{
				if (mot != null)
					mots.add(mot.toString());
				mot = null;
				continue;
			}
			if (mot == null)
				mot = new StringBuilder();
			if (x == guillemet)
				guillemet = 0;
			else if (guillemet == 0 && (x == '"' || x == '\''))
				guillemet = x;
			else
				mot.append(x);
		}
		if (mot != null)
			mots.add(mot.toString());
		return mots;
	}

	private static Thread relayer(InputStream flux, Valeur appel)
	{
		Thread t = new Thread(() -> {
			try (BufferedReader lecteur = new BufferedReader(new InputStreamReader(flux)))
			{
				for (String ligne; (ligne = lecteur.readLine()) != null;)
					if (appel != null)
						Appels.executer(appel, new Valeur(Valeurs.type("Caractere"), ligne));
			}
			catch (IOException | UpsException e)
			{
				// le processus a ferme sa sortie, ou l'appel a echoue : la lecture s'arrete
			}
		}, "noyau-sortie");
		t.setDaemon(true);
		t.start();
		return t;
	}

	/** Les temps d'un processus lus dans /proc/<pid>/stat : utilisateur, systeme (s) et priorite. */
	private static double[] temps(long pid)
	{
		try
		{
			String stat = Files.readString(Path.of("/proc/" + pid + "/stat"));
			String[] champs = stat.substring(stat.lastIndexOf(')') + 2).split(" ");
			return new double[] {Long.parseLong(champs[11]) / 100.0, Long.parseLong(champs[12]) / 100.0, Long.parseLong(champs[15])};
		}
		catch (IOException | RuntimeException e)
		{
			return new double[3];
		}
	}

	static void inscrire(Map<String, Operation> t)
	{
		t.put("MLanlaVan.Executer", c -> {
			List<String> commande = mots(c.texte(0));
			if ((Boolean) c.args[1])
				commande.addAll(0, List.of("nice", "-n", "10"));
			ProcessBuilder pb = new ProcessBuilder(commande)
					.directory(Systeme.chemin(c.texte(3) == null || c.texte(3).isEmpty() ? "." : c.texte(3)).toFile());
			pb.environment().clear();
			pb.environment().putAll(Systeme.environnement);
			Process p;
			try
			{
				p = pb.start();
			}
			catch (IOException | RuntimeException e)
			{
				throw Erreurs.erreur("LanlaVan", "ExecutionImpossible", c.texte(0) + " : " + e.getMessage());
			}
			fils.put(p.pid(), p);
			if (c.args[6] != null)
				((LanlaVan.Executer) c.args[6]).NumeroProcessusFils = (int) p.pid();
			p.getOutputStream().close();
			Thread sortie = relayer(p.getInputStream(), c.v(4)), erreur = relayer(p.getErrorStream(), c.v(5));
			if (!(Boolean) c.args[2])
				return 0;
			int code = p.waitFor();
			sortie.join();
			erreur.join();
			return code;
		});
		t.put("MLanlaVan.LireCodeRetour", c -> {
			long pid = (Integer) c.args[0];
			Process p = fils.get(pid);
			if (p == null)
			{
				if (ProcessHandle.of(pid).map(ProcessHandle::isAlive).orElse(false))
					return false;
				throw Erreurs.erreur("LanlaVan", "LireCodeRetourImpossible", "processus " + pid);
			}
			if (p.isAlive())
				return false;
			if (c.args[1] != null)
				((LanlaVan.LireCodeRetour) c.args[1]).CodeRetour = p.exitValue();
			return true;
		});
		t.put("MLanlaVan.ArreterProcessus", c -> {
			long pid = (Integer) c.args[0];
			if (!ProcessHandle.of(pid).map(ProcessHandle::destroy).orElse(false))
				throw Erreurs.erreur("LanlaVan", "ArretTacheImpossible", "processus " + pid);
			return null;
		});
		t.put("MLanlaVan.ListerProcessus", c -> {
			List<Valeur> l = new ArrayList<>();
			for (ProcessHandle h : (Iterable<ProcessHandle>) ProcessHandle.allProcesses()::iterator)
			{
				double[] temps = temps(h.pid());
				Valeur p = new Valeur(ModuleNoyau.type("LanlaVan", "ProcessusListe"), null);
				p.champs.put("NomProgramme", new File(h.info().command().orElse("?")).getName());
				p.champs.put("Numero", (int) h.pid());
				p.champs.put("Priorite", (int) temps[2]);
				p.champs.put("TempsEcoule", h.info().startInstant().map(d -> Duration.between(d, Instant.now()).toMillis() / 1000.0).orElse(0.0));
				p.champs.put("TempsSysteme", temps[1]);
				p.champs.put("TempsUtilisateur", temps[0]);
				l.add(p);
			}
			return new Valeur(Valeurs.type("Liste"), new Recueil(ModuleNoyau.type("LanlaVan", "ProcessusListe"), l));
		});
		t.put("MLanlaVan.LireTempsProcessus", c -> {
			double[] temps = temps(ProcessHandle.current().pid());
			if (c.args[0] != null)
				((LanlaVan.LireTempsProcessus) c.args[0]).TempsSysteme = temps[1];
			return temps[0];
		});
	}
}
