/*
 * Exposes a role as a Java handle whose declared methods are all native, and Role itself declares
 * no fields. Roles link to a parent through HeriterDuRole and RolePere, and gather users through
 * AjouterUtilisateur and SupprimerUtilisateur. They hold permission and quota entries, each kept
 * by an Ajouter, Modifier, Lire and Supprimer family per target: call, type, type method, type
 * property, object, object method, object property and module variable, plus quotas per store.
 * Each Lire method returns void and takes a BribeVan.PRole holder as sortie, except
 * LireQuotaEntrepot, which returns an int.
 */
package BribeVan;

import SyviFen.Appel;
import SyviFen.Booleen;
import SyviFen.Caractere;
import SyviFen.Entrepot;
import SyviFen.Liste;
import SyviFen.Module;
import SyviFen.Objet;
import SyviFen.PObjet.EnumererProprietes;
import SyviFen.Type;
import SyviFen.UpsException;

import BribeVan.PRole.LireHabilitationAppel;
import BribeVan.PRole.LireHabilitationMethodeObjet;
import BribeVan.PRole.LireHabilitationMethodeType;
import BribeVan.PRole.LireHabilitationObjet;
import BribeVan.PRole.LireHabilitationProprieteObjet;
import BribeVan.PRole.LireHabilitationProprieteType;
import BribeVan.PRole.LireHabilitationType;
import BribeVan.PRole.LireHabilitationVariable;
import BribeVan.PRole.LireQuotaAppel;
import BribeVan.PRole.LireQuotaMethodeObjet;
import BribeVan.PRole.LireQuotaMethodeType;
import BribeVan.PRole.LireQuotaObjet;
import BribeVan.PRole.LireQuotaType;

public class Role
extends Objet
{
	public native Type EstInstanceDe() throws UpsException;
	public native Caractere Nom() throws UpsException;
	public native Caractere Description() throws UpsException;
	public native int Numero() throws UpsException;
	/**
	 * Pairs with HeriterDuRole, whose parameter carries the same name, rolePere.
	 */
	public native Role RolePere() throws UpsException;
	/**
	 * The three list getters return the untyped Liste, so the element type is not visible here and
	 * callers must check what they take out.
	 */
	public native Liste ListeDUtilisateurs() throws UpsException;
	public native Liste ListeDHabilitations() throws UpsException;
	public native Liste ListeDeQuotas() throws UpsException;
	/**
	 * Overload choice is made at compile time from the static argument type, so a Role held in an
	 * Objet variable reaches this version, not Affecter(Role).
	 */
	public native void Affecter(Objet valeur) throws UpsException;
	public native Booleen Egal(Objet valeur) throws UpsException;
	public native Booleen Different(Objet valeur) throws UpsException;
	/**
	 * Unlike Egal and Different, which return the Booleen wrapper type, this returns a primitive
	 * boolean that can go straight into an if.
	 */
	public native boolean Identique(Objet valeur) throws UpsException;
	public native void Convertir(Objet valeur) throws UpsException;
	public native int CreeParLeServeur() throws UpsException;
	public native int CreeParLeProcessus() throws UpsException;
	public native Entrepot CreeDansLEntrepot() throws UpsException;
	public native Objet Cloner(Entrepot entrepot, short fonction) throws UpsException;
	public native void Exporter() throws UpsException;
	public native Objet LirePropriete(Caractere cle) throws UpsException;
	public native void EcrirePropriete(Caractere cle, Objet valeur) throws UpsException;
	public native Objet IncrementerDecrementerPropriete(Caractere cle, boolean incrementer, boolean post) throws UpsException;
	public native void SupprimerPropriete(Caractere cle) throws UpsException;
	/**
	 * The flags parameter type is the imported class SyviFen.PObjet.EnumererProprietes, which
	 * shares this method's name; Java keeps the two apart by context.
	 */
	public native Caractere EnumererProprietes(int indice, EnumererProprietes flags) throws UpsException;
	public native void Affecter(Role valeur) throws UpsException;
	public native Booleen Egal(Role valeur) throws UpsException;
	public native Booleen Different(Role valeur) throws UpsException;
	/**
	 * This is a static factory, not a constructor, even though it shares the class name, so
	 * callers write Role.Role(nom, description); Role declares no constructor, so new Role() still
	 * compiles to the implicit one.
	 */
	public native static Role Role(Caractere nom, Caractere description) throws UpsException;
	/**
	 * Supprimer is a separate explicit call from finalize below, which runs only when the garbage
	 * collector chooses, if ever.
	 */
	public native void Supprimer() throws UpsException;
	public native void HeriterDuRole(Role rolePere) throws UpsException;
	/**
	 * Role membership is changed only from this side, since Utilisateur has no method taking a
	 * Role.
	 */
	public native void AjouterUtilisateur(Utilisateur utilisateur) throws UpsException;
	public native void SupprimerUtilisateur(Utilisateur utilisateur) throws UpsException;
	/**
	 * Call permissions carry a single flag: Ajouter and Modifier take the same one, and Supprimer
	 * needs only the call.
	 */
	public native void AjouterHabilitationAppel(Appel appel, boolean executionAutorisee) throws UpsException;
	public native void ModifierHabilitationAppel(Appel appel, boolean executionAutorisee) throws UpsException;
	public native void LireHabilitationAppel(Appel appel, LireHabilitationAppel sortie) throws UpsException;
	public native void SupprimerHabilitationAppel(Appel appel) throws UpsException;
	public native void AjouterHabilitationType(Type type, boolean creationAutorisee, boolean destructionAutorisee, boolean lectureAutorisee, boolean modificationAutorisee, boolean executionAutorisee) throws UpsException;
	/**
	 * Modifier takes a transmissionAutorisee flag that Ajouter lacks, and LireHabilitationType has
	 * no field for it, so that flag cannot be read back here.
	 */
	public native void ModifierHabilitationType(Type type, boolean creationAutorisee, boolean destructionAutorisee, boolean lectureAutorisee, boolean modificationAutorisee, boolean executionAutorisee, boolean transmissionAutorisee) throws UpsException;
	public native void LireHabilitationType(Type type, LireHabilitationType sortie) throws UpsException;
	/**
	 * Only type-level removals, covering type, type method and type property entries and type
	 * quotas, take a recursif flag; object, call and variable removals do not.
	 */
	public native void SupprimerHabilitationType(Type type, boolean recursif) throws UpsException;
	public native void AjouterHabilitationMethodeType(Appel appel, boolean executionAutorisee) throws UpsException;
	/**
	 * As with types, Modifier adds transmissionAutorisee on top of the single execute flag that
	 * Ajouter takes.
	 */
	public native void ModifierHabilitationMethodeType(Appel appel, boolean executionAutorisee, boolean transmissionAutorisee) throws UpsException;
	public native void LireHabilitationMethodeType(Appel appel, LireHabilitationMethodeType sortie) throws UpsException;
	public native void SupprimerHabilitationMethodeType(Appel appel, boolean recursif) throws UpsException;
	/**
	 * Type properties are keyed by the pair of type and property name, and carry four flags with
	 * no execute flag.
	 */
	public native void AjouterHabilitationProprieteType(Type type, Caractere nom, boolean creationAutorisee, boolean destructionAutorisee, boolean lectureAutorisee, boolean modificationAutorisee) throws UpsException;
	public native void ModifierHabilitationProprieteType(Type type, Caractere nom, boolean creationAutorisee, boolean destructionAutorisee, boolean lectureAutorisee, boolean modificationAutorisee, boolean transmissionAutorisee) throws UpsException;
	public native void LireHabilitationProprieteType(Type type, Caractere nom, LireHabilitationProprieteType sortie) throws UpsException;
	public native void SupprimerHabilitationProprieteType(Type type, Caractere nom, boolean recursif) throws UpsException;
	/**
	 * Object-level Ajouter and Modifier take exactly the same five flags, with no transmission
	 * flag, unlike the type-level pair above.
	 */
	public native void AjouterHabilitationObjet(Objet objet, boolean creationAutorisee, boolean destructionAutorisee, boolean lectureAutorisee, boolean modificationAutorisee, boolean executionAutorisee) throws UpsException;
	public native void ModifierHabilitationObjet(Objet objet, boolean creationAutorisee, boolean destructionAutorisee, boolean lectureAutorisee, boolean modificationAutorisee, boolean executionAutorisee) throws UpsException;
	public native void LireHabilitationObjet(Objet objet, LireHabilitationObjet sortie) throws UpsException;
	public native void SupprimerHabilitationObjet(Objet objet) throws UpsException;
	/**
	 * Object-method entries are keyed by the pair of object and call, so the same call can carry a
	 * different flag on each object.
	 */
	public native void AjouterHabilitationMethodeObjet(Objet objet, Appel appel, boolean executionAutorisee) throws UpsException;
	public native void ModifierHabilitationMethodeObjet(Objet objet, Appel appel, boolean executionAutorisee) throws UpsException;
	public native void LireHabilitationMethodeObjet(Objet objet, Appel appel, LireHabilitationMethodeObjet sortie) throws UpsException;
	public native void SupprimerHabilitationMethodeObjet(Objet objet, Appel appel) throws UpsException;
	/**
	 * Object properties are keyed by the pair of object and name, with the same four flags as type
	 * properties but no transmission or recursif.
	 */
	public native void AjouterHabilitationProprieteObjet(Objet objet, Caractere nom, boolean creationAutorisee, boolean destructionAutorisee, boolean lectureAutorisee, boolean modificationAutorisee) throws UpsException;
	public native void ModifierHabilitationProprieteObjet(Objet objet, Caractere nom, boolean creationAutorisee, boolean destructionAutorisee, boolean lectureAutorisee, boolean modificationAutorisee) throws UpsException;
	public native void LireHabilitationProprieteObjet(Objet objet, Caractere nom, LireHabilitationProprieteObjet sortie) throws UpsException;
	public native void SupprimerHabilitationProprieteObjet(Objet objet, Caractere nom) throws UpsException;
	/**
	 * Variables are keyed by module and name and take only read and modify flags, matching the two
	 * fields of LireHabilitationVariable.
	 */
	public native void AjouterHabilitationVariable(Module module, Caractere nom, boolean lectureAutorisee, boolean modificationAutorisee) throws UpsException;
	public native void ModifierHabilitationVariable(Module module, Caractere nom, boolean lectureAutorisee, boolean modificationAutorisee) throws UpsException;
	public native void LireHabilitationVariable(Module module, Caractere nom, LireHabilitationVariable sortie) throws UpsException;
	public native void SupprimerHabilitationVariable(Module module, Caractere nom) throws UpsException;
	/**
	 * The store quota is one int in and one int out, read directly by LireQuotaEntrepot with no
	 * holder object.
	 */
	public native void FixerQuotaEntrepot(Entrepot hote, int quotaFixeKo) throws UpsException;
	public native int LireQuotaEntrepot(Entrepot hote) throws UpsException;
	/**
	 * In every quota family the int quotaMaximalMs and double prixMs match by type and order the
	 * holder's QuotaMaximal and QuotaProportionnel fields.
	 */
	public native void AjouterQuotaAppel(Appel appel, int quotaMaximalMs, double prixMs) throws UpsException;
	public native void ModifierQuotaAppel(Appel appel, int quotaMaximalMs, double prixMs) throws UpsException;
	public native void LireQuotaAppel(Appel appel, LireQuotaAppel sortie) throws UpsException;
	public native void SupprimerQuotaAppel(Appel appel) throws UpsException;
	public native void AjouterQuotaType(Type type, int quotaMaximalMs, double prixMs) throws UpsException;
	/**
	 * As with type permissions, only Modifier takes transmissionAutorisee, and LireQuotaType has
	 * no field to return it.
	 */
	public native void ModifierQuotaType(Type type, int quotaMaximalMs, double prixMs, boolean transmissionAutorisee) throws UpsException;
	public native void LireQuotaType(Type type, LireQuotaType sortie) throws UpsException;
	public native void SupprimerQuotaType(Type type, boolean recursif) throws UpsException;
	public native void AjouterQuotaMethodeType(Appel appel, int quotaMaximalMs, double prixMs) throws UpsException;
	/**
	 * Same shape as ModifierQuotaType: transmissionAutorisee is accepted here but absent from the
	 * LireQuotaMethodeType holder.
	 */
	public native void ModifierQuotaMethodeType(Appel appel, int quotaMaximalMs, double prixMs, boolean transmissionAutorisee) throws UpsException;
	public native void LireQuotaMethodeType(Appel appel, LireQuotaMethodeType sortie) throws UpsException;
	public native void SupprimerQuotaMethodeType(Appel appel, boolean recursif) throws UpsException;
	/**
	 * Object quotas follow the object-permission pattern: the same arguments in Ajouter and
	 * Modifier, and no recursif on Supprimer.
	 */
	public native void AjouterQuotaObjet(Objet objet, int quotaMaximalMs, double prixMs) throws UpsException;
	public native void ModifierQuotaObjet(Objet objet, int quotaMaximalMs, double prixMs) throws UpsException;
	public native void LireQuotaObjet(Objet objet, LireQuotaObjet sortie) throws UpsException;
	public native void SupprimerQuotaObjet(Objet objet) throws UpsException;
	/**
	 * Keyed by object and call, so a per-object limit can be set on each method separately.
	 */
	public native void AjouterQuotaMethodeObjet(Objet objet, Appel appel, int quotaMaximalMs, double prixMs) throws UpsException;
	public native void ModifierQuotaMethodeObjet(Objet objet, Appel appel, int quotaMaximalMs, double prixMs) throws UpsException;
	public native void LireQuotaMethodeObjet(Objet objet, Appel appel, LireQuotaMethodeObjet sortie) throws UpsException;
	public native void SupprimerQuotaMethodeObjet(Objet objet, Appel appel) throws UpsException;
	/**
	 * The only method without a throws clause, because finalize cannot add checked exceptions to
	 * Object.finalize.
	 */
	protected native void finalize();
}
