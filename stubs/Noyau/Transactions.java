package Noyau;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.Map;

import SyviFen.UpsException;

/**
 * Les transactions, imbriquees, une pile par tache (fil d'execution). Avant son premier changement
 * dans la transaction ouverte la plus interne, l'etat d'une valeur est note dans son journal ;
 * Invalider rend a chaque valeur notee cet etat ; Valider garde les changements et passe le
 * journal a la transaction mere, qui pourra encore les defaire. Une transaction ou un argument nul
 * a ete donne sous ContrainteValidation ne se valide pas : elle est invalidee et Valider echoue.
 */
final class Transactions
{
	private static final Map<Thread, Deque<Valeur>> piles = new java.util.concurrent.ConcurrentHashMap<>();

	private Transactions()
	{
	}

	private static Deque<Valeur> pile()
	{
		return piles.computeIfAbsent(Thread.currentThread(), f -> new ArrayDeque<>());
	}

	static Valeur courante()
	{
		return pile().peek();
	}

	/** La transaction ouverte la plus interne du fil donne, ou null. */
	static Valeur courante(Thread fil)
	{
		Deque<Valeur> p = piles.get(fil);
		return p == null ? null : p.peek();
	}

	@SuppressWarnings("unchecked")
	private static Map<Valeur, Object[]> journal(Valeur transaction)
	{
		return (Map<Valeur, Object[]>) transaction.donnee;
	}

	static void noter(Contexte c)
	{
		Valeur t = courante();
		if (t != null && c.moi != null && c.moi.type != Valeurs.type("Transaction") && Entrepots.change(c))
			journal(t).putIfAbsent(c.moi, c.moi.etat());
	}

	static void inscrire(Map<String, Operation> t)
	{
		t.put("Transaction.Transaction", c -> {
			Valeur mere = courante(), fille = new Valeur(Valeurs.type("Transaction"), new IdentityHashMap<Valeur, Object[]>());
			fille.champs.put("NomTransaction", c.texte(0));
			fille.champs.put("TransactionMere", mere);
			fille.champs.put("TransactionFille", null);
			if (mere != null)
				mere.champs.put("TransactionFille", fille);
			pile().push(fille);
			return fille;
		});
		t.put("Transaction.Valider", c -> {
			Valeur mere = fermer(c.moi);
			Object nul = c.moi.champs.get("ContrainteNulNonRespectee");
			if (nul != null)
			{
				journal(c.moi).forEach(Valeur::restaurer);
				throw Erreurs.syviFen("ContrainteNonNulNonRespectee", (String) nul);
			}
			if (mere != null)
				journal(c.moi).forEach(journal(mere)::putIfAbsent);
			return null;
		});
		t.put("Transaction.Invalider", c -> {
			fermer(c.moi);
			journal(c.moi).forEach(Valeur::restaurer);
			return null;
		});
	}

	/** Ferme la transaction, qui doit etre l'ouverte la plus interne ; rend sa mere. */
	private static Valeur fermer(Valeur transaction) throws UpsException
	{
		if (courante() != transaction)
			throw Erreurs.syviFen("TransactionImpossible", "ce n'est pas la transaction ouverte la plus interne");
		pile().pop();
		if (pile().isEmpty())
			piles.remove(Thread.currentThread());
		Valeur mere = (Valeur) transaction.champs.get("TransactionMere");
		if (mere != null)
			mere.champs.put("TransactionFille", null);
		return mere;
	}
}
