package Noyau;

/**
 * Un type du noyau : une valeur du type Type, qui connait son module et la classe Java de ses
 * valeurs (la classe du meme nom dans le paquet du module, ou Objet quand il n'y en a pas).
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
	}

	@Override
	Valeur cloner()
	{
		return this;
	}
}
