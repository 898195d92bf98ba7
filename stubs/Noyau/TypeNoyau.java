package Noyau;

/**
 * Un type du noyau : une valeur du type Type, qui connait son module et la classe Java de ses
 * valeurs (la classe du meme nom dans le paquet du module, ou Objet quand il n'y en a pas). Ses
 * drapeaux suivent son genre : une interface a un nom en I suivi d'une majuscule ; les types des
 * modules du systeme, des flux et des canaux (LanlaVan, LorlaVia, EllaTia, MiroTec, RenteTo) sont
 * des ressources, hors des transactions.
 */
public class TypeNoyau extends Valeur
{
	final String nom;
	final ModuleNoyau module;
	final Class<?> classe;

	TypeNoyau(String nom, ModuleNoyau module, Class<?> classe)
	{
		super(null, null);
		this.nom = nom;
		this.module = module;
		this.classe = classe;
		champs.put("NomType", nom);
		champs.put("ModuleOrigine", module);
		boolean ressource = "LanlaVan LorlaVia EllaTia MiroTec RenteTo".contains(module.nom);
		champs.put("EstUneInterface", nom.matches("I[A-Z].*"));
		champs.put("EstUneRessource", ressource);
		champs.put("AccepteProprietesDynamiques", true);
		champs.put("EstUneClasseDCom", false);
		champs.put("EstUneClasseCorba", false);
		champs.put("AccepteTransaction", !ressource);
		champs.put("EtatContrainte", SyviFen.MSyviFen.ContrainteImmediate);
		champs.put("EstUneClasseJava", false);
		champs.put("SupporteHabilitation", true);
		champs.put("SupporteQuota", true);
	}

	/**
	 * Une valeur convient a ce type : Objet prend tout ; les interfaces de nombres, les nombres ;
	 * ICollection, les collections ; IFlux, les flux ; ICanal, les canaux.
	 */
	boolean accepte(Valeur v)
	{
		if (v == null || v.type == this || nom.equals("Objet") && module.nom.equals("SyviFen"))
			return true;
		if (nom.equals("IAlgebreCommutative") || nom.equals("ICorpsCommutatif") || nom.equals("IEspaceMetre"))
			return v.donnee instanceof Number;
		if (nom.equals("IFlux") || nom.equals("ICanal"))
			return nom.equals("IFlux") ? v.donnee instanceof Flux : v.donnee instanceof Canal;
		return (nom.equals("ICollection") || nom.equals("IIterateur")) && v.donnee instanceof Recueil;
	}

	@Override
	Valeur cloner()
	{
		return this;
	}
}
