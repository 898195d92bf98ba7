/*
 * Starts the SyviFen runtime and turns Java values into SyviFen ones, one of them parsed from
 * text. It adds the two integers, turns the sum into text with a suffix, then prints the sum, a
 * doubled real, the text and the sum's type name before stopping the runtime.
 */
import SyviFen.Caractere;
import SyviFen.Entier;
import SyviFen.MSyviFen;
import SyviFen.Reel;
import SyviFen.UpsException;

/** Demarre SyviFen, fait quelques valeurs, calcule avec elles, affiche les resultats et s'arrete. */
public class Exemple
{
	public static void main(String[] args) throws UpsException
	{
		// Nothing below runs unless Demarrer returned true.
		if (!MSyviFen.Demarrer())
			throw new IllegalStateException("SyviFen ne demarre pas");
		Entier quarante = MSyviFen.JavaInt2Entier(40);
		Entier deux = Entier.Entier3(MSyviFen.JavaString2Caractere("2"));
		Entier somme = quarante.Additionner(deux);
		Reel demi = MSyviFen.JavaDouble2Reel(0.5);
		Caractere texte = Caractere.Caractere5(somme).Additionner(MSyviFen.JavaString2Caractere(" !"));
		System.out.println("40 + 2 = " + MSyviFen.Entier2JavaLong(somme));
		System.out.println("0,5 + 0,5 = " + MSyviFen.Reel2JavaDouble(demi.Additionner(demi)));
		System.out.println("texte : " + MSyviFen.Caractere2JavaString(texte));
		System.out.println("type : " + MSyviFen.Caractere2JavaString(somme.EstInstanceDe().NomType()));
		MSyviFen.Arreter();
	}
}
