package Noyau;

import java.util.Map;

import SyviFen.UpsException;

/**
 * Remplacement de COM (TalveRia) et d'un courtier CORBA (MireLin), qui ne sont pas sur cette
 * machine. Referencer un composant le fait connaitre de son module comme un type de ce nom
 * (EnumererTypes le liste, EstUneClasseDCom ou EstUneClasseCorba le dit), Dereferencer l'oublie.
 * Un composant COM se nomme comme un ProgID, « Bibliotheque.Classe », suivi ou non de sa version
 * (« Bibliotheque.Classe.2 ») ; une requete CORBA comme
 * « Module::Interface », le type prenant le nom de l'interface. Un nom vide, d'une autre forme ou
 * qui n'est pas reference echoue en ReferencementComposantComImpossible ou
 * ReferencementComposantCorbaImpossible. Une trace non vide fait ecrire le referencement sur la
 * sortie d'erreur.
 */
final class Composants
{
	private static final String IDENTIFIANT = "[A-Za-z_][A-Za-z0-9_]*";

	private Composants()
	{
	}

	private static void referencer(String module, String nom, String drapeau, String origine)
	{
		ModuleNoyau m = ModuleNoyau.module(module);
		TypeNoyau t = new TypeNoyau(nom, m, SyviFen.Objet.class);
		t.type = Valeurs.type("Type");
		t.champs.put(drapeau, true);
		t.champs.put("EstUneRessource", true);
		t.champs.put("Origine", origine);
		synchronized (ModuleNoyau.class)
		{
			m.types.put(nom, t);
		}
	}

	private static void dereferencer(String module, String nom, String origine, String echec) throws UpsException
	{
		ModuleNoyau m = ModuleNoyau.module(module);
		synchronized (ModuleNoyau.class)
		{
			TypeNoyau t = m.types.get(nom);
			if (t == null || !t.champs.containsKey("Origine") || origine != null && !origine.equals(t.champs.get("Origine")))
				throw Erreurs.erreur(module, echec, nom + " n'est pas reference");
			m.types.remove(nom);
		}
	}

	static void inscrire(Map<String, Operation> t)
	{
		t.put("MTalveRia.ReferencerComposantCom", c -> {
			String composant = c.texte(0) == null ? "" : c.texte(0).trim();
			if (!composant.matches(IDENTIFIANT + "(\\." + IDENTIFIANT + ")+(\\.[0-9]+)?"))
				throw Erreurs.erreur("TalveRia", "ReferencementComposantComImpossible", "composant inconnu : '" + composant + "'");
			referencer("TalveRia", composant, "EstUneClasseDCom", composant);
			return null;
		});
		t.put("MTalveRia.DereferencerComposantCom", c -> {
			dereferencer("TalveRia", c.texte(0), null, "ReferencementComposantComImpossible");
			return null;
		});
		t.put("MMireLin.ReferencerComposantCorba", c -> {
			String requete = c.texte(0) == null ? "" : c.texte(0).trim();
			if (!requete.matches(IDENTIFIANT + "::" + IDENTIFIANT))
				throw Erreurs.erreur("MireLin", "ReferencementComposantCorbaImpossible", "requete inconnue : '" + requete + "'");
			String[] parties = requete.split("::");
			referencer("MireLin", parties[1], "EstUneClasseCorba", parties[0]);
			if (c.texte(1) != null && !c.texte(1).isEmpty())
				System.err.println("[noyau] CORBA " + c.texte(1) + " : " + requete);
			return null;
		});
		t.put("MMireLin.DereferencerComposantCorba", c -> {
			dereferencer("MireLin", c.texte(0), c.texte(1), "ReferencementComposantCorbaImpossible");
			return null;
		});
	}
}
