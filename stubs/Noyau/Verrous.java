package Noyau;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import LanlaVan.MLanlaVan;
import SyviFen.UpsException;

/**
 * Les verrous des Synchronisation : un par nom, le meme pour toutes les taches. Les modes partages
 * (SynchronisationLecturePartagee, SynchronisationEcriturePartagee) se prennent ensemble ; un mode
 * exclusif (SynchronisationLectureExclusive, SynchronisationEcritureExclusive) se prend seul.
 * Une tache qui tient deja le verrou et le redemande en exclusif, ou qui le tient en exclusif et
 * le redemande, provoque Interblocage.
 */
final class Verrous
{
	static final class Verrou
	{
		final Map<Thread, Short> tenants = new HashMap<>();
	}

	static final Map<String, Valeur> verrous = new ConcurrentHashMap<>();

	private Verrous()
	{
	}

	static int total()
	{
		return verrous.size();
	}

	static int poses()
	{
		int n = 0;
		for (Valeur v : verrous.values())
			synchronized (v.donnee)
			{
				n += ((Verrou) v.donnee).tenants.size();
			}
		return n;
	}

	private static boolean exclusif(short mode)
	{
		return mode == MLanlaVan.SynchronisationLectureExclusive || mode == MLanlaVan.SynchronisationEcritureExclusive;
	}

	/** Prend le verrou ; sans attendre, rend false quand il est tenu autrement. */
	private static boolean prendre(Contexte c, boolean attendre) throws UpsException, InterruptedException
	{
		Verrou v = (Verrou) c.moi.donnee;
		short mode = (Short) c.args[0];
		if (mode < MLanlaVan.SynchronisationLecturePartagee || mode > MLanlaVan.SynchronisationEcritureExclusive)
			throw Erreurs.erreur("LanlaVan", "PrendreImpossible", "mode " + mode);
		Thread moi = Thread.currentThread();
		synchronized (v)
		{
			Short tenu = v.tenants.get(moi);
			if (tenu != null && (exclusif(tenu) || exclusif(mode)))
				throw Erreurs.erreur("LanlaVan", "Interblocage", c.moi.champs.get("NomSynchronisation") + " est deja tenu");
			while (tenu == null && !v.tenants.isEmpty() && (exclusif(mode) || v.tenants.values().stream().anyMatch(Verrous::exclusif)))
			{
				if (!attendre)
					return false;
				v.wait();
			}
			v.tenants.put(moi, mode);
			return true;
		}
	}

	static void inscrire(Map<String, Operation> t)
	{
		t.put("Synchronisation.Synchronisation", c -> verrous.computeIfAbsent(c.texte(0), nom -> {
			Valeur v = new Valeur(ModuleNoyau.type("LanlaVan", "Synchronisation"), new Verrou());
			v.champs.put("NomSynchronisation", nom);
			v.champs.put("Acces", c.args[1]);
			return v;
		}));
		t.put("Synchronisation.Prendre", c -> {
			prendre(c, true);
			return null;
		});
		t.put("Synchronisation.TenterDePrendre", c -> prendre(c, false));
		t.put("Synchronisation.Lacher", c -> {
			Verrou v = (Verrou) c.moi.donnee;
			synchronized (v)
			{
				if (v.tenants.remove(Thread.currentThread()) == null)
					throw Erreurs.erreur("LanlaVan", "VerrouNonPose", (String) c.moi.champs.get("NomSynchronisation"));
				v.notifyAll();
			}
			return null;
		});
	}
}
