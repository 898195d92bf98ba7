package Noyau;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import FenneZo.MFenneZo;
import SyviFen.UpsException;

/**
 * Remplacement du moteur de thesaurus de FenneZo, qui n'est pas sur cette machine. Une base est un
 * repertoire dont le seul sous-repertoire reconnu est « termes » ; ses fichiers, selon le format,
 * finissent en .txt (FormatThesaurusTexte, par defaut), .html (FormatThesaurusHtml) ou .fnz
 * (FormatThesaurusFenneZo) et tiennent un terme par ligne : « terme<TAB>traduction<TAB>generique »
 * (generique facultatif ; # commente), en HTML une ligne « <tr><td>terme</td><td>traduction</td>
 * <td>generique</td></tr> ». Un fichier de messages finit en .msg : « code=message ». Le thesaurus
 * charge reste en memoire (override le remplace, sinon il s'y ajoute). GenererThesaurus ecrit
 * termes/genere.txt a partir de la Liste de lignes que rend son appel. FormaterThesaurus lit la base
 * quel que soit son format (celui de chaque fichier, par son extension) et donne a
 * son appel chaque terme mis en forme (texte « terme : traduction (generique) » ou ligne HTML) et
 * le code Constituer de l'action, en Enumere ; FormaterInverseThesaurus fait de meme de la
 * traduction vers le terme (chacun des termes d'une meme traduction), et donne a son appel d'erreur
 * chaque terme sans traduction.
 * TraduireFichier donne a son appel chaque mot d'un fichier .txt ou .html et sa traduction (le mot
 * lui-meme quand la langue cible est la source ou que le thesaurus ne le connait pas).
 */
final class Thesaurus
{
	private static final Map<String, String[]> termes = new TreeMap<>();
	private static final Map<String, String> messages = new TreeMap<>();
	private static final String[] EXTENSIONS = {null, ".txt", ".html", ".fnz"};

	private Thesaurus()
	{
	}

	private static UpsException echec(String nom, String message)
	{
		return Erreurs.erreur("FenneZo", nom, message);
	}

	/** Les termes d'une base, ou null quand elle manque ; au format 0, chaque fichier est lu au format de son extension. */
	static Map<String, String[]> lire(Path base, short format) throws UpsException, IOException
	{
		if (!Files.isDirectory(base))
			return null;
		Map<String, String[]> lus = new TreeMap<>();
		try (Stream<Path> contenu = Files.list(base))
		{
			for (Path p : (Iterable<Path>) contenu.sorted()::iterator)
			{
				if (!Files.isDirectory(p) || !p.getFileName().toString().equals("termes"))
					throw echec("SousRepertoireNonReconnu", p.getFileName().toString());
				try (Stream<Path> fichiers = Files.list(p))
				{
					for (Path f : (Iterable<Path>) fichiers.sorted()::iterator)
					{
						String nom = f.getFileName().toString();
						short sorte = format;
						for (short i = 1; sorte == 0 && i < EXTENSIONS.length; i++)
							sorte = nom.endsWith(EXTENSIONS[i]) ? i : 0;
						if (sorte == 0 || !nom.endsWith(EXTENSIONS[sorte]))
							throw echec("ExtensionNomFichierInconnue", nom);
						for (String ligne : Files.readAllLines(f, StandardCharsets.UTF_8))
						{
							String l = sorte == MFenneZo.FormatThesaurusHtml
									? ligne.replaceAll("</td>\\s*<td>", "\t").replaceAll("<[^>]*>", "") : ligne;
							String[] x = l.split("\t");
							if (!l.isBlank() && !l.startsWith("#"))
								lus.put(x[0].trim(), new String[] {x.length > 1 ? x[1].trim() : "", x.length > 2 ? x[2].trim() : ""});
						}
					}
				}
			}
		}
		return lus;
	}

	private static String ligne(String terme, String[] t, short format)
	{
		return format == MFenneZo.FormatThesaurusHtml ? "<tr><td>" + terme + "</td><td>" + t[0] + "</td><td>" + t[1] + "</td></tr>"
				: terme + " : " + t[0] + (t[1].isEmpty() ? "" : " (" + t[1] + ")");
	}

	private static boolean formater(Contexte c, boolean inverse) throws UpsException, IOException
	{
		short format = (Short) c.args[1];
		Map<String, String[]> lus = lire(Systeme.chemin(c.texte(0)), (short) 0);
		if (lus == null)
			return false;
		Map<String, String[]> cibles = new TreeMap<>();
		for (Map.Entry<String, String[]> e : lus.entrySet())
			if (!inverse)
				cibles.put(e.getKey(), e.getValue());
			else if (e.getValue()[0].isEmpty())
				Appels.executer(c.v(5), Outils.texte(e.getKey()));
			else
				cibles.put(e.getValue()[0] + "\t" + e.getKey(), new String[] {e.getKey(), e.getValue()[1]});
		Valeur action = new Valeur(Valeurs.type("Enumere"), c.args[2]);
		for (Map.Entry<String, String[]> e : cibles.entrySet())
			Appels.executer(c.v(inverse ? 4 : 3), Outils.texte(ligne(e.getKey().split("\t")[0], e.getValue(), format)), action);
		return true;
	}

	static void inscrire(Map<String, Operation> t)
	{
		t.put("MFenneZo.ChargerThesaurus", c -> {
			short format = c.args.length > 1 ? (Short) c.args[1] : MFenneZo.FormatThesaurusTexte;
			Map<String, String[]> lus = lire(Systeme.chemin(c.texte(0)), format);
			if (lus == null)
				return false;
			synchronized (termes)
			{
				if (c.args.length < 3 || (Boolean) c.args[2])
					termes.clear();
				termes.putAll(lus);
			}
			return true;
		});
		t.put("MFenneZo.ChargerFichierMessage", c -> {
			Path f = Systeme.chemin(c.texte(0));
			if (!f.getFileName().toString().endsWith(".msg"))
				throw echec("ExtensionNomFichierInconnue", f.getFileName().toString());
			if (!Files.isRegularFile(f))
				return false;
			synchronized (messages)
			{
				for (String ligne : Files.readAllLines(f, StandardCharsets.UTF_8))
					if (ligne.contains("="))
						messages.put(ligne.substring(0, ligne.indexOf('=')).trim(), ligne.substring(ligne.indexOf('=') + 1).trim());
			}
			return true;
		});
		t.put("MFenneZo.GenererThesaurus", c -> {
			Path fichier = Systeme.chemin(c.texte(0)).resolve("termes").resolve("genere.txt");
			if (Files.exists(fichier) && !(Boolean) c.args[1])
				return false;
			Valeur lignes = Appels.executer(c.v(2));
			List<String> texte = new ArrayList<>();
			for (Valeur l : Collections.elements(lignes))
				texte.add(Valeurs.texte(l.donnee));
			Files.createDirectories(fichier.getParent());
			Files.write(fichier, texte, StandardCharsets.UTF_8);
			return true;
		});
		t.put("MFenneZo.FormaterThesaurus", c -> formater(c, false));
		t.put("MFenneZo.FormaterInverseThesaurus", c -> formater(c, true));
		t.put("MFenneZo.TraduireFichier", c -> {
			Path f = Systeme.chemin(c.texte(0));
			String nom = f.getFileName().toString();
			if (!nom.endsWith(".txt") && !nom.endsWith(".html"))
				throw echec("ExtensionNomFichierInconnue", nom);
			if (!Files.isRegularFile(f))
				return false;
			String contenu = Files.readString(f, StandardCharsets.UTF_8).replaceAll("<[^>]*>", " ");
			for (String mot : contenu.split("[^\\p{L}\\p{N}'-]+"))
				if (!mot.isEmpty())
				{
					String[] x;
					synchronized (termes)
					{
						x = termes.get(mot);
					}
					boolean meme = c.args[1].equals(c.args[2]) || x == null || x[0].isEmpty();
					Appels.executer(c.v(3), Outils.texte(mot), Outils.texte(meme ? mot : x[0]));
				}
			return true;
		});
	}
}
