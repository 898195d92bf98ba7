package Noyau;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.time.temporal.ChronoField;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import SyviFen.UpsException;

/**
 * Les valeurs simples du noyau : leur defaut, leur texte, leur egalite et leurs conversions.
 * Choix que le cote Java laisse ouverts, tenus partout :
 * - une Date en texte s'ecrit JJ/MM/AAAA HH:MM:SS ; a la lecture, l'heure est facultative ;
 * - un Booleen s'ecrit Vrai ou Faux, vaut 1 ou 0 comme nombre, MSyviFen.Vrai ou Faux comme Enumere ;
 * - un Reel fait Entier est tronque vers zero ; un Binaire fait texte est lu en UTF-8 ;
 * - un Degre et un Radian tiennent un Reel dans leur unite, convertie de l'un a l'autre ; les
 *   objets des interfaces (IAlgebreCommutative, ICollection...) enveloppent une valeur d'un type
 *   concret, un nombre ou une collection, et agissent sur elle ; affecte a un objet d'IFlux ou
 *   d'ICanal, un flux ou un canal y est tenu tel quel, et ses operations agissent sur lui.
 */
final class Valeurs
{
	static final DateTimeFormatter DATE = new DateTimeFormatterBuilder().appendPattern("dd/MM/uuuu[ HH:mm[:ss]]")
			.parseDefaulting(ChronoField.HOUR_OF_DAY, 0).parseDefaulting(ChronoField.MINUTE_OF_HOUR, 0)
			.parseDefaulting(ChronoField.SECOND_OF_MINUTE, 0).toFormatter().withResolverStyle(ResolverStyle.STRICT);
	static final DateTimeFormatter DATE_ECRITE = DateTimeFormatter.ofPattern("dd/MM/uuuu HH:mm:ss");

	private Valeurs()
	{
	}

	static TypeNoyau type(String nom)
	{
		return ModuleNoyau.type("SyviFen", nom);
	}

	/** Le type d'une donnee Java rendue la ou la methode declare Objet. */
	static TypeNoyau typeDeDonnee(Object d)
	{
		if (d instanceof String)
			return type("Caractere");
		if (d instanceof Double || d instanceof Float)
			return type("Reel");
		if (d instanceof Boolean)
			return type("Booleen");
		if (d instanceof Short)
			return type("Enumere");
		if (d instanceof Number)
			return type("Entier");
		if (d instanceof byte[])
			return type("Binaire");
		if (d instanceof LocalDateTime)
			return type("Date");
		return type("Objet");
	}

	/** Le type du noyau qui tient une valeur Java de cette classe (int : Entier, String : Caractere...). */
	static TypeNoyau typeDeJava(Class<?> c)
	{
		if (c == String.class || c == char[].class)
			return type("Caractere");
		if (c == double.class || c == float.class)
			return type("Reel");
		if (c == boolean.class)
			return type("Booleen");
		if (c == short.class)
			return type("Enumere");
		if (c == byte[].class)
			return type("Binaire");
		return type(c == int.class || c == long.class ? "Entier" : "Objet");
	}

	/** Le nombre n dans la boite du type primitif donne. */
	static Object primitif(Number n, Class<?> type)
	{
		if (type == int.class)
			return n.intValue();
		if (type == short.class)
			return n.shortValue();
		if (type == long.class)
			return n.longValue();
		if (type == byte.class)
			return n.byteValue();
		if (type == float.class)
			return n.floatValue();
		return n.doubleValue();
	}

	/** Une valeur neuve du type t, la donnee mise a la forme de ce type. */
	static Valeur nouvelle(TypeNoyau t, Object d) throws UpsException
	{
		return new Valeur(t, vers(t, new Valeur(typeDeDonnee(d), d)));
	}

	static Object defaut(TypeNoyau t)
	{
		switch (t.nom)
		{
		case "Entier":
		case "Octet":
			return t.nom.equals("Entier") ? (Object) 0L : 0;
		case "Reel":
		case "Degre":
		case "Radian":
			return 0.0;
		case "Booleen":
			return false;
		case "Enumere":
			return (short) 0;
		case "Caractere":
			return "";
		case "Binaire":
			return new byte[0];
		case "Date":
			return LocalDateTime.now().withNano(0);
		case "Liste":
		case "Tableau":
			return new Recueil(type("Objet"), java.util.List.of());
		default:
			return null;
		}
	}

	static String texte(Object d)
	{
		if (d instanceof Boolean)
			return (Boolean) d ? "Vrai" : "Faux";
		if (d instanceof Double)
			return BigDecimal.valueOf((Double) d).stripTrailingZeros().toPlainString();
		if (d instanceof byte[])
			return new String((byte[]) d, StandardCharsets.UTF_8);
		if (d instanceof LocalDateTime)
			return DATE_ECRITE.format((LocalDateTime) d);
		return String.valueOf(d);
	}

	static LocalDateTime date(String texte) throws UpsException
	{
		try
		{
			return LocalDateTime.parse(texte.trim(), DATE);
		}
		catch (DateTimeParseException e)
		{
			throw Erreurs.syviFen("DateInvalide", "date invalide : " + texte);
		}
	}

	/** La donnee de source convertie au type cible ; ConvertirImpossible quand elle ne l'est pas. */
	static Object vers(TypeNoyau cible, Valeur source) throws UpsException
	{
		Object d = source.donnee;
		try
		{
			switch (cible.nom)
			{
			case "Entier":
				if (d instanceof Boolean)
					return (Boolean) d ? 1L : 0L;
				if (d instanceof String)
					return Long.parseLong(((String) d).trim());
				if (d instanceof Double && !Double.isFinite((Double) d))
					break;
				return ((Number) d).longValue();
			case "Reel":
				if (d instanceof Boolean)
					return (Boolean) d ? 1.0 : 0.0;
				if (d instanceof String)
					return Double.parseDouble(((String) d).trim().replace(',', '.'));
				return ((Number) d).doubleValue();
			case "Degre":
			case "Radian":
				double angle = d instanceof String ? Double.parseDouble(((String) d).trim().replace(',', '.'))
						: ((Number) d).doubleValue();
				String unite = source.type.nom;
				if (unite.equals("Degre") && cible.nom.equals("Radian"))
					return Math.toRadians(angle);
				return unite.equals("Radian") && cible.nom.equals("Degre") ? Math.toDegrees(angle) : angle;
			case "Octet":
				long o = d instanceof String ? Long.parseLong(((String) d).trim()) : ((Number) d).longValue();
				if (o >= 0 && o <= 255)
					return (int) o;
				break;
			case "Booleen":
				if (d instanceof Short)
					return (Short) d == SyviFen.MSyviFen.Vrai;
				if (d instanceof String && (d.equals("Vrai") || d.equals("Faux")))
					return d.equals("Vrai");
				if (d instanceof Boolean)
					return d;
				if (d instanceof Number)
					return ((Number) d).doubleValue() != 0;
				break;
			case "Enumere":
				if (d instanceof Boolean)
					return (Boolean) d ? SyviFen.MSyviFen.Vrai : SyviFen.MSyviFen.Faux;
				return d instanceof String ? Short.parseShort(((String) d).trim()) : ((Number) d).shortValue();
			case "Caractere":
				if (d != null)
					return texte(d);
				break;
			case "Binaire":
				if (d instanceof String)
					return ((String) d).getBytes(StandardCharsets.UTF_8);
				return ((byte[]) d).clone();
			case "Date":
				if (d instanceof String)
					return date((String) d);
				return (LocalDateTime) d;
			default:
				if (source.type == cible || cible.nom.equals("Objet"))
					return Valeur.copie(d);
				if ((Boolean) cible.champs.get("EstUneInterface") && cible.accepte(source))
					return d;
			}
		}
		catch (NumberFormatException | ClassCastException | NullPointerException e)
		{
			// rien : la conversion est impossible
		}
		throw Erreurs.syviFen("ConvertirImpossible", source.type.nom + " en " + cible.nom);
	}

	/** L'egalite des valeurs : les nombres par leur valeur, les autres par leur donnee ou leurs champs. */
	static boolean egal(Valeur a, Valeur b)
	{
		if (a == b)
			return true;
		if (a == null || b == null)
			return false;
		if (a.donnee instanceof Number && b.donnee instanceof Number)
			return a.donnee instanceof Double || b.donnee instanceof Double
					? ((Number) a.donnee).doubleValue() == ((Number) b.donnee).doubleValue()
					: ((Number) a.donnee).longValue() == ((Number) b.donnee).longValue();
		if (a.donnee instanceof Recueil && b.donnee instanceof Recueil)
		{
			List<Valeur> x = ((Recueil) a.donnee).elements, y = ((Recueil) b.donnee).elements;
			if (x.size() != y.size())
				return false;
			for (int i = 0; i < x.size(); i++)
				if (!egal(x.get(i), y.get(i)))
					return false;
			return true;
		}
		if (a.donnee instanceof byte[] && b.donnee instanceof byte[])
			return Arrays.equals((byte[]) a.donnee, (byte[]) b.donnee);
		if (a.donnee == null && b.donnee == null)
			return a.type == b.type && a.champs.equals(b.champs);
		return Objects.equals(a.donnee, b.donnee);
	}
}
