package Noyau;

import java.text.DecimalFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Map;
import java.util.regex.Pattern;

import SyviFen.UpsException;

/**
 * Les operations des Caractere et des Binaire. Choix tenus partout :
 * - les positions (Milieu, Unicode, Inserer, Compter, Rechercher, Remplacer) comptent depuis 1 ;
 *   le dernier Entier de Inserer, Compter, Rechercher et Remplacer (taille) est la position ou
 *   l'operation commence, comme le Debut de Liste ; Rechercher rend 0 quand il ne trouve rien ;
 * - Soustraire sans argument rend le texte (ou les octets) a l'envers ;
 * - Ajouter, AjouterDroite et AjouterGauche completent jusqu'a la taille donnee avec le
 *   remplacant, des deux cotes, a droite ou a gauche ; Supprimer, SupprimerDroite et
 *   SupprimerGauche otent aux deux bouts, a droite ou a gauche, les caracteres de l'echantillon ;
 * - MajMinuscule met une majuscule au debut de chaque mot et le reste en minuscules ;
 * - le format du noyau n'est pas connu : un format se lit comme un motif Java, DecimalFormat pour
 *   un nombre, DateTimeFormatter pour une date ; la valeur negative prend son format sans signe.
 */
final class Textes
{
	private Textes()
	{
	}

	static void inscrire(Map<String, Operation> t)
	{
		t.put("Caractere.Caractere", Textes::fabriquer);
		t.put("*.Longueur", c -> (long) longueur(c.moi.donnee));
		t.put("*.Gauche", c -> partie(c.moi.donnee, 0, (int) c.entier(0)));
		t.put("*.Droite", c -> partie(c.moi.donnee, longueur(c.moi.donnee) - (int) c.entier(0), (int) c.entier(0)));
		t.put("*.Milieu", c -> partie(c.moi.donnee, (int) c.entier(0) - 1, (int) c.entier(1)));
		t.put("Caractere.Unicode", c -> (long) ((String) c.moi.donnee).charAt(position(c, 0)));
		t.put("Binaire.Unicode", c -> (long) (((byte[]) c.moi.donnee)[position(c, 0)] & 0xff));
		t.put("Caractere.Majuscule", c -> texte(c).toUpperCase());
		t.put("Caractere.Minuscule", c -> texte(c).toLowerCase());
		t.put("Caractere.MajMinuscule", c -> Pattern.compile("[\\p{L}\\p{N}]+").matcher(texte(c).toLowerCase())
				.replaceAll(m -> m.group().substring(0, 1).toUpperCase() + m.group().substring(1)));
		t.put("Caractere.Inserer", c -> {
			int p = Math.min(position(c, 1), texte(c).length());
			return texte(c).substring(0, p) + c.texte(0) + texte(c).substring(p);
		});
		t.put("Caractere.Compter", c -> {
			long n = 0;
			for (int i = texte(c).indexOf(c.texte(0), position(c, 1)); i >= 0 && !c.texte(0).isEmpty();
					i = texte(c).indexOf(c.texte(0), i + c.texte(0).length()))
				n++;
			return n;
		});
		t.put("Caractere.Rechercher", c -> (long) texte(c).indexOf(c.texte(0), position(c, 1)) + 1);
		t.put("Caractere.Remplacer", c -> {
			int p = Math.min(position(c, 2), texte(c).length());
			return texte(c).substring(0, p) + texte(c).substring(p).replace(c.texte(0), c.texte(1));
		});
		t.put("Caractere.Ajouter", c -> completer(c, true, true));
		t.put("Caractere.AjouterDroite", c -> completer(c, false, true));
		t.put("Caractere.AjouterGauche", c -> completer(c, true, false));
		t.put("Caractere.Supprimer", c -> oter(c, true, true));
		t.put("Caractere.SupprimerDroite", c -> oter(c, false, true));
		t.put("Caractere.SupprimerGauche", c -> oter(c, true, false));
		t.put("Caractere.IdentiqueMajMinuscule", c -> texte(c).equalsIgnoreCase(c.texte(0)));
		t.put("Caractere.Comme", c -> {
			StringBuilder motif = new StringBuilder();
			for (char x : c.texte(0).toCharArray())
				motif.append(x == '*' ? ".*" : x == '?' ? "." : Pattern.quote(String.valueOf(x)));
			return Pattern.compile(motif.toString(), Pattern.DOTALL).matcher(texte(c)).matches();
		});
		t.put("Caractere.IlExisteJoker", c -> texte(c).contains("*") || texte(c).contains("?"));
	}

	private static String texte(Contexte c)
	{
		return (String) c.moi.donnee;
	}

	/** La position d'un argument Entier, 1 d'abord, en indice Java ; IndexImpossible hors du texte. */
	private static int position(Contexte c, int i) throws UpsException
	{
		long p = c.entier(i);
		if (p < 1 || p > longueur(c.moi.donnee) + 1 || !c.nom.startsWith("Inserer") && !c.nom.startsWith("Compter")
				&& !c.nom.startsWith("Rechercher") && !c.nom.startsWith("Remplacer") && p > longueur(c.moi.donnee))
			throw Erreurs.syviFen("IndexImpossible", "position " + p);
		return (int) p - 1;
	}

	private static int longueur(Object d)
	{
		return d instanceof String ? ((String) d).length() : ((byte[]) d).length;
	}

	private static Object partie(Object d, int debut, int taille)
	{
		int n = longueur(d), de = Math.max(0, Math.min(debut, n)), a = Math.max(de, Math.min(n, debut + Math.max(0, taille)));
		return d instanceof String ? ((String) d).substring(de, a) : Arrays.copyOfRange((byte[]) d, de, a);
	}

	static Object operer(Contexte c, String op, Object a, Object b) throws UpsException
	{
		if (op.equals("Soustraire") && c.args.length == 0)
		{
			if (a instanceof String)
				return new StringBuilder((String) a).reverse().toString();
			byte[] x = (byte[]) a, r = new byte[x.length];
			for (int i = 0; i < x.length; i++)
				r[i] = x[x.length - 1 - i];
			return r;
		}
		if (!op.equals("Additionner"))
			throw Erreurs.syviFen("PasDOperateurImplicite", c.classe.getSimpleName() + "." + c.nom);
		if (a instanceof String)
			return a + (String) b;
		byte[] x = (byte[]) a, y = (byte[]) b, r = Arrays.copyOf(x, x.length + y.length);
		System.arraycopy(y, 0, r, x.length, y.length);
		return r;
	}

	private static String completer(Contexte c, boolean gauche, boolean droite) throws UpsException
	{
		StringBuilder s = new StringBuilder(texte(c));
		String r = c.texte(1);
		int taille = (int) c.entier(0);
		for (boolean aDroite = droite; s.length() < taille && !r.isEmpty(); aDroite = gauche && droite ? !aDroite : droite)
			if (aDroite)
				s.append(r, 0, Math.min(r.length(), taille - s.length()));
			else
				s.insert(0, r.substring(Math.max(0, r.length() - (taille - s.length()))));
		return s.toString();
	}

	private static String oter(Contexte c, boolean gauche, boolean droite) throws UpsException
	{
		String s = texte(c), e = c.texte(0);
		int debut = 0, fin = s.length();
		while (gauche && debut < fin && e.indexOf(s.charAt(debut)) >= 0)
			debut++;
		while (droite && fin > debut && e.indexOf(s.charAt(fin - 1)) >= 0)
			fin--;
		return s.substring(debut, fin);
	}

	/** Les fabriques Caractere..Caractere11 : sans format, le texte de la valeur ; avec, selon le format. */
	private static Object fabriquer(Contexte c) throws UpsException
	{
		if (c.args.length < 2)
			return Objets.fabriquer(c);
		Object d = c.donnee(0);
		String format = c.texte(d instanceof Number && ((Number) d).doubleValue() < 0 && c.args.length == 3 ? 2 : 1);
		try
		{
			if (d instanceof LocalDateTime)
				return DateTimeFormatter.ofPattern(format).format((LocalDateTime) d);
			Number n = (Number) d;
			if (c.args.length == 3 && n.doubleValue() < 0)
				n = n instanceof Double ? (Number) (-n.doubleValue()) : (Number) (-n.longValue());
			return new DecimalFormat(format).format(n);
		}
		catch (IllegalArgumentException e)
		{
			throw Erreurs.syviFen("ConvertirImpossible", "format " + format);
		}
	}
}
