package Noyau;

import java.util.Map;

import SyviFen.MSyviFen;
import SyviFen.UpsException;

/**
 * Les commutateurs du noyau (mise au point, contrainte de non-nullite), les exceptions levees par
 * Exception.Envoyer et Renvoyer, et l'arret du programme. Envoyer leve une UpsException portant
 * le nom, le message et le module donnes ; la designation et la source forment NomSourceEnErreur,
 * « designation : source ». Renvoyer leve de nouveau la derniere UpsException de la tache.
 */
final class Controles
{
	static final ThreadLocal<UpsException> derniere = new ThreadLocal<>();
	private static volatile boolean miseAuPoint;
	private static volatile short contrainteNul = MSyviFen.ContrainteIgnoree;

	private Controles()
	{
	}

	/**
	 * Trace l'appel quand la mise au point est active ; refuse un argument nul sous ContrainteImmediate,
	 * et sous ContrainteValidation hors transaction ; dans une transaction, ContrainteValidation le note
	 * et Valider le refusera.
	 */
	static void verifier(Contexte c) throws UpsException
	{
		if (miseAuPoint)
			System.err.println("[noyau] " + c.classe.getSimpleName() + "." + c.nom);
		if (contrainteNul == MSyviFen.ContrainteImmediate || contrainteNul == MSyviFen.ContrainteValidation)
		{
			Class<?>[] types = c.methode.getParameterTypes();
			Valeur transaction = contrainteNul == MSyviFen.ContrainteValidation ? Transactions.courante() : null;
			for (int i = 0; i < types.length; i++)
				if (c.args[i] == null && SyviFen.Objet.class.isAssignableFrom(types[i]))
				{
					String message = c.classe.getSimpleName() + "." + c.nom + " : argument " + (i + 1) + " nul";
					if (transaction == null)
						throw Erreurs.syviFen("ContrainteNonNulNonRespectee", message);
					transaction.champs.putIfAbsent("ContrainteNulNonRespectee", message);
				}
		}
	}

	static void inscrire(Map<String, Operation> t)
	{
		t.put("MSyviFen.ActiverMiseAuPoint", c -> {
			miseAuPoint = (Boolean) c.args[0];
			return null;
		});
		t.put("MSyviFen.ActiverContrainteNul", c -> {
			contrainteNul = (Short) c.args[0];
			return null;
		});
		t.put("MSyviFen.ArreterProgramme", c -> {
			System.exit((Integer) c.args[0]);
			return null;
		});
		t.put("Exception.Envoyer", c -> {
			UpsException e = new UpsException();
			e.NomException = c.texte(0);
			e.MessageErreur = c.texte(1);
			e.ModuleOrigine = c.texte(2);
			e.NomSourceEnErreur = c.texte(3) + " : " + c.texte(4);
			ModuleNoyau m = ModuleNoyau.module(e.ModuleOrigine);
			Valeur connue = m == null ? null : m.exceptions.get(e.NomException);
			e.CodeErreur = connue == null ? 0 : (Integer) connue.champs.get("CodeErreur");
			throw e;
		});
		t.put("Exception.Renvoyer", c -> {
			UpsException e = derniere.get();
			if (e == null)
				throw Erreurs.syviFen("AdresseExceptionInvalide", "aucune exception a renvoyer");
			throw e;
		});
	}
}
