/*
 * Checks the bridge modules and tools by their visible effects. For TalveRia and MireLin these are
 * the types that appear in their module descriptors; for FenneZo, NorviRio and AlreVo they are the
 * callback output. Callbacks are public static methods of this class, reached by name through
 * appel. Each records one string in recus, which every test clears before the call it checks.
 * Thesaurus rows come from termes, while pages and sources are written into a temporary folder.
 * The NorviRio test uses that folder as the current directory and restores the old one in finally.
 */
package Essais;

import static Essais.Echecs.echoue;
import static Essais.ValeursTest.c;
import static Essais.ValeursTest.s;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import AlreVo.MAlreVo;
import CyraNix.MCyraNix;
import FenneZo.MFenneZo;
import LanlaVan.MLanlaVan;
import MireLin.MMireLin;
import MireLin.TypeCode;
import NorviRio.MNorviRio;
import SyviFen.Appel;
import SyviFen.Caractere;
import SyviFen.Enumere;
import SyviFen.Liste;
import SyviFen.MSyviFen;
import SyviFen.Module;
import SyviFen.Type;
import SyviFen.UpsException;
import TalveRia.MTalveRia;

/** Les ponts et les outils dont le moteur n'est pas ici : TalveRia, MireLin, CyraNix, FenneZo, NorviRio, AlreVo. */
public class PontsEtOutilsTest
{
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	/**
	 * Static because callbacks are reached without an instance; a thread-safe list holds what they
	 * record.
	 */
	static final List<String> recus = new CopyOnWriteArrayList<>();

	@BeforeClass
	public static void demarrer()
	{
		// All seven modules are started once, and && stops at the first one that returns false.
		assertTrue(MLanlaVan.Demarrer() && MTalveRia.Demarrer() && MMireLin.Demarrer() && MCyraNix.Demarrer() && MFenneZo.Demarrer()
				&& MNorviRio.Demarrer() && MAlreVo.Demarrer());
	}

	public static void un(Caractere a)
	{
		recus.add(texte(a));
	}

	public static void deux(Caractere a, Caractere b)
	{
		recus.add(texte(a) + "|" + texte(b));
	}

	/**
	 * Records a produced line, followed after a bar by the short value of its action.
	 */
	public static void action(Caractere ligne, Enumere action) throws UpsException
	{
		recus.add(texte(ligne) + "|" + MSyviFen.Enumere2JavaShort(action));
	}

	/**
	 * Three tab-separated rows whose columns act as languages 1 and 2 plus an optional extra
	 * field, as the translation and inverse outputs below show.
	 */
	public static Liste termes() throws UpsException
	{
		Liste l = Liste.Liste(MSyviFen.Caractere(), c("chat\tcat\tanimal"));
		return l.AjouterALaFin(c("chien\tdog")).AjouterALaFin(c("matou\tcat"));
	}

	/**
	 * Rethrows UpsException as unchecked, so that un and deux need no throws clause.
	 */
	static String texte(Caractere c)
	{
		try
		{
			return s(c);
		}
		catch (UpsException e)
		{
			throw new IllegalStateException(e.NomException);
		}
	}

	static Appel appel(String nom) throws UpsException
	{
		return MSyviFen.JavaMethod2Appel("SyviFen", "", PontsEtOutilsTest.class.getName(), nom);
	}

	/**
	 * Type indexes start at 0 and the enumeration ends at the first null. Each step calls
	 * EnumererTypes twice.
	 */
	static boolean liste(Module m, String type) throws UpsException
	{
		for (int i = 0; m.EnumererTypes(i, null) != null; i++)
			if (s(m.EnumererTypes(i, null).NomType()).equals(type))
				return true;
		return false;
	}

	@Test
	public void talveRiaEtMireLin() throws UpsException
	{
		// Referencing a COM component adds its type to TalveRia's list, and dereferencing removes
		// it.
		MTalveRia.ReferencerComposantCom(c("Tableur.Application"));
		assertTrue(liste(MTalveRia.TalveRia(), "Tableur.Application"));
		Type com = MTalveRia.TalveRia().EnumererTypes(0, null);
		assertTrue(com.EstUneClasseDCom());
		MTalveRia.DereferencerComposantCom(c("Tableur.Application"));
		assertFalse(liste(MTalveRia.TalveRia(), "Tableur.Application"));
		MTalveRia.ReferencerComposantCom(c("Dessin.Image.2"));
		assertTrue(liste(MTalveRia.TalveRia(), "Dessin.Image.2"));
		MTalveRia.DereferencerComposantCom(c("Dessin.Image.2"));
		// An empty name and a name that was never referenced both fail.
		echoue("ReferencementComposantComImpossible", () -> MTalveRia.ReferencerComposantCom(c("")));
		echoue("ReferencementComposantComImpossible", () -> MTalveRia.DereferencerComposantCom(c("Inconnu.Composant")));
		// The type is listed as Compte, the part after ::, and only Banque as the prefix
		// dereferences it.
		MMireLin.ReferencerComposantCorba(c("Banque::Compte"), c(""));
		assertTrue(liste(MMireLin.MireLin(), "Compte"));
		echoue("ReferencementComposantCorbaImpossible", () -> MMireLin.DereferencerComposantCorba(c("Compte"), c("Autre")));
		MMireLin.DereferencerComposantCorba(c("Compte"), c("Banque"));
		assertFalse(liste(MMireLin.MireLin(), "Compte"));
		echoue("ReferencementComposantCorbaImpossible", () -> MMireLin.ReferencerComposantCorba(c("pas une requete"), c("")));
		// Affecter makes b equal to a while they remain two separate objects.
		TypeCode a = (TypeCode) MMireLin.TypeCode().NouvelObjet(), b = (TypeCode) MMireLin.TypeCode().NouvelObjet();
		b.Affecter(a);
		assertTrue(MSyviFen.Booleen2JavaBoolean(b.Egal(a)));
		assertFalse(b.Identique(a));
		// CyraNix is checked only through its descriptor and one exception name.
		assertEquals("CyraNix", s(MCyraNix.CyraNix().NomModule()));
		assertEquals("ExecutionJavaImpossible", s(MCyraNix.ExecutionJavaImpossible().NomException()));
	}

	@Test
	public void fenneZo() throws Throwable
	{
		Path base = dossier.newFolder("base").toPath();
		recus.clear();
		assertFalse(MFenneZo.ChargerThesaurus(c(dossier.getRoot() + "/absente")));
		// The first call builds the thesaurus from termes. Generating again into the same folder
		// returns false.
		assertTrue(MFenneZo.GenererThesaurus(c(base.toString()), false, appel("termes")));
		assertFalse(MFenneZo.GenererThesaurus(c(base.toString()), false, appel("termes")));
		assertTrue(MFenneZo.ChargerThesaurus(c(base.toString())));
		// The HTML format turns a row into table cells and hands it to action.
		assertTrue(MFenneZo.FormaterThesaurus(c(base.toString()), MFenneZo.FormatThesaurusHtml, MFenneZo.ConstituerCreation,
				appel("action")));
		assertEquals("<tr><td>chat</td><td>cat</td><td>animal</td></tr>|1", recus.get(0));
		recus.clear();
		// The inverse view is keyed on column 2 and sorted on it: cat gets chat with its extra
		// field, then matou, and dog gets chien.
		assertTrue(MFenneZo.FormaterInverseThesaurus(c(base.toString()), MFenneZo.FormatThesaurusTexte, MFenneZo.ConstituerMiseAJour,
				(short) 2, appel("action"), appel("un")));
		assertEquals(List.of("cat : chat (animal)|2", "cat : matou|2", "dog : chien|2"), recus);
		recus.clear();
		Path source = dossier.newFile("texte.txt").toPath();
		Files.writeString(source, "le chat et le chien");
		// Translation from column 1 to column 2 goes word by word. Words with no entry, le and et,
		// pass through unchanged.
		assertTrue(MFenneZo.TraduireFichier(c(source.toString()), (short) 1, (short) 2, appel("deux")));
		assertEquals(List.of("le|le", "chat|cat", "et|et", "le|le", "chien|dog"), recus);
		Path messages = dossier.newFile("essai.msg").toPath();
		Files.writeString(messages, "E1=premier message\n");
		assertTrue(MFenneZo.ChargerFichierMessage(c(messages.toString())));
		// A .txt file is refused as a message file, while .msg is accepted.
		echoue("ExtensionNomFichierInconnue", () -> MFenneZo.ChargerFichierMessage(c(source.toString())));
		// Creates html/termes and keeps html as the thesaurus root.
		Path html = dossier.newFolder("html", "termes").toPath().getParent();
		Files.writeString(html.resolve("termes/noms.html"), "<tr><td>chat</td><td>cat</td><td>animal</td></tr>\n");
		// The HTML row, loaded back, prints in text format as chat : cat (animal).
		assertTrue(MFenneZo.ChargerThesaurus2(c(html.toString()), MFenneZo.FormatThesaurusHtml, true));
		recus.clear();
		assertTrue(MFenneZo.FormaterThesaurus(c(html.toString()), MFenneZo.FormatThesaurusTexte, MFenneZo.ConstituerCreation,
				appel("action")));
		assertEquals(List.of("chat : cat (animal)|1"), recus);
		Files.createDirectory(base.resolve("inconnu"));
		// An unknown subfolder inside base makes loading fail.
		echoue("SousRepertoireNonReconnu", () -> MFenneZo.ChargerThesaurus(c(base.toString())));
	}

	@Test
	public void norviRioEtAlreVo() throws Throwable
	{
		String avant = s(MLanlaVan.LireRepertoireCourant());
		Path site = dossier.newFolder("site").toPath();
		MLanlaVan.ChangerRepertoireCourant(c(site.toString()));
		try
		{
			recus.clear();
			// With no pages in the folder, indexing returns false.
			assertFalse(MNorviRio.IndexerPagesHtml(appel("deux")));
			// The page links to a missing page, to itself, to a root-relative image, to a
			// stylesheet with a query, and to a script on another host.
			Files.writeString(site.resolve("index.html"), "<html><body><a href=\"absente.html\">Bonjour</a> <img src=\"index.html\">"
					+ "<img src=\"/sous/image.png\"><link href=\"style.css?v=1\"><script src=\"//autre.exemple/x.js\"></script></body></html>");
			Files.createDirectory(site.resolve("sous"));
			Files.writeString(site.resolve("sous/image.png"), "");
			Files.writeString(site.resolve("style.css"), "");
			assertTrue(MNorviRio.IndexerPagesHtml(appel("deux")));
			// Indexing reports the link text Bonjour together with the page that holds it.
			assertEquals(List.of("Bonjour|index.html"), recus);
			recus.clear();
			assertTrue(MNorviRio.VerifierLiensHtml(appel("deux")));
			// Only absente.html is reported, so the image, the stylesheet with ?v=1 and the
			// external script are each either found or not checked.
			assertEquals(List.of("absente.html|index.html"), recus);
			recus.clear();
			assertTrue(MNorviRio.GenererFichierRobot(appel("un")));
			// One User-agent line and one Allow line for the only page.
			assertEquals(List.of("User-agent: *", "Allow: /index.html"), recus);
		}
		finally
		{
			MLanlaVan.ChangerRepertoireCourant(c(avant));
		}
		recus.clear();
		// Compiler returns false until DebuterCompilation has run.
		assertFalse(MAlreVo.Compiler(c("hors.src"), c("= Titre")));
		assertTrue(MAlreVo.DebuterCompilation(appel("deux")));
		// Each line starting with = opens a page. Pages are numbered site-1, site-2 after the
		// source name and sent to deux with their HTML.
		assertTrue(MAlreVo.Compiler(c("site.src"), c("= Accueil\nBienvenue\n= Suite\nFin")));
		// A blank source yields no page and returns false.
		assertFalse(MAlreVo.Compiler(c("vide.src"), c("  ")));
		MAlreVo.TerminerCompilation();
		assertEquals(List.of("site-1.html|<html><head><title>Accueil</title></head><body><h1>Accueil</h1><p>Bienvenue</p></body></html>",
				"site-2.html|<html><head><title>Suite</title></head><body><h1>Suite</h1><p>Fin</p></body></html>"), recus);
	}
}
