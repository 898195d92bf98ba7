/*
 * Registers the security operations in the shared table as lambdas that read the call context's
 * receiver (moi) and arguments: creating users and roles, checking logins, changing passwords,
 * AES-GCM encryption, and licence values. Users and roles live in two concurrent maps keyed by
 * name. Creation and membership moves lock on the class, so a user leaves the member list of its
 * previous role before joining the new one. Connecter first makes sure the Administrateur and
 * Spoule accounts exist. It then compares the SHA-256 digest of the given password and checks the
 * hour window and the calendar's next date against today. Crypter puts a random 12-byte IV in
 * front of the ciphertext, and Decrypter splits it off again before decrypting the rest.
 */
package Noyau;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import BribeVan.MBribeVan;
import SyviFen.UpsException;

/**
 * BribeVan : utilisateurs, roles, connexion, chiffrement et licences. Les utilisateurs et les roles
 * sont en memoire ; un mot de passe n'y est garde qu'en empreinte SHA-256. Administrateur (dans le
 * role Administrateur) et Spoule ont un mot de passe vide et existent avant la premiere connexion ;
 * un utilisateur est dans un seul role, Public tant qu'aucun autre role ne l'a ajoute. Une
 * connexion hors des heures de l'utilisateur, ou un jour que son calendrier de connexion n'a pas,
 * est refusee. Crypter chiffre en AES-GCM (JDK)
 * avec une cle tiree du texte de la cle (SHA-256) et rend du Base64 ; Decrypter avec une autre
 * cle echoue en ConvertirImpossible. Le serveur de licences n'est pas ici : son remplacement
 * refuse toute demande ; les listes de licences sont vides et Deployer echoue toujours en
 * LicenceViolee.
 */
final class Securite
{
	static final Map<String, Valeur> utilisateurs = new ConcurrentHashMap<>();
	static final Map<String, Valeur> roles = new ConcurrentHashMap<>();
	private static final AtomicInteger numeros = new AtomicInteger();
	static volatile Valeur courant;

	private Securite()
	{
	}

	private static UpsException echec(String nom, String message)
	{
		return Erreurs.erreur("BribeVan", nom, message);
	}

	static String empreinte(String motDePasse)
	{
		try
		{
			return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(motDePasse.getBytes(StandardCharsets.UTF_8)));
		}
		catch (GeneralSecurityException e)
		{
			throw new IllegalStateException(e);
		}
	}

	static synchronized Valeur role(String nom, String description) throws UpsException
	{
		if (roles.containsKey(nom))
			throw echec("CreationRoleImpossible", nom + " existe deja");
		Valeur r = new Valeur(ModuleNoyau.type("BribeVan", "Role"), new ArrayList<Valeur>());
		r.champs.put("Nom", nom);
		r.champs.put("Description", description);
		r.champs.put("Numero", numeros.incrementAndGet());
		r.champs.put("RolePere", null);
		roles.put(nom, r);
		return r;
	}

	static synchronized Valeur utilisateur(String nom, String motDePasse, String description) throws UpsException
	{
		if (utilisateurs.containsKey(nom))
			throw echec("CreationUtilisateurImpossible", nom + " existe deja");
		Valeur u = new Valeur(ModuleNoyau.type("BribeVan", "Utilisateur"), empreinte(motDePasse));
		u.champs.put("Nom", nom);
		u.champs.put("Description", description);
		u.champs.put("Numero", numeros.incrementAndGet());
		u.champs.put("CalendrierDeConnexion", null);
		u.champs.put("HeureDebut", null);
		u.champs.put("HeureFin", null);
		u.champs.put("RoleDHabilitation", publicRole());
		utilisateurs.put(nom, u);
		return u;
	}

	@SuppressWarnings("unchecked")
	static List<Valeur> membres(Valeur role)
	{
		return (List<Valeur>) role.donnee;
	}

	static synchronized Valeur publicRole() throws UpsException
	{
		return roles.containsKey("Public") ? roles.get("Public") : role("Public", "tous les utilisateurs");
	}

	static synchronized Valeur administrateur() throws UpsException
	{
		if (!utilisateurs.containsKey("Administrateur"))
		{
			Valeur admin = utilisateur("Administrateur", "", "administrateur du noyau");
			Valeur role = role("Administrateur", "administration du noyau");
			membres(role).add(admin);
			admin.champs.put("RoleDHabilitation", role);
		}
		return utilisateurs.get("Administrateur");
	}

	private static Valeur utilisateurNomme(String nom, String description) throws UpsException
	{
		synchronized (Securite.class)
		{
			return utilisateurs.containsKey(nom) ? utilisateurs.get(nom) : utilisateur(nom, "", description);
		}
	}

	private static SecretKeySpec cle(String texte)
	{
		try
		{
			return new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(texte.getBytes(StandardCharsets.UTF_8)), "AES");
		}
		catch (GeneralSecurityException e)
		{
			throw new IllegalStateException(e);
		}
	}

	static void inscrire(Map<String, Operation> t)
	{
		t.put("Utilisateur.Utilisateur", c -> utilisateur(c.texte(0), c.texte(1), c.texte(2)));
		t.put("MBribeVan.UtilisateurAdministrateur", c -> administrateur());
		t.put("MBribeVan.UtilisateurSpoule", c -> utilisateurNomme("Spoule", "utilisateur du spoule"));
		t.put("MBribeVan.RoleAdministrateur", c -> administrateur().champs.get("RoleDHabilitation"));
		t.put("MBribeVan.RolePublic", c -> publicRole());
		t.put("Utilisateur.ModifierMotDePasse", c -> {
			synchronized (c.moi)
			{
				if (!empreinte(c.texte(0)).equals(c.moi.donnee))
					throw echec("ChangementMotDePasseImpossible", "ancien mot de passe faux");
				c.moi.donnee = empreinte(c.texte(1));
			}
			return null;
		});
		t.put("Utilisateur.ModifierCalendrier", c -> {
			c.moi.champs.put("CalendrierDeConnexion", c.v(0));
			return null;
		});
		t.put("Utilisateur.ModifierHeure", c -> {
			c.moi.champs.put("HeureDebut", c.donnee(0));
			c.moi.champs.put("HeureFin", c.donnee(1));
			return null;
		});
		t.put("Utilisateur.Supprimer", c -> {
			utilisateurs.remove((String) c.moi.champs.get("Nom"), c.moi);
			for (Valeur r : roles.values())
				membres(r).remove(c.moi);
			return null;
		});
		t.put("Role.Role", c -> role(c.texte(0), c.texte(1)));
		t.put("Role.Supprimer", c -> {
			roles.remove((String) c.moi.champs.get("Nom"), c.moi);
			return null;
		});
		t.put("Role.HeriterDuRole", c -> {
			for (Valeur r = c.v(0); r != null; r = (Valeur) r.champs.get("RolePere"))
				if (r == c.moi)
					throw echec("HeritageRoleImpossible", "l'heritage ferait un cycle");
			c.moi.champs.put("RolePere", c.v(0));
			return null;
		});
		t.put("Role.AjouterUtilisateur", c -> {
			synchronized (Securite.class)
			{
				if (membres(c.moi).contains(c.v(0)))
					throw echec("AjoutUtilisateurImpossible", c.v(0).champs.get("Nom") + " y est deja");
				membres((Valeur) c.v(0).champs.get("RoleDHabilitation")).remove(c.v(0));
				membres(c.moi).add(c.v(0));
				c.v(0).champs.put("RoleDHabilitation", c.moi);
			}
			return null;
		});
		t.put("Role.SupprimerUtilisateur", c -> {
			synchronized (Securite.class)
			{
				if (!membres(c.moi).remove(c.v(0)))
					throw echec("SuppressionUtilisateurImpossible", c.v(0).champs.get("Nom") + " n'y est pas");
				c.v(0).champs.put("RoleDHabilitation", publicRole());
			}
			return null;
		});
		t.put("Role.ListeDUtilisateurs", c -> new Valeur(Valeurs.type("Liste"),
				new Recueil(ModuleNoyau.type("BribeVan", "Utilisateur"), membres(c.moi))));
		t.put("MBribeVan.Connecter", c -> {
			administrateur();
			utilisateurNomme("Spoule", "utilisateur du spoule");
			Valeur u = utilisateurs.get(c.texte(0));
			LocalDateTime maintenant = LocalDateTime.now();
			if (u == null || !empreinte(c.texte(1)).equals(u.donnee))
				throw echec("ConnexionImpossible", "utilisateur ou mot de passe faux");
			LocalDateTime debut = (LocalDateTime) u.champs.get("HeureDebut"), fin = (LocalDateTime) u.champs.get("HeureFin");
			Valeur calendrier = (Valeur) u.champs.get("CalendrierDeConnexion");
			LocalDateTime jour = calendrier == null ? null : Travaux.prochaine(calendrier, maintenant.toLocalDate().atStartOfDay());
			if (debut != null && maintenant.toLocalTime().isBefore(debut.toLocalTime())
					|| fin != null && maintenant.toLocalTime().isAfter(fin.toLocalTime())
					|| calendrier != null && (jour == null || !jour.toLocalDate().equals(maintenant.toLocalDate())))
				throw echec("ConnexionImpossible", c.texte(0) + " ne peut pas se connecter maintenant");
			courant = u;
			return null;
		});
		t.put("MBribeVan.Deconnecter", c -> {
			courant = null;
			return null;
		});
		t.put("MBribeVan.LireUtilisateurCourant", c -> courant);
		t.put("MBribeVan.Crypter", c -> {
			byte[] iv = new byte[12];
			new SecureRandom().nextBytes(iv);
			Cipher chiffre = Cipher.getInstance("AES/GCM/NoPadding");
			chiffre.init(Cipher.ENCRYPT_MODE, cle(c.texte(1)), new GCMParameterSpec(128, iv));
			byte[] cache = chiffre.doFinal(c.texte(0).getBytes(StandardCharsets.UTF_8));
			byte[] tout = new byte[iv.length + cache.length];
			System.arraycopy(iv, 0, tout, 0, iv.length);
			System.arraycopy(cache, 0, tout, iv.length, cache.length);
			return Base64.getEncoder().encodeToString(tout);
		});
		t.put("MBribeVan.Decrypter", c -> {
			try
			{
				byte[] tout = Base64.getDecoder().decode(c.texte(0));
				Cipher chiffre = Cipher.getInstance("AES/GCM/NoPadding");
				chiffre.init(Cipher.DECRYPT_MODE, cle(c.texte(1)), new GCMParameterSpec(128, tout, 0, 12));
				return new String(chiffre.doFinal(tout, 12, tout.length - 12), StandardCharsets.UTF_8);
			}
			catch (GeneralSecurityException | IllegalArgumentException e)
			{
				throw Erreurs.syviFen("ConvertirImpossible", "ce texte ne se dechiffre pas avec cette cle");
			}
		});
		inscrireLicences(t);
	}

	private static Valeur liste(String type)
	{
		return new Valeur(Valeurs.type("Liste"), new Recueil(ModuleNoyau.type("BribeVan", type), List.of()));
	}

	private static void inscrireLicences(Map<String, Operation> t)
	{
		t.put("MBribeVan.ListeDeLicences", c -> {
			Valeur l = new Valeur(ModuleNoyau.type("BribeVan", "Licences"), null);
			l.champs.put("LicencesMere", null);
			l.champs.put("Sorte", MBribeVan.DeploiementLicenceNonAttribuee);
			l.champs.put("Sorte_LicenceNonAttribuee_ListeDeLicences", liste("LicenceUnitaire"));
			l.champs.put("Sorte_LicenceNonAttribuee_ListeDeLicencesNoeud", liste("Licences"));
			for (String x : new String[] {"Sorte_LicenceDuNoeud_NomNoeud", "Sorte_LicenceDuNoeud_NomServeur",
					"Sorte_LicenceDuNoeud_ListeDeLicences", "Sorte_LicenceDuNoeud_ListeDeLicencesUtilisateur",
					"Sorte_LicenceDeLUtilisateur_NomUtilisateur", "Sorte_LicenceDeLUtilisateur_ListeDeLicences"})
				l.champs.put(x, null);
			return l;
		});
		t.put("LicenceUnitaire.LicenceUnitaire", c -> {
			Valeur l = new Valeur(ModuleNoyau.type("BribeVan", "LicenceUnitaire"), null);
			String[] noms = {"Nom", "Description", "NomModuleLicencie", "Editeur", "Integrateur", "Distributeur", "NumeroDeSerie"};
			for (int i = 0; i < noms.length; i++)
				l.champs.put(noms[i], c.texte(i));
			l.champs.put("LicencesMere", null);
			l.champs.put("Echeance", null);
			l.champs.put("NbExecutionsConcurrentesMax", 0);
			l.champs.put("Sorte", (short) 0);
			l.champs.put("DateInstallation", LocalDateTime.now().withNano(0));
			return l;
		});
		for (String[] x : new String[][] {{"FixerEcheance", "Echeance"}, {"FixerNbExecutionsConcurrentesMax", "NbExecutionsConcurrentesMax"},
				{"FixerSorteLicence", "Sorte"}})
			t.put("LicenceUnitaire." + x[0], c -> {
				c.moi.champs.put(x[1], c.args[0] instanceof SyviFen.Objet ? c.donnee(0) : c.args[0]);
				return null;
			});
		t.put("LicenceUnitaire.Supprimer", c -> null);
		t.put("LicenceUnitaire.NbExecutionsConcurrentes", c -> 0);
		t.put("LicenceUnitaire.Deployer", c -> {
			throw echec("LicenceViolee", "le serveur de licences refuse " + c.moi.champs.get("Nom"));
		});
	}
}
