package Noyau;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import SyviFen.UpsException;

/**
 * Les taches : chacune un fil Java qui execute son appel. Une tache suspendue s'arrete a son
 * prochain appel au noyau jusqu'a ce qu'on la reprenne ; ArreterTache et EnvoyerException agissent
 * eux aussi a son prochain appel au noyau (ArreterTache interrompt aussi une attente). Son code de
 * retour est l'Entier que rend son appel (0 sinon), le code donne a ArreterTache, ou le CodeErreur
 * de l'exception qui l'a finie ; une tache qui se relance automatiquement reprend son appel quand
 * il echoue. La priorite relative s'ajoute a la priorite normale du fil.
 */
final class Taches
{
	static final class Tache
	{
		Thread fil;
		volatile boolean terminee, suspendue, arret;
		volatile int code, prioriteRelative;
		volatile UpsException enAttente;
	}

	/** Ce que lance l'arret d'une tache, a travers le code de la tache jusqu'a son fil. */
	static final class Arret extends Error
	{
		private static final long serialVersionUID = 1L;
	}

	static final Map<Thread, Tache> parFil = new ConcurrentHashMap<>();

	private Taches()
	{
	}

	/** A chaque appel au noyau : attend la reprise d'une tache suspendue, l'arrete, ou leve l'exception qu'on lui a envoyee. */
	static void controler() throws UpsException
	{
		Tache t = parFil.get(Thread.currentThread());
		if (t == null)
			return;
		synchronized (t)
		{
			while (t.suspendue && !t.arret)
				try
				{
					t.wait();
				}
				catch (InterruptedException e)
				{
					break;
				}
		}
		if (t.arret && t.fil == Thread.currentThread() && !t.terminee)
			throw new Arret();
		UpsException e = t.enAttente;
		if (e != null)
		{
			t.enAttente = null;
			throw e;
		}
	}

	private static Valeur nouvelle(String nom, Tache t, Thread fil, boolean relancer)
	{
		t.fil = fil;
		Valeur v = new Valeur(ModuleNoyau.type("LanlaVan", "Tache"), t);
		v.champs.put("NomTache", nom);
		v.champs.put("RelancerAutomatiquement", relancer);
		parFil.put(fil, t);
		return v;
	}

	private static Valeur principale;

	static void inscrire(Map<String, Operation> t)
	{
		t.put("MLanlaVan.TachePrincipale", c -> {
			synchronized (Taches.class)
			{
				if (principale == null)
				{
					Thread main = Thread.getAllStackTraces().keySet().stream().filter(f -> f.getName().equals("main")).findFirst()
							.orElse(Thread.currentThread());
					principale = nouvelle("main", new Tache(), main, false);
				}
				return principale;
			}
		});
		t.put("Tache.Tache", c -> {
			Tache tache = new Tache();
			Valeur appel = c.v(1);
			boolean relancer = (Boolean) c.args[2];
			Thread fil = new Thread(() -> executer(tache, appel, relancer), "tache-" + c.texte(0));
			fil.setDaemon(true);
			Valeur v = nouvelle(c.texte(0), tache, fil, relancer);
			fil.start();
			return v;
		});
		t.put("Tache.EstTerminee", c -> tache(c, false).terminee);
		t.put("Tache.CodeRetour", c -> tache(c, false).code);
		t.put("Tache.EstSuspendue", c -> tache(c, false).suspendue);
		t.put("Tache.LirePrioriteRelative", c -> tache(c, false).prioriteRelative);
		t.put("Tache.TransactionCourante", c -> Transactions.courante(tache(c, false).fil));
		t.put("Tache.ChangerPrioriteRelative", c -> {
			Tache x = tache(c, true);
			x.prioriteRelative += (Integer) c.args[0];
			x.fil.setPriority(Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, Thread.NORM_PRIORITY + x.prioriteRelative)));
			return null;
		});
		t.put("Tache.SuspendreTache", c -> {
			tache(c, true).suspendue = true;
			return null;
		});
		t.put("Tache.ReprendreTache", c -> {
			Tache x = tache(c, true);
			synchronized (x)
			{
				x.suspendue = false;
				x.notifyAll();
			}
			return null;
		});
		t.put("Tache.ArreterTache", c -> {
			Tache x = tache(c, true);
			synchronized (x)
			{
				x.code = (Integer) c.args[0];
				x.arret = true;
				x.notifyAll();
			}
			x.fil.interrupt();
			return null;
		});
		t.put("Tache.EnvoyerException", c -> {
			tache(c, true).enAttente = exception(c, 0);
			return null;
		});
		t.put("MLanlaVan.EnvoyerExceptionAToutesLesTaches", c -> {
			for (Tache x : parFil.values())
				if (x.fil != Thread.currentThread() && !x.terminee)
					x.enAttente = exception(c, 0);
			return null;
		});
	}

	private static void executer(Tache tache, Valeur appel, boolean relancer)
	{
		while (true)
			try
			{
				Valeur r = Appels.executer(appel);
				tache.code = tache.arret ? tache.code : r != null && r.donnee instanceof Number ? ((Number) r.donnee).intValue() : 0;
				break;
			}
			catch (UpsException e)
			{
				if (!relancer || tache.arret)
				{
					tache.code = tache.arret ? tache.code : e.CodeErreur;
					break;
				}
			}
			catch (Arret a)
			{
				break;
			}
		tache.terminee = true;
		parFil.remove(Thread.currentThread());
	}

	private static Tache tache(Contexte c, boolean action) throws UpsException
	{
		Tache t = (Tache) c.moi.donnee;
		if (action && t.terminee)
			throw Erreurs.erreur("LanlaVan", "ActionTacheImpossible", c.moi.champs.get("NomTache") + " est terminee");
		return t;
	}

	/** L'exception donnee, avec le module, la fonction, le fichier source et les deux textes qui suivent. */
	private static UpsException exception(Contexte c, int i) throws UpsException
	{
		Valeur e = c.v(i);
		UpsException u = new UpsException();
		u.NomException = (String) e.champs.get("NomException");
		u.CodeErreur = (Integer) e.champs.get("CodeErreur");
		u.ModuleOrigine = c.texte(i + 1);
		u.MessageErreur = c.texte(i + 2) + " : " + c.texte(i + 4) + " " + c.texte(i + 5);
		u.NomSourceEnErreur = c.texte(i + 3);
		return u;
	}
}
