package Noyau;

import SyviFen.UpsException;

/** Les echecs du noyau, rendus a Java en UpsException portant l'exception du module qui echoue. */
final class Erreurs
{
	private Erreurs()
	{
	}

	static UpsException erreur(String module, String nom, String message)
	{
		ModuleNoyau m = ModuleNoyau.module(module);
		Valeur e = m.exception(nom);
		UpsException u = new UpsException();
		u.NomException = nom;
		u.ModuleOrigine = m.nom;
		u.MessageErreur = message;
		u.CodeErreur = (Integer) e.champs.get("CodeErreur");
		u.NomSourceEnErreur = "";
		return u;
	}

	static UpsException syviFen(String nom, String message)
	{
		return erreur("SyviFen", nom, message);
	}
}
