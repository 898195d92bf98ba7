package Noyau;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import SyviFen.MSyviFen;
import SyviFen.UpsException;

/**
 * L'entrepot du systeme, ou le noyau tient toutes ses valeurs ; son etat ; le clonage ; les
 * photographies ; l'exportation et l'importation. Une exportation porte le nom de son appel
 * (NomAppel) et reste en memoire ; SynchroniserEntrepotsEtJournal ecrit celles qui attendent dans
 * le journal, un fichier texte par exportation sous RepertoireTmp/noyau-journal, une ligne par
 * valeur (« Entier 5 », « Objet Caractere texte », une collection suivie de ses elements) ; une
 * importation lit la memoire, sinon ce fichier. Hors de l'etat EntrepotLectureEcriture,
 * l'entrepot refuse les nouveaux objets (les fabriques, les conversions de Java, NouvelObjet,
 * Cloner) et les changements.
 */
final class Entrepots
{
	private static Valeur systeme;
	private static final Set<String> CHANGEMENTS = Set.of("Affecter", "Convertir", "EcrirePropriete", "SupprimerPropriete",
			"IncrementerDecrementerPropriete", "Incrementer", "Decrementer", "AjouterAuDebut", "AjouterALaFin", "Index2",
			"Remplacer", "Retailler", "EcrireVariable", "IncrementerDecrementerVariable", "ActiverContrainte", "Cloner");
	private static final Map<String, List<Object[]>> exportations = new HashMap<>();
	private static final List<String> enAttente = new ArrayList<>();
	private static List<Object[]> exportation, importation;
	private static int lecture;
	private static final Map<Short, Map<Valeur, Object[]>> photographies = new HashMap<>();

	private Entrepots()
	{
	}

	static synchronized Valeur systeme()
	{
		if (systeme == null)
		{
			systeme = new Valeur(Valeurs.type("Entrepot"), null);
			systeme.champs.put("NomEntrepot", "Systeme");
			String serveur;
			try
			{
				serveur = InetAddress.getLocalHost().getHostName();
			}
			catch (IOException e)
			{
				serveur = "localhost";
			}
			systeme.champs.put("NomServeur", serveur);
			systeme.champs.put("Acces", MSyviFen.EntrepotPublic);
			systeme.champs.put("MemoireEstMobile", false);
			systeme.champs.put("ModuleOrigine", ModuleNoyau.module("SyviFen"));
			systeme.champs.put("Etat", MSyviFen.EntrepotLectureEcriture);
		}
		return systeme;
	}

	/** Le changement ou la creation d'objet que fait l'appel, refuse hors de EntrepotLectureEcriture. */
	static boolean change(Contexte c)
	{
		if (c.recepteur == null)
			return c.statique() && SyviFen.Objet.class.isAssignableFrom(c.methode.getReturnType())
					&& (!c.classe.getSimpleName().equals("M" + c.classe.getPackageName()) || c.nom.startsWith("Java"));
		return CHANGEMENTS.contains(c.nom) || c.nom.matches(".*Affecter[0-9]*") || c.nom.equals("NouvelObjet")
				|| c.nom.equals("Valeur") && c.args.length == 1 || c.nom.equals("Supprimer") && c.retour == void.class;
	}

	/** La taille comptee d'une valeur, en octets. */
	static long taille(Valeur v)
	{
		return 16 + (v.donnee instanceof String ? 2 * ((String) v.donnee).length()
				: v.donnee instanceof byte[] ? ((byte[]) v.donnee).length
				: v.donnee instanceof Recueil ? 8 * ((Recueil) v.donnee).elements.size() : 8);
	}

	static void verifier(Contexte c) throws UpsException
	{
		if (!MSyviFen.class.equals(c.classe) || !c.nom.startsWith("ChangerEtat"))
			if ((Short) systeme().champs.get("Etat") != MSyviFen.EntrepotLectureEcriture && change(c))
				throw Erreurs.syviFen("ModificationImpossible", "l'entrepot n'est pas en lecture et ecriture");
	}

	static void inscrire(Map<String, Operation> t)
	{
		t.put("MSyviFen.EntrepotSysteme", c -> systeme());
		t.put("*.CreeDansLEntrepot", c -> systeme());
		t.put("Entrepot.ChangerEtat", c -> {
			short etat = (Short) c.args[0];
			if (etat < MSyviFen.EntrepotIndisponible || etat > MSyviFen.EntrepotLectureEcriture)
				throw Erreurs.syviFen("ModificationImpossible", "etat inconnu " + etat);
			c.moi.champs.put("Etat", etat);
			return null;
		});
		t.put("Entrepot.NbObjetsAlloues", c -> Pont.valeursVivantes().size());
		t.put("Entrepot.TailleMemoireAllouee", c -> {
			long taille = 0;
			for (Valeur v : Pont.valeursVivantes())
				taille += taille(v);
			return (int) Math.min(Integer.MAX_VALUE, taille);
		});
		t.put("Entrepot.TailleMemoireTotale", c -> (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory()));
		t.put("Entrepot.TailleFichierEchangeAlloue", c -> 0);
		t.put("Entrepot.TailleFichierEchangeTotal", c -> 0);
		t.put("Entrepot.NbVerrousPoses", c -> Verrous.poses());
		t.put("Entrepot.NbVerrousTotal", c -> Verrous.total());
		t.put("*.Cloner", c -> {
			short mode = (Short) c.args[1];
			return cloner(c.moi, mode == MSyviFen.ClonageRecursif ? Integer.MAX_VALUE : mode == MSyviFen.ClonageObjetsDirects ? 1 : 0,
					new IdentityHashMap<>());
		});
		t.put("MSyviFen.Photographier", c -> {
			Map<Valeur, Object[]> photo = new IdentityHashMap<>();
			for (Valeur v : Pont.valeursVivantes())
				photo.put(v, v.etat());
			synchronized (photographies)
			{
				photographies.put((Short) c.args[1], photo);
			}
			return null;
		});
		t.put("MSyviFen.IlExistePhotographie", c -> {
			synchronized (photographies)
			{
				return photographies.containsKey((Short) c.args[0]);
			}
		});
		inscrireExportation(t);
	}

	/** Un clone : seul (profondeur 0), avec ses objets directs (1) ou recursif ; les elements et proprietes suivent. */
	static Valeur cloner(Valeur v, int profondeur, Map<Valeur, Valeur> faits)
	{
		if (v == null || v instanceof TypeNoyau || v instanceof ModuleNoyau || v == systeme)
			return v;
		Valeur deja = faits.get(v);
		if (deja != null)
			return deja;
		Valeur n = v.cloner();
		faits.put(v, n);
		if (profondeur > 0)
		{
			if (n.donnee instanceof Recueil)
			{
				List<Valeur> l = ((Recueil) n.donnee).elements;
				for (int i = 0; i < l.size(); i++)
					l.set(i, cloner(l.get(i), profondeur - 1, faits));
			}
			if (n.donnee instanceof Valeur)
				n.donnee = cloner((Valeur) n.donnee, profondeur - 1, faits);
			n.proprietes.replaceAll((nom, p) -> cloner(p, profondeur - 1, faits));
		}
		return n;
	}

	private static void inscrireExportation(Map<String, Operation> t)
	{
		t.put("MSyviFen.DebuterExportation", c -> {
			synchronized (exportations)
			{
				exportation = new ArrayList<>();
				exportations.put(nom(c.v(0)), exportation);
				enAttente.add(nom(c.v(0)));
			}
			return null;
		});
		t.put("MSyviFen.ExporterEnumere", c -> exporter("Enumere", c.args[0]));
		t.put("MSyviFen.ExporterEntier", c -> exporter("Entier", c.args[0]));
		t.put("MSyviFen.ExporterReel", c -> exporter("Reel", c.args[0]));
		t.put("*.Exporter", c -> exporter("Objet", c.moi.cloner()));
		t.put("MSyviFen.TerminerExportation", c -> {
			synchronized (exportations)
			{
				if (exportation == null)
					throw Erreurs.syviFen("ExportationImpossible", "aucune exportation en cours");
				exportation = null;
			}
			return null;
		});
		t.put("MSyviFen.SynchroniserEntrepotsEtJournal", c -> {
			synchronized (exportations)
			{
				for (String nom : enAttente)
				{
					StringBuilder s = new StringBuilder();
					for (Object[] x : exportations.get(nom))
						if (x[1] instanceof Valeur)
							ecrire(s.append(x[0]).append(' '), (Valeur) x[1]);
						else
							s.append(x[0]).append(' ').append(x[1]).append('\n');
					try
					{
						Files.createDirectories(journal(""));
						Files.writeString(journal(nom), s, StandardCharsets.UTF_8);
					}
					catch (IOException e)
					{
						throw Erreurs.syviFen("FichierEchangeEcriture", e.getMessage());
					}
				}
				enAttente.clear();
			}
			return null;
		});
		t.put("MSyviFen.DebuterImportation", c -> {
			synchronized (exportations)
			{
				String nom = nom(c.v(0));
				importation = exportations.get(nom);
				if (importation == null)
					importation = lireJournal(nom);
				lecture = 0;
			}
			return null;
		});
		t.put("MSyviFen.ImporterEnumere", c -> importer("Enumere"));
		t.put("MSyviFen.ImporterEntier", c -> importer("Entier"));
		t.put("MSyviFen.ImporterReel", c -> importer("Reel"));
		t.put("MSyviFen.ImporterObjet", c -> ((Valeur) importer("Objet")).cloner());
		t.put("MSyviFen.TerminerImportation", c -> {
			synchronized (exportations)
			{
				importation = null;
			}
			return null;
		});
	}

	private static String nom(Valeur appel)
	{
		return (String) appel.champs.get("NomAppel");
	}

	private static Path journal(String nom)
	{
		return Path.of(System.getProperty("java.io.tmpdir"), "noyau-journal", nom.isEmpty() ? "" : nom + ".txt");
	}

	private static List<Object[]> lireJournal(String nom) throws UpsException
	{
		List<Object[]> l = new ArrayList<>();
		try
		{
			for (Iterator<String> lignes = Files.readAllLines(journal(nom), StandardCharsets.UTF_8).iterator(); lignes.hasNext();)
			{
				String[] x = lignes.next().split(" ", 2);
				switch (x[0])
				{
				case "Enumere": l.add(new Object[] {x[0], Short.valueOf(x[1])}); break;
				case "Entier": l.add(new Object[] {x[0], Integer.valueOf(x[1])}); break;
				case "Reel": l.add(new Object[] {x[0], Double.valueOf(x[1])}); break;
				default: l.add(new Object[] {x[0], lire(x[1], lignes)});
				}
			}
			return l;
		}
		catch (IOException | RuntimeException | UpsException e)
		{
			throw Erreurs.syviFen("ImportationImpossible", "exportation inconnue ou illisible : " + nom);
		}
	}

	/**
	 * Une valeur dans le journal : « Type texte », le texte sans saut de ligne (\n et \\ y sont
	 * echappes), un Binaire en Base64 et une Date en ISO 8601, au milliardieme ; une collection,
	 * « Type TypeDesElements nombre » puis une ligne par element. A la lecture, le type se cherche dans
	 * SyviFen, puis dans les autres modules (Degre, Radian...).
	 */
	private static void ecrire(StringBuilder s, Valeur v)
	{
		s.append(v.type.nom).append(' ');
		if (!(v.donnee instanceof Recueil))
		{
			Object d = v.donnee instanceof byte[] ? Base64.getEncoder().encodeToString((byte[]) v.donnee)
					: v.donnee instanceof LocalDateTime ? v.donnee.toString() : v.donnee;
			s.append(Valeurs.texte(d).replace("\\", "\\\\").replace("\n", "\\n")).append('\n');
			return;
		}
		Recueil r = (Recueil) v.donnee;
		s.append(r.typeElements.nom).append(' ').append(r.elements.size()).append('\n');
		for (Valeur x : r.elements)
			ecrire(s, x);
	}

	private static Valeur lire(String ligne, Iterator<String> suite) throws UpsException
	{
		String[] x = ligne.split(" ", 2);
		TypeNoyau t = null;
		for (String module : ModuleNoyau.NOMS)
			t = t != null ? t : ModuleNoyau.type(module, x[0]);
		if (List.of(Collections.TOUTES.split(" ")).contains(x[0]))
		{
			String[] y = x[1].split(" ");
			Recueil r = new Recueil(Valeurs.type(y[0]), List.of());
			for (int i = Integer.parseInt(y[1]); i > 0; i--)
				r.elements.add(lire(suite.next(), suite));
			return new Valeur(t, r);
		}
		String texte = Pattern.compile("\\\\(.)").matcher(x.length > 1 ? x[1] : "")
				.replaceAll(m -> m.group(1).equals("n") ? "\n" : Matcher.quoteReplacement(m.group(1)));
		return new Valeur(t, t.nom.equals("Binaire") ? Base64.getDecoder().decode(texte)
				: t.nom.equals("Date") ? LocalDateTime.parse(texte) : Valeurs.vers(t, new Valeur(Valeurs.type("Caractere"), texte)));
	}

	private static Object exporter(String genre, Object valeur) throws UpsException
	{
		synchronized (exportations)
		{
			if (exportation == null)
				throw Erreurs.syviFen("ExportationImpossible", "aucune exportation en cours");
			exportation.add(new Object[] {genre, valeur});
		}
		return null;
	}

	private static Object importer(String genre) throws UpsException
	{
		synchronized (exportations)
		{
			if (importation == null || lecture >= importation.size() || !importation.get(lecture)[0].equals(genre))
				throw Erreurs.syviFen("ImportationImpossible", "pas de " + genre + " a lire ici");
			return importation.get(lecture++)[1];
		}
	}
}
