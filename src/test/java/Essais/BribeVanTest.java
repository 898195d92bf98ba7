/*
 * Exercises BribeVan security against LorlaVia's local server: users and roles, rights on
 * properties, objects, types, variables and calls, time and store quotas, encryption and licences.
 * Users and roles get a nanosecond suffix on their name, because creating one with a name already
 * taken fails. Rights and quotas are checked while a user is connected. commeMembreDe connects a
 * fresh member of a role around an action and disconnects in finally. The static methods here are
 * Appel targets, including slow ones for the time quota.
 */
package Essais;

import static Essais.Echecs.echoue;
import static Essais.ValeursTest.c;
import static Essais.ValeursTest.e;
import static Essais.ValeursTest.s;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import BribeVan.HabilitationUnitaire;
import BribeVan.Habilitations;
import BribeVan.LicenceUnitaire;
import BribeVan.Licences;
import BribeVan.MBribeVan;
import BribeVan.QuotaUnitaire;
import BribeVan.Quotas;
import BribeVan.Role;
import BribeVan.Utilisateur;
import BribeVan.PRole.LireHabilitationAppel;
import BribeVan.PRole.LireHabilitationMethodeObjet;
import BribeVan.PRole.LireHabilitationObjet;
import BribeVan.PRole.LireHabilitationProprieteType;
import BribeVan.PRole.LireHabilitationType;
import BribeVan.PRole.LireHabilitationVariable;
import BribeVan.PRole.LireQuotaAppel;
import BribeVan.PRole.LireQuotaType;
import LorlaVia.MLorlaVia;
import SyviFen.Appel;
import SyviFen.Entier;
import SyviFen.MSyviFen;
import SyviFen.Reel;
import SyviFen.UpsException;

/** BribeVan : utilisateurs, roles, habilitations, quotas, connexion, chiffrement et licences. */
public class BribeVanTest
{
	@BeforeClass
	public static void demarrer()
	{
		// Both modules must start before any test runs.
		assertTrue(MBribeVan.Demarrer() && MLorlaVia.Demarrer());
	}

	static String unique(String nom)
	{
		return nom + System.nanoTime();
	}

	@Test
	public void utilisateursEtRoles() throws UpsException
	{
		String nom = unique("alice");
		Utilisateur alice = Utilisateur.Utilisateur(c(nom), c("secret"), c("essai"));
		assertEquals("essai", s(alice.Description()));
		// Reusing a taken name fails even with another password and description.
		echoue("CreationUtilisateurImpossible", () -> Utilisateur.Utilisateur(c(nom), c("x"), c("x")));
		// A new user starts in the public role.
		assertTrue(alice.RoleDHabilitation().Identique(MBribeVan.RolePublic()));
		echoue("ChangementMotDePasseImpossible", () -> alice.ModifierMotDePasse(c("faux"), c("nouveau")));
		alice.ModifierMotDePasse(c("secret"), c("nouveau"));
		alice.ModifierHeure(MSyviFen.JavaString2Date("01/01/2000 00:00:00"), MSyviFen.JavaString2Date("01/01/2000 23:59:59"));
		// The end time 23:59:59 reads back with hour 23.
		assertEquals(23, alice.HeureFin().Heure());
		Role equipe = Role.Role(c(unique("equipe")), c("une equipe")), chefs = Role.Role(c(unique("chefs")), c("ses chefs"));
		echoue("CreationRoleImpossible", () -> Role.Role(equipe.Nom(), c("double")));
		// Once equipe inherits from chefs, making chefs inherit from equipe is refused.
		equipe.HeriterDuRole(chefs);
		assertTrue(equipe.RolePere().Identique(chefs));
		echoue("HeritageRoleImpossible", () -> chefs.HeriterDuRole(equipe));
		equipe.AjouterUtilisateur(alice);
		// A user can join a role once; the second add fails.
		echoue("AjoutUtilisateurImpossible", () -> equipe.AjouterUtilisateur(alice));
		assertEquals(1, equipe.ListeDUtilisateurs().NbElements());
		assertTrue(alice.RoleDHabilitation().Identique(equipe));
		// Adding alice to chefs takes her out of equipe: equipe's list drops to 0, and removing
		// her from equipe then fails.
		chefs.AjouterUtilisateur(alice);
		assertEquals(0, equipe.ListeDUtilisateurs().NbElements());
		echoue("SuppressionUtilisateurImpossible", () -> equipe.SupprimerUtilisateur(alice));
		chefs.SupprimerUtilisateur(alice);
		// Removing her from chefs puts her back in the public role.
		assertTrue(alice.RoleDHabilitation().Identique(MBribeVan.RolePublic()));
		assertTrue(MBribeVan.RoleAdministrateur().Identique(MBribeVan.UtilisateurAdministrateur().RoleDHabilitation()));
		assertEquals("Spoule", s(MBribeVan.UtilisateurSpoule().Nom()));
		// After Supprimer the name is free again, so the creation below succeeds.
		alice.Supprimer();
		Utilisateur.Utilisateur(c(nom), c("de nouveau"), c("le nom est libre"));
	}

	public static Entier interdite()
	{
		// Returns null. Its Appel is the target of rights and quotas, and with no user connected
		// the call yields this null.
		return null;
	}

	public static Entier lente() throws InterruptedException
	{
		// The 80 ms pause lets a time quota of 1 on this call be exceeded.
		Thread.sleep(80);
		return null;
	}

	public static Entier comparerLentement(Entier a, Entier b) throws Throwable
	{
		// The 5 ms pause makes each comparison slow during a sort. The result is
		// CollectionsTest.comparer's.
		Thread.sleep(5);
		return CollectionsTest.comparer(a, b);
	}

	/** Un programme dont la premiere connexion est celle d'un utilisateur du noyau. */
	public static class PremiereConnexion
	{
		public static void main(String[] args) throws Throwable
		{
			// Each kernel user connects with an empty password, with no disconnection in between,
			// and the current user's name is printed followed by a space.
			for (String nom : new String[] {"Administrateur", "Spoule"})
			{
				MBribeVan.Connecter(c(nom), c(""), MLorlaVia.ServeurLocal());
				System.out.print(s(MBribeVan.LireUtilisateurCourant().Nom()) + " ");
			}
		}
	}

	@Test
	public void lesUtilisateursDuNoyauSeConnectentDAbord() throws Throwable
	{
		// The captured output must name each kernel user in turn, so each connection makes that
		// user current.
		assertEquals("Administrateur Spoule ", Echecs.sortieDe(PremiereConnexion.class.getName()));
	}

	/** Connecte un nouvel utilisateur de ce role, le temps de l'action. */
	static void commeMembreDe(Role role, Echecs.Action action) throws UpsException
	{
		String nom = unique("membre");
		// The member gets an empty password, which Connecter below must match.
		role.AjouterUtilisateur(Utilisateur.Utilisateur(c(nom), c(""), c("")));
		LorlaVia.Serveur ici = MLorlaVia.ServeurLocal();
		MBribeVan.Connecter(c(nom), c(""), ici);
		try
		{
			action.faire();
		}
		finally
		{
			// Disconnecting in finally keeps a failing action from leaving the member connected
			// for later tests.
			MBribeVan.Deconnecter(ici);
		}
	}

	@Test
	public void lesHabilitationsSAppliquent() throws UpsException
	{
		Role pere = Role.Role(c(unique("pere")), c("")), fils = Role.Role(c(unique("fils")), c(""));
		// fils inherits from pere, so the rights given to pere below are expected to bind fils'
		// member too.
		fils.HeriterDuRole(pere);
		Entier objet = e(5);
		objet.EcrirePropriete(c("cachee"), e(1));
		objet.EcrirePropriete(c("p"), e(2));
		Reel reel = MSyviFen.JavaDouble2Reel(1);
		// The variable is written before the right that forbids reading it exists.
		MSyviFen.SyviFen().EcrireVariable(c("secrete"), e(3));
		pere.AjouterHabilitationProprieteObjet(objet, c("cachee"), true, true, false, true);
		pere.AjouterHabilitationProprieteType(MSyviFen.Entier(), c("p"), true, true, false, true);
		fils.AjouterHabilitationProprieteType(MSyviFen.Entier(), c("p"), true, true, true, true);
		pere.AjouterHabilitationObjet(objet, true, true, true, false, true);
		pere.AjouterHabilitationType(MSyviFen.Reel(), false, true, true, true, false);
		pere.AjouterHabilitationVariable(MSyviFen.SyviFen(), c("secrete"), false, false);
		// While connected, every access covered by a right added above is refused with
		// HabilitationViolee. Reading property p still returns 2.
		commeMembreDe(fils, () -> {
			echoue("HabilitationViolee", () -> objet.LirePropriete(c("cachee")));
			assertEquals(2, ValeursTest.n((Entier) objet.LirePropriete(c("p"))));
			echoue("HabilitationViolee", () -> objet.Affecter(e(6)));
			echoue("HabilitationViolee", () -> reel.Additionner(reel));
			// Creating a Reel is refused too, by the right set on the Reel type.
			echoue("HabilitationViolee", Reel::Reel);
			echoue("HabilitationViolee", () -> MSyviFen.SyviFen().LireVariable(c("secrete")));
		});
		// The refused Affecter left the value at 5.
		assertEquals(5, ValeursTest.n(objet));
	}

	@Test
	public void habilitationsEtConnexion() throws UpsException
	{
		Role role = Role.Role(c(unique("role")), c("habilitations"));
		Appel appel = MSyviFen.JavaMethod2Appel("SyviFen", "", BribeVanTest.class.getName(), "interdite");
		role.AjouterHabilitationAppel(appel, false);
		// A call takes one right per role; adding it again fails.
		echoue("CreationHabilitationImpossible", () -> role.AjouterHabilitationAppel(appel, true));
		LireHabilitationAppel lu = new LireHabilitationAppel();
		role.LireHabilitationAppel(appel, lu);
		assertFalse(lu.ExecutionAutorisee);
		role.AjouterHabilitationType(MSyviFen.Entier(), true, false, true, false, true);
		LireHabilitationType type = new LireHabilitationType();
		// The modified values replace those given at creation, and three of them are read back.
		role.ModifierHabilitationType(MSyviFen.Entier(), false, true, true, false, true, false);
		role.LireHabilitationType(MSyviFen.Entier(), type);
		assertTrue(type.DestructionAutorisee && !type.CreationAutorisee && type.ExecutionAutorisee);
		role.AjouterHabilitationProprieteType(MSyviFen.Entier(), c("p"), true, true, false, false);
		LireHabilitationProprieteType propriete = new LireHabilitationProprieteType();
		role.LireHabilitationProprieteType(MSyviFen.Entier(), c("p"), propriete);
		assertTrue(propriete.DestructionAutorisee && !propriete.LectureAutorisee);
		Entier objet = e(1);
		role.AjouterHabilitationObjet(objet, false, false, true, true, false);
		LireHabilitationObjet o = new LireHabilitationObjet();
		role.LireHabilitationObjet(objet, o);
		assertTrue(o.ModificationAutorisee);
		role.AjouterHabilitationMethodeObjet(objet, appel, true);
		LireHabilitationMethodeObjet mo = new LireHabilitationMethodeObjet();
		role.LireHabilitationMethodeObjet(objet, appel, mo);
		assertTrue(mo.ExecutionAutorisee);
		role.AjouterHabilitationVariable(MSyviFen.SyviFen(), c("v"), true, false);
		LireHabilitationVariable v = new LireHabilitationVariable();
		role.LireHabilitationVariable(MSyviFen.SyviFen(), c("v"), v);
		assertTrue(v.LectureAutorisee && !v.ModificationAutorisee);
		// Once the variable right is removed, reading, modifying or removing it each fail with
		// their own exception.
		role.SupprimerHabilitationVariable(MSyviFen.SyviFen(), c("v"));
		echoue("LireHabilitationImpossible", () -> role.LireHabilitationVariable(MSyviFen.SyviFen(), c("v"), v));
		echoue("ModificationHabilitationImpossible", () -> role.ModifierHabilitationVariable(MSyviFen.SyviFen(), c("v"), true, true));
		echoue("SuppressionHabilitationImpossible", () -> role.SupprimerHabilitationVariable(MSyviFen.SyviFen(), c("v")));
		// The rights read back as a tree. The first element is the module group, whose call list
		// starts with interdite. The element at index 2 is the Entier type group, a child of the
		// module group, holding property p.
		SyviFen.Liste liste = role.ListeDHabilitations();
		Habilitations module = (Habilitations) liste.PremierElement();
		assertEquals(MBribeVan.HabilitationModule, module.Sorte());
		assertTrue(module.RolePere().Identique(role));
		HabilitationUnitaire unite = (HabilitationUnitaire) module.Sorte_HabilitationDuModule_ListeDHabilitationsAppels().PremierElement();
		assertEquals("interdite", s(unite.Nom()));
		assertFalse(unite.ExecutionAutorisee());
		Habilitations entier = (Habilitations) liste.Index(e(2));
		assertEquals("Entier", s(entier.Sorte_HabilitationDuType_TypeHabilite().NomType()));
		assertTrue(entier.Sorte_HabilitationDuType_HabilitationCycleDeVie().DestructionAutorisee());
		assertTrue(entier.HabilitationsMere().Identique(module));
		assertEquals("p", s(((HabilitationUnitaire) entier.Sorte_HabilitationDuType_ListeDHabilitationsProprietes().PremierElement()).Nom()));
		String nom = unique("bob");
		Utilisateur bob = Utilisateur.Utilisateur(c(nom), c("mdp"), c(""));
		role.AjouterUtilisateur(bob);
		// A wrong password refuses the connection. The right one makes bob current, and his role
		// forbids running interdite.
		echoue("ConnexionImpossible", () -> MBribeVan.Connecter(c(nom), c("faux"), MLorlaVia.ServeurLocal()));
		MBribeVan.Connecter(c(nom), c("mdp"), MLorlaVia.ServeurLocal());
		try
		{
			assertTrue(MBribeVan.LireUtilisateurCourant().Identique(bob));
			echoue("HabilitationViolee", () -> appel.ExecuterFonction(new SyviFen.PAppel.ExecuterFonction()));
		}
		finally
		{
			// With bob disconnected there is no current user, and the same call runs and returns
			// null.
			MBribeVan.Deconnecter(MLorlaVia.ServeurLocal());
		}
		assertNull(MBribeVan.LireUtilisateurCourant());
		assertNull(appel.ExecuterFonction(new SyviFen.PAppel.ExecuterFonction()));
	}

	@Test
	public void quotas() throws UpsException
	{
		Role role = Role.Role(c(unique("quotas")), c(""));
		Appel appel = MSyviFen.JavaMethod2Appel("SyviFen", "", BribeVanTest.class.getName(), "interdite");
		role.AjouterQuotaAppel(appel, 500, 0.25);
		// The read-back holds the modified 800 and 0.5, and a second add for the same call fails.
		role.ModifierQuotaAppel(appel, 800, 0.5);
		LireQuotaAppel lu = new LireQuotaAppel();
		role.LireQuotaAppel(appel, lu);
		assertEquals(800, lu.QuotaMaximal);
		assertEquals(0.5, lu.QuotaProportionnel, 0);
		echoue("CreationQuotaImpossible", () -> role.AjouterQuotaAppel(appel, 1, 1));
		role.AjouterQuotaType(MSyviFen.Reel(), 100, 1.5);
		// The module group keeps call quotas and type quotas in separate lists.
		Quotas module = (Quotas) role.ListeDeQuotas().PremierElement();
		assertEquals(800, ((QuotaUnitaire) module.Sorte_QuotaDuModule_ListeDeQuotasAppels().PremierElement()).QuotaMaximal());
		assertEquals(1.5, ((QuotaUnitaire) module.Sorte_QuotaDuModule_ListeDeQuotasTypes().PremierElement()).QuotaProportionnel(), 0);
		// After removal, every operation on the Reel quota fails. The store quota is absent until
		// FixerQuotaEntrepot sets it to 2048.
		role.SupprimerQuotaType(MSyviFen.Reel(), true);
		echoue("LireQuotaImpossible", () -> role.LireQuotaType(MSyviFen.Reel(), new LireQuotaType()));
		echoue("ModificationQuotaImpossible", () -> role.ModifierQuotaType(MSyviFen.Reel(), 1, 1, false));
		echoue("SuppressionQuotaImpossible", () -> role.SupprimerQuotaType(MSyviFen.Reel(), false));
		echoue("LireQuotaImpossible", () -> role.LireQuotaEntrepot(MSyviFen.EntrepotSysteme()));
		role.FixerQuotaEntrepot(MSyviFen.EntrepotSysteme(), 2048);
		assertEquals(2048, role.LireQuotaEntrepot(MSyviFen.EntrepotSysteme()));
	}

	@Test
	public void lesQuotasSAppliquent() throws UpsException
	{
		Role role = Role.Role(c(unique("quotas")), c(""));
		Appel lente = MSyviFen.JavaMethod2Appel("SyviFen", "", BribeVanTest.class.getName(), "lente");
		Appel comparaison = MSyviFen.JavaMethod2Appel("SyviFen", "", BribeVanTest.class.getName(), "comparerLentement");
		SyviFen.Liste liste = CollectionsTest.liste(3, 1, 2);
		// Quotas of 1 on the slow call, on the Liste type and on the system store make each action
		// below exceed its limit.
		role.AjouterQuotaAppel(lente, 1, 0);
		role.AjouterQuotaType(MSyviFen.Liste(), 1, 0);
		role.FixerQuotaEntrepot(MSyviFen.EntrepotSysteme(), 1);
		java.util.List<SyviFen.Caractere> textes = new java.util.ArrayList<>();
		commeMembreDe(role, () -> {
			echoue("QuotaTempsDepasse", () -> lente.ExecuterFonction(new SyviFen.PAppel.ExecuterFonction()));
			// Sorting with the slow comparer must also fail with QuotaTempsDepasse, though no
			// quota is set on the comparer call itself.
			echoue("QuotaTempsDepasse", () -> liste.Trier(comparaison, false));
			echoue("QuotaEntrepotDepasse", () -> {
				// textes keeps the texts made before the store quota stopped creation.
				for (int i = 0; i < 20_000; i++)
					textes.add(c("texte " + i));
			});
		});
		// Fewer than 100 of the 20 000 texts may exist, so the quota must stop creation early.
		assertTrue(textes.size() < 100);
	}

	@Test
	public void chiffrement() throws UpsException
	{
		// Encryption must change the text, and decrypting with the same key restores it. Another
		// key fails with ConvertirImpossible.
		SyviFen.Caractere cache = MBribeVan.Crypter(c("message clair"), c("cle"));
		assertNotEquals("message clair", s(cache));
		assertEquals("message clair", s(MBribeVan.Decrypter(cache, c("cle"))));
		echoue("ConvertirImpossible", () -> MBribeVan.Decrypter(cache, c("autre cle")));
	}

	@Test
	public void licences() throws UpsException
	{
		Licences licences = MBribeVan.ListeDeLicences();
		// At first the licence list is of the unattributed kind, empty and without a parent.
		assertEquals(MBribeVan.DeploiementLicenceNonAttribuee, licences.Sorte());
		assertEquals(0, licences.Sorte_LicenceNonAttribuee_ListeDeLicences().NbElements());
		assertNull(licences.LicencesMere());
		LicenceUnitaire l = LicenceUnitaire.LicenceUnitaire(c("nom"), c("desc"), c("SyviFen"), c("editeur"), c("integrateur"),
				c("distributeur"), c("serie"));
		assertEquals("serie", s(l.NumeroDeSerie()));
		l.FixerNbExecutionsConcurrentesMax(3);
		l.FixerSorteLicence(MBribeVan.LicenceDExecutionBatch);
		l.FixerEcheance(MSyviFen.JavaString2Date("31/12/2099"));
		assertEquals(3, l.NbExecutionsConcurrentesMax());
		assertEquals(MBribeVan.LicenceDExecutionBatch, l.Sorte());
		assertEquals(2099, l.Echeance().Annee());
		// Deploying this licence fails with LicenceViolee and leaves its count of concurrent runs
		// at 0.
		echoue("LicenceViolee", () -> l.Deployer(c("noeud"), null, null));
		assertEquals(0, l.NbExecutionsConcurrentes());
	}
}
