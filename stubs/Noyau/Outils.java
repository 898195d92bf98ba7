package Noyau;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Remplacement des outils de site de NorviRio et du compilateur de pages d'AlreVo, qui ne sont pas
 * sur cette machine. NorviRio lit les pages .html et .htm sous le repertoire courant du noyau :
 * IndexerPagesHtml donne a son appel chaque mot du texte (hors balises) et le chemin relatif de sa
 * page ; VerifierLiensHtml chaque lien local (href ou src sans protocole, sans // ni #) dont le
 * fichier n'existe pas, et sa page (un lien qui commence par / part du repertoire du site, ce qui
 * suit ? n'est pas du nom du fichier) ; GenererFichierRobot les lignes d'un robots.txt,
 * « User-agent: * » puis « Allow: /page » par page. Chacun rend s'il a trouve des pages. AlreVo compile par une regle a
 * lui : une ligne « = Titre » commence une page, chaque autre ligne non vide en est un paragraphe ;
 * chaque page, en HTML, va a l'appel de DebuterCompilation avec son nom, « fichier-n.html ». Une
 * source vide, ou sans compilation en cours, n'est pas compilee.
 */
final class Outils
{
	private static volatile Valeur ecrirePage;

	private Outils()
	{
	}

	/** Un Caractere du noyau, pour les appels que font les outils. */
	static Valeur texte(String s)
	{
		return new Valeur(Valeurs.type("Caractere"), s);
	}

	private static List<Path> pages() throws IOException
	{
		try (Stream<Path> tous = Files.walk(Systeme.courant))
		{
			return tous.filter(p -> p.toString().endsWith(".html") || p.toString().endsWith(".htm")).sorted().toList();
		}
	}

	private static String relatif(Path p)
	{
		return Systeme.courant.relativize(p).toString();
	}

	static void inscrire(Map<String, Operation> t)
	{
		t.put("MNorviRio.IndexerPagesHtml", c -> {
			List<Path> pages = pages();
			for (Path p : pages)
				for (String mot : Files.readString(p, StandardCharsets.UTF_8).replaceAll("<[^>]*>", " ").split("[^\\p{L}\\p{N}'-]+"))
					if (!mot.isEmpty())
						Appels.executer(c.v(0), texte(mot), texte(relatif(p)));
			return !pages.isEmpty();
		});
		t.put("MNorviRio.VerifierLiensHtml", c -> {
			List<Path> pages = pages();
			Pattern lien = Pattern.compile("(?:href|src)\\s*=\\s*[\"']([^\"'#]+)[\"']", Pattern.CASE_INSENSITIVE);
			for (Path p : pages)
				for (Matcher m = lien.matcher(Files.readString(p, StandardCharsets.UTF_8)); m.find();)
				{
					String cible = m.group(1).replaceAll("\\?.*", "");
					if (m.group(1).matches("[a-zA-Z][a-zA-Z0-9+.-]*:.*") || cible.startsWith("//"))
						continue;
					Path fichier = cible.startsWith("/") ? Systeme.courant.resolve(cible.substring(1)) : p.resolveSibling(cible);
					if (!Files.exists(fichier.normalize()))
						Appels.executer(c.v(0), texte(m.group(1)), texte(relatif(p)));
				}
			return !pages.isEmpty();
		});
		t.put("MNorviRio.GenererFichierRobot", c -> {
			List<Path> pages = pages();
			if (!pages.isEmpty())
				Appels.executer(c.v(0), texte("User-agent: *"));
			for (Path p : pages)
				Appels.executer(c.v(0), texte("Allow: /" + relatif(p)));
			return !pages.isEmpty();
		});
		t.put("MAlreVo.DebuterCompilation", c -> {
			ecrirePage = c.v(0);
			return ecrirePage != null;
		});
		t.put("MAlreVo.TerminerCompilation", c -> {
			ecrirePage = null;
			return null;
		});
		t.put("MAlreVo.Compiler", c -> {
			Valeur appel = ecrirePage;
			String code = c.texte(1) == null ? "" : c.texte(1);
			if (appel == null || code.isBlank())
				return false;
			List<String> pages = new ArrayList<>();
			StringBuilder page = null;
			for (String ligne : code.split("\n"))
				if (ligne.startsWith("= "))
				{
					if (page != null)
						pages.add(page.append("</body></html>").toString());
					page = new StringBuilder("<html><head><title>" + ligne.substring(2).trim() + "</title></head><body><h1>"
							+ ligne.substring(2).trim() + "</h1>");
				}
				else if (!ligne.isBlank())
				{
					if (page == null)
						page = new StringBuilder("<html><body>");
					page.append("<p>").append(ligne.trim()).append("</p>");
				}
			pages.add(page.append("</body></html>").toString());
			String nom = c.texte(0).replaceAll("\\.[^.]*$", "");
			for (int i = 0; i < pages.size(); i++)
				Appels.executer(appel, texte(nom + "-" + (i + 1) + ".html"), texte(pages.get(i)));
			return true;
		});
	}
}
