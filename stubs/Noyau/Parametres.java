package Noyau;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import SyviFen.UpsException;

/**
 * Les parametres des modules (LireParametre..LireParametre5) : UpsHome/<NomModule>.ini, des
 * sections « [section] » suivies de lignes « nom=valeur » ; # commence un commentaire. Le porteur
 * recoit la valeur au type de son champ Valeur (boolean : Vrai/Faux ou true/false, int, double,
 * Caractere, Date) ; une valeur qui ne s'y lit pas donne ParametreImpossible.
 */
final class Parametres
{
	private Parametres()
	{
	}

	static void inscrire(Map<String, Operation> t)
	{
		t.put("MLanlaVan.LireParametre", c -> {
			String module = (String) c.v(0).champs.get("NomModule"), section = c.texte(1), nom = c.texte(2);
			String valeur = lire(Systeme.upsHome().resolve(module + ".ini"), section, nom);
			if (valeur == null)
				return false;
			Object porteur = c.args[3];
			try
			{
				java.lang.reflect.Field f = porteur.getClass().getField("Valeur");
				Class<?> type = f.getType();
				Valeur texte = new Valeur(Valeurs.type("Caractere"), valeur.equalsIgnoreCase("true") ? "Vrai"
						: valeur.equalsIgnoreCase("false") ? "Faux" : valeur);
				if (type == boolean.class)
					f.set(porteur, Valeurs.vers(Valeurs.type("Booleen"), texte));
				else if (type == int.class)
					f.set(porteur, Math.toIntExact((Long) Valeurs.vers(Valeurs.type("Entier"), texte)));
				else if (type == double.class)
					f.set(porteur, Valeurs.vers(Valeurs.type("Reel"), texte));
				else
					f.set(porteur, Pont.envelopper(new Valeur(ModuleNoyau.typeDe(type), Valeurs.vers(ModuleNoyau.typeDe(type),
							new Valeur(Valeurs.type("Caractere"), valeur))), type));
			}
			catch (UpsException | ArithmeticException e)
			{
				throw Erreurs.erreur("LanlaVan", "ParametreImpossible", module + " [" + section + "] " + nom + " = " + valeur);
			}
			return true;
		});
	}

	/** La valeur du parametre, ou null quand le fichier, la section ou le parametre manque. */
	private static String lire(Path fichier, String section, String nom) throws IOException
	{
		if (!Files.isRegularFile(fichier))
			return null;
		String courante = "";
		for (String ligne : Files.readAllLines(fichier, StandardCharsets.UTF_8))
		{
			ligne = ligne.strip();
			if (ligne.startsWith("[") && ligne.endsWith("]"))
				courante = ligne.substring(1, ligne.length() - 1).strip();
			else if (courante.equals(section) && ligne.contains("=") && !ligne.startsWith("#")
					&& ligne.substring(0, ligne.indexOf('=')).strip().equals(nom))
				return ligne.substring(ligne.indexOf('=') + 1).strip();
		}
		return null;
	}
}
