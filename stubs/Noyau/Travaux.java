package Noyau;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import LanlaVan.MLanlaVan;
import SyviFen.UpsException;

/**
 * Les segments, les calendriers et les travaux. Un segment compte les taches qui l'ont utilise.
 * Une periode se repete tous les FrequenceRepetition jours, semaines, quinze jours (bimensuelle),
 * mois, deux, trois ou six mois, ou ans, depuis sa DatePlanification jusqu'a sa DateArret, a une
 * heure qui ne passe pas son HeureArret ; chaque repetition se compte depuis le debut de la periode
 * (un mois sans ce jour donne son dernier jour). Un calendrier planifie a la prochaine date d'une
 * periode incluse qui ne tombe pas le jour d'une periode exclue. Un travail est dans l'unique file
 * du noyau, qui en fait au plus NbServeurs a la fois, le plus prioritaire d'abord ; Option est sa
 * priorite (la plus grande passe avant), EnInstruction sa duree en millisecondes. Au plus tot, il
 * commence a la date donnee ; au plus tard, tout de suite, et en erreur (TempsDeGardeDepasse) si la
 * file suspendue le retient au-dela de la date ; apres, quand tous ceux de la liste sont termines
 * (en erreur, avec le code de celui qui l'est) ; periodiquement,
 * aux dates de son calendrier. Son etat avance quand on le regarde. Ses valeurs (LireValeur...)
 * sont ses proprietes dynamiques, dans leur ordre, 0 d'abord. ActiverJournal ecrit chaque
 * changement d'etat dans RepertoireTmp/noyau-journal.txt.
 */
final class Travaux
{
	private static final AtomicInteger numeros = new AtomicInteger();
	private static Valeur file;

	private Travaux()
	{
	}

	static synchronized Valeur file()
	{
		if (file == null)
		{
			file = new Valeur(ModuleNoyau.type("LanlaVan", "FileDAttente"), new Recueil(ModuleNoyau.type("LanlaVan", "Travail"), List.of()));
			file.champs.put("NomFile", "Defaut");
			file.champs.put("NbServeurs", 1);
			file.champs.put("ModuleOrigine", ModuleNoyau.module("LanlaVan"));
		}
		return file;
	}

	/** Les champs d'un objet neuf de Segment ou de Travail. */
	static void initialiser(Valeur v)
	{
		if (v.type.nom.equals("Segment"))
		{
			v.donnee = ConcurrentHashMap.newKeySet();
			v.champs.put("AccesSegment", MLanlaVan.AccesSegmentPrive);
		}
		if (!v.type.nom.equals("Travail"))
			return;
		int n = numeros.incrementAndGet();
		v.champs.put("NomTravail", "Travail" + n);
		v.champs.put("Numero", n);
		v.champs.put("Etat", MLanlaVan.TravailNonPlanifie);
		v.champs.put("MessageErreur", "");
		v.champs.put("CodeErreur", 0);
		v.champs.put("File", file());
		v.champs.put("Planification", (short) 0);
		v.champs.put("Priorite", 0);
		v.champs.put("DatePlanification", null);
		v.champs.put("Duree", 0);
		v.champs.put("CalendrierDExecution", null);
	}

	/** Avant tout appel sur un segment, une file ou un travail : l'usage du segment, l'avance des travaux. */
	@SuppressWarnings("unchecked")
	static void avant(Contexte c) throws UpsException
	{
		if (c.moi == null)
			return;
		if (c.moi.type.nom.equals("Segment") && c.moi.donnee instanceof Set)
			((Set<Long>) c.moi.donnee).add(Thread.currentThread().getId());
		if (c.moi.type.nom.equals("Travail") || c.moi.type.nom.equals("FileDAttente"))
			synchronized (Travaux.class)
			{
				avancer(LocalDateTime.now());
			}
	}

	private static LocalDateTime date(Valeur v, String champ)
	{
		return (LocalDateTime) v.champs.get(champ);
	}

	private static short etat(Valeur t)
	{
		return (Short) t.champs.get("Etat");
	}

	private static void etat(Valeur t, short etat, String message, int code)
	{
		t.champs.put("Etat", etat);
		t.champs.put("MessageErreur", message);
		t.champs.put("CodeErreur", code);
		if (Boolean.TRUE.equals(file().champs.get("Journal")))
			try
			{
				Files.writeString(Path.of(System.getProperty("java.io.tmpdir"), "noyau-journal.txt"),
						t.champs.get("NomTravail") + " etat " + etat + " " + message + "\n", StandardCharsets.UTF_8,
						StandardOpenOption.CREATE, StandardOpenOption.APPEND);
			}
			catch (IOException e)
			{
				// le journal n'est qu'une trace
			}
	}

	private static void etat(Valeur t, short etat, String message)
	{
		etat(t, etat, message, 0);
	}

	/**
	 * Les travaux de la file jusqu'a maintenant : ceux en cours finissent a leur fin ; puis, tant
	 * qu'un des NbServeurs est libre, le travail du de plus haute priorite commence, a sa date, ou a
	 * la fin du travail qui lui laisse son serveur.
	 */
	private static void avancer(LocalDateTime maintenant) throws UpsException
	{
		List<Valeur> travaux = Collections.contenu(file());
		int serveurs = (Integer) file().champs.get("NbServeurs");
		for (boolean change = true; change;)
		{
			change = false;
			List<LocalDateTime> liberes = new ArrayList<>();
			for (Valeur t : travaux)
				if (etat(t) == MLanlaVan.TravailEnCours && !maintenant.isBefore(date(t, "Fin")))
				{
					liberes.add(date(t, "Fin"));
					Valeur calendrier = (Valeur) t.champs.get("CalendrierDExecution");
					LocalDateTime prochaine = calendrier == null ? null : prochaine(calendrier, date(t, "Fin").plusNanos(1));
					t.champs.put("DatePlanification", prochaine);
					etat(t, prochaine == null ? MLanlaVan.TravailTermine : MLanlaVan.TravailEnAttente, "");
				}
			liberes.sort(null);
			long enCours = travaux.stream().filter(t -> etat(t) == MLanlaVan.TravailEnCours).count();
			List<Valeur> dus = new ArrayList<>();
			for (Valeur t : travaux)
				if (etat(t) == MLanlaVan.TravailEnAttente && du(t, maintenant))
					dus.add(t);
			dus.sort(Comparator.comparing((Valeur t) -> -(Integer) t.champs.get("Priorite")));
			for (Valeur t : dus.subList(0, (int) Math.max(0, Math.min(dus.size(), serveurs - enCours))))
			{
				LocalDateTime debut = date(t, "DatePlanification"), libre = liberes.isEmpty() ? null : liberes.remove(0);
				if (libre != null && libre.isAfter(debut))
					debut = libre;
				t.champs.put("Fin", debut.plus((Integer) t.champs.get("Duree"), ChronoUnit.MILLIS));
				etat(t, MLanlaVan.TravailEnCours, "");
				change = true;
			}
		}
	}

	/** Un travail en attente est du quand sa date est passee et la file n'est pas suspendue ; il passe en erreur trop tard. */
	private static boolean du(Valeur t, LocalDateTime maintenant) throws UpsException
	{
		boolean suspendue = Boolean.TRUE.equals(file().champs.get("Suspendue"));
		LocalDateTime limite = date(t, "Limite");
		if (suspendue && limite != null && maintenant.isAfter(limite))
		{
			etat(t, MLanlaVan.TravailEnErreur, "trop tard", Erreurs.syviFen("TempsDeGardeDepasse", "trop tard").CodeErreur);
			return false;
		}
		if (t.champs.get("Apres") != null)
		{
			LocalDateTime fin = LocalDateTime.MIN;
			for (Valeur avant : Collections.contenu((Valeur) t.champs.get("Apres")))
			{
				short e = etat(avant);
				if (e == MLanlaVan.TravailEnErreur)
				{
					etat(t, MLanlaVan.TravailEnErreur, avant.champs.get("NomTravail") + " en erreur", (Integer) avant.champs.get("CodeErreur"));
					return false;
				}
				if (e != MLanlaVan.TravailTermine)
					return false;
				fin = fin.isAfter(date(avant, "Fin")) ? fin : date(avant, "Fin");
			}
			t.champs.put("DatePlanification", fin);
		}
		LocalDateTime debut = date(t, "DatePlanification");
		return !suspendue && debut != null && !maintenant.isBefore(debut);
	}

	/** La prochaine date d'une periode a partir de depuis, ou null. */
	static LocalDateTime occurrence(Valeur p, LocalDateTime depuis)
	{
		LocalDateTime debut = date(p, "DatePlanification"), arret = date(p, "DateArret"), heure = date(p, "HeureArret");
		int frequence = (Integer) p.champs.get("FrequenceRepetition");
		int type = (Short) p.champs.get("TypePeriode");
		long[] pas = {0, 1, 7, 15, 1, 2, 3, 6, 1};
		ChronoUnit unite = type <= MLanlaVan.PeriodeBimensuelle ? ChronoUnit.DAYS : type == MLanlaVan.PeriodeAnnuelle ? ChronoUnit.YEARS
				: ChronoUnit.MONTHS;
		boolean repete = frequence > 0 && type >= MLanlaVan.PeriodeJournaliere && type < pas.length;
		long avant = repete && debut != null ? unite.between(debut, depuis) / (pas[type] * frequence) - 1 : 0;
		for (int i = (int) Math.min(100_000, Math.max(0, avant)); debut != null && i < 100_000; i++)
		{
			LocalDateTime d = i == 0 ? debut : debut.plus(pas[type] * frequence * i, unite);
			if (arret != null && d.isAfter(arret))
				return null;
			if (!d.isBefore(depuis) && (heure == null || !d.toLocalTime().isAfter(heure.toLocalTime())))
				return d;
			if (!repete)
				return null;
		}
		return null;
	}

	static LocalDateTime prochaine(Valeur calendrier, LocalDateTime depuis)
	{
		LocalDateTime meilleure = null;
		for (Valeur p : Collections.contenu((Valeur) calendrier.champs.get("PeriodesIncluses")))
			for (LocalDateTime d = occurrence(p, depuis); d != null; d = occurrence(p, d.plusNanos(1)))
			{
				boolean exclue = false;
				for (Valeur x : Collections.contenu((Valeur) calendrier.champs.get("PeriodesExclues")))
				{
					LocalDateTime e = occurrence(x, d.toLocalDate().atStartOfDay());
					exclue |= e != null && e.toLocalDate().equals(d.toLocalDate());
				}
				if (!exclue)
				{
					meilleure = meilleure == null || d.isBefore(meilleure) ? d : meilleure;
					break;
				}
			}
		return meilleure;
	}

	private static void planifier(Contexte c, short planification, LocalDateTime date) throws UpsException
	{
		synchronized (Travaux.class)
		{
			Valeur t = c.moi;
			t.champs.put("Planification", planification);
			t.champs.put("Priorite", c.args[1]);
			t.champs.put("Duree", c.args[2]);
			t.champs.put("DatePlanification", date);
			t.champs.put("Limite", null);
			t.champs.put("Apres", null);
			t.champs.put("CalendrierDExecution", null);
			etat(t, MLanlaVan.TravailEnAttente, "");
			Recueil r = Collections.de(file());
			if (!r.elements.contains(t))
				r.elements.add(t);
		}
	}

	static void inscrire(Map<String, Operation> t)
	{
		t.put("Segment.NbUtilisations", c -> ((Set<?>) c.moi.donnee).size());
		t.put("PeriodeCalendrier.PeriodeCalendrier", c -> {
			Valeur p = new Valeur(ModuleNoyau.type("LanlaVan", "PeriodeCalendrier"), null);
			p.champs.put("TypePeriode", c.args[0]);
			p.champs.put("DatePlanification", c.donnee(1));
			p.champs.put("FrequenceRepetition", c.args[2]);
			p.champs.put("DateArret", c.donnee(3));
			p.champs.put("HeureArret", c.donnee(4));
			return p;
		});
		t.put("Calendrier.Calendrier", c -> {
			Valeur k = new Valeur(ModuleNoyau.type("LanlaVan", "Calendrier"), null);
			k.champs.put("NomCalendrier", c.texte(0));
			for (String l : new String[] {"PeriodesIncluses", "PeriodesExclues"})
				k.champs.put(l, new Valeur(Valeurs.type("Liste"), new Recueil(ModuleNoyau.type("LanlaVan", "PeriodeCalendrier"), List.of())));
			return k;
		});
		for (String sorte : new String[] {"Incluse", "Exclue"})
		{
			t.put("Calendrier.AjouterPeriode" + sorte, c -> Collections.ajouter((Valeur) c.moi.champs.get("Periodes" + sorte + "s"), -1, c.v(0)));
			t.put("Calendrier.SupprimerPeriode" + sorte, c -> {
				Recueil r = Collections.de((Valeur) c.moi.champs.get("Periodes" + sorte + "s"));
				synchronized (r)
				{
					r.elements.remove(c.v(0));
				}
				return null;
			});
		}
		t.put("Calendrier.DatePlanification", c -> prochaine(c.moi, LocalDateTime.now()));
		t.put("Travail.PlanifierAuPlusTot", c -> {
			planifier(c, MLanlaVan.PlanificationAuPlusTot, (LocalDateTime) c.donnee(0));
			return null;
		});
		t.put("Travail.PlanifierAuPlusTard", c -> {
			planifier(c, MLanlaVan.PlanificationAuPlusTard, LocalDateTime.now());
			c.moi.champs.put("Limite", c.donnee(0));
			return null;
		});
		t.put("Travail.PlanifierApres", c -> {
			planifier(c, MLanlaVan.PlanificationSynchronisee, null);
			c.moi.champs.put("Apres", c.v(0));
			return null;
		});
		t.put("Travail.PlanifierPeriodiquement", c -> {
			planifier(c, MLanlaVan.PlanificationPeriodique, prochaine(c.v(0), LocalDateTime.now()));
			c.moi.champs.put("CalendrierDExecution", c.v(0));
			return null;
		});
		t.put("Travail.Supprimer", c -> {
			synchronized (Travaux.class)
			{
				Collections.de(file()).elements.remove(c.moi);
				etat(c.moi, MLanlaVan.TravailNonPlanifie, "");
			}
			return null;
		});
		t.put("Travail.LireValeur", c -> {
			List<Valeur> valeurs;
			synchronized (c.moi.proprietes)
			{
				valeurs = new ArrayList<>(c.moi.proprietes.values());
			}
			int i = (Integer) c.args[0];
			if (i < 0 || i >= valeurs.size())
				throw Erreurs.syviFen("IndexImpossible", "valeur " + i);
			Valeur v = valeurs.get(i);
			String attendu = c.nom.substring("LireValeur".length());
			if (!attendu.equals("Objet") && (v == null || !v.type.nom.equals(attendu)))
				throw Erreurs.syviFen("ConvertirImpossible", "la valeur " + i + " n'est pas un " + attendu);
			return attendu.equals("Objet") ? v : v.donnee;
		});
		for (String nom : new String[] {"Enumere", "Entier", "Reel", "Objet"})
			t.put("Travail.LireValeur" + nom, t.get("Travail.LireValeur"));
		t.put("FileDAttente.NbTravaux", c -> Collections.de(c.moi).elements.size());
		t.put("FileDAttente.DatePremierTravailPlanifie", c -> datePlanifiee(c.moi, true));
		t.put("FileDAttente.DateDernierTravailPlanifie", c -> datePlanifiee(c.moi, false));
		for (String[] x : new String[][] {{"Suspendre", "Suspendue"}, {"Reprendre", "Suspendue"}, {"ActiverJournal", "Journal"}})
			t.put("FileDAttente." + x[0], c -> {
				c.moi.champs.put(x[1], c.args.length > 0 ? c.args[0] : x[0].equals("Suspendre"));
				return null;
			});
	}

	private static LocalDateTime datePlanifiee(Valeur file, boolean premiere)
	{
		LocalDateTime r = null;
		for (Valeur t : Collections.contenu(file))
		{
			LocalDateTime d = date(t, "DatePlanification");
			if ((Short) t.champs.get("Etat") == MLanlaVan.TravailEnAttente && d != null
					&& (r == null || (premiere ? d.isBefore(r) : d.isAfter(r))))
				r = d;
		}
		return r;
	}
}
