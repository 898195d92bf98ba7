package Noyau;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * La donnee d'une Liste, d'un Tableau ou d'un ArbreBinaire : ses elements, le type qu'ils doivent
 * avoir, et ses iterateurs (un numero, 1 d'abord, vers une position, -1 avant le premier element).
 */
final class Recueil
{
	final List<Valeur> elements;
	final Map<Integer, Integer> iterateurs = new HashMap<>();
	int prochainIterateur = 1;
	final TypeNoyau typeElements;

	Recueil(TypeNoyau typeElements, List<Valeur> elements)
	{
		this.typeElements = typeElements;
		this.elements = new ArrayList<>(elements);
	}

	/** Les memes elements, sans les iterateurs. */
	Recueil copie()
	{
		return new Recueil(typeElements, elements);
	}
}
