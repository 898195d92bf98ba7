package Noyau;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.Arrays;
import java.util.Map;
import java.util.function.DoubleUnaryOperator;

import SyviFen.UpsException;

/**
 * Les calculs sur les nombres (Entier, Reel, Octet, Degre, Radian et les interfaces de nombres),
 * les comparaisons, les dates et les fonctions de NormeLin. Le type du resultat est celui que
 * declare la methode : un Entier ou un Octet calcule en entiers, un Reel, un Degre ou un Radian en
 * reels ; par les interfaces de nombres, une valeur garde son type et ses regles, sauf l'Entier qui
 * y garde des entiers tant que ses operandes le sont et qu'il n'y faut pas d'inverse. Un Octet
 * reste dans 0..255, modulo 256. Incrementer et Decrementer changent le recepteur et, comme le dit
 * la javadoc de Reel, rendent la valeur d'avant pour true, la nouvelle pour false.
 */
final class Calculs
{
	private Calculs()
	{
	}

	static void inscrire(Map<String, Operation> t)
	{
		for (String op : new String[] {"Additionner", "Soustraire", "Multiplier", "Diviser", "DiviserEntier", "Moduler",
				"Puissance", "EtBit", "OuBit", "InferieurInferieur", "SuperieurSuperieur"})
			t.put("*." + op, c -> operer(c, op));
		for (String op : new String[] {"Inferieur", "InferieurOuEgal", "Superieur", "SuperieurOuEgal"})
			t.put("*." + op, c -> {
				int r = comparer(c.moi.donnee, c.donnee(0));
				return op.startsWith("Inferieur") ? r < 0 || r == 0 && op.endsWith("Egal") : r > 0 || r == 0 && op.endsWith("Egal");
			});
		t.put("*.Incrementer", c -> incrementer(c, 1));
		t.put("*.Decrementer", c -> incrementer(c, -1));
		t.put("*.Unicode", c -> new String(Character.toChars((int) ((Number) c.moi.donnee).longValue())));
		for (String champ : new String[] {"Jour", "Mois", "Annee", "Heure", "Minute", "Seconde", "Millieme"})
			t.put("Date." + champ, c -> {
				LocalDateTime d = (LocalDateTime) c.moi.donnee;
				int[] champs = {d.getDayOfMonth(), d.getMonthValue(), d.getYear(), d.getHour(), d.getMinute(),
						d.getSecond(), d.getNano() / 1_000_000};
				return champs[Arrays.asList("Jour", "Mois", "Annee", "Heure", "Minute", "Seconde", "Millieme").indexOf(champ)];
			});
		t.put("Date.Date", Calculs::date);
		t.put("Date.DernierJour", c -> ((LocalDateTime) c.moi.donnee).with(TemporalAdjusters.lastDayOfMonth()));
		ChronoUnit[] unites = {ChronoUnit.DAYS, ChronoUnit.MONTHS, ChronoUnit.YEARS, ChronoUnit.HOURS, ChronoUnit.MINUTES,
				ChronoUnit.MILLIS};
		String[] noms = {"Jours", "Mois", "Annees", "Heures", "Minutes", "Milliemes"};
		for (int i = 0; i < noms.length; i++)
		{
			ChronoUnit u = unites[i];
			t.put("Date.Ajouter" + noms[i], c -> ((LocalDateTime) c.moi.donnee).plus(c.entier(0), u));
		}
		inscrireNormeLin(t);
	}

	private static String categorie(Class<?> retour)
	{
		String nom = ModuleNoyau.typeDe(retour).nom;
		if (nom.equals("Entier") || nom.equals("Octet"))
			return nom;
		return nom.startsWith("I") ? "naturel" : "reel";
	}

	/** Par une interface de nombres, la categorie du recepteur, sauf l'Entier qui y garde des entiers tant qu'il le peut. */
	private static String categorie(Contexte c, Class<?> declare)
	{
		String categorie = categorie(declare);
		return categorie.equals("naturel") && !c.moi.type.nom.equals("Entier") ? categorie(c.moi.type.classe) : categorie;
	}

	/** Le calcul ; par une interface de nombres, un resultat de la sorte du recepteur est de son type. */
	private static Object operer(Contexte c, String op) throws UpsException
	{
		Object r = calculer(c, op);
		boolean parInterface = categorie(c.retour).equals("naturel") && !c.moi.type.nom.equals("Entier");
		return parInterface && r instanceof Number && r instanceof Double == c.moi.donnee instanceof Double
				? Valeurs.nouvelle(c.moi.type, r) : r;
	}

	private static Object calculer(Contexte c, String op) throws UpsException
	{
		Object a = c.moi.donnee, b = c.args.length == 0 ? null : c.donnee(0);
		if (a instanceof LocalDateTime)
		{
			if (b instanceof LocalDateTime)
				return ChronoUnit.MILLIS.between((LocalDateTime) b, (LocalDateTime) a) / 86_400_000.0;
			return ((LocalDateTime) a).plus(op.equals("Soustraire") ? -c.entier(0) : c.entier(0), ChronoUnit.DAYS);
		}
		if (a instanceof String || a instanceof byte[])
			return Textes.operer(c, op, a, b);
		Number x = (Number) a, y = (Number) b;
		String categorie = categorie(c, c.retour);
		if (c.args.length == 0)
			return resultat(categorie, x instanceof Double ? (Object) (-x.doubleValue()) : -x.longValue());
		boolean nul = y.doubleValue() == 0;
		if (nul && (op.startsWith("Diviser") || op.equals("Moduler"))
				|| op.equals("Puissance") && x.doubleValue() == 0 && y.doubleValue() < 0)
			throw Erreurs.syviFen("DivisionParZero", c.classe.getSimpleName() + "." + c.nom);
		boolean reels = categorie.equals("reel") || x instanceof Double || y instanceof Double
				|| categorie.equals("naturel") && (op.equals("Diviser") || op.equals("Puissance") && y.doubleValue() < 0);
		if (reels && !categorie.equals("Entier") && !categorie.equals("Octet"))
		{
			double p = x.doubleValue(), q = y.doubleValue();
			switch (op)
			{
			case "Additionner": return p + q;
			case "Soustraire": return p - q;
			case "Multiplier": return p * q;
			case "Diviser": return p / q;
			case "DiviserEntier": return (long) (p / q);
			case "Moduler": return p % q;
			case "Puissance": return Math.pow(p, q);
			default: break;
			}
		}
		if (op.equals("DiviserEntier") && (x instanceof Double || y instanceof Double))
			return resultat(categorie, (long) (x.doubleValue() / y.doubleValue()));
		long p = x.longValue(), q = y.longValue();
		switch (op)
		{
		case "Additionner": return resultat(categorie, p + q);
		case "Soustraire": return resultat(categorie, p - q);
		case "Multiplier": return resultat(categorie, p * q);
		case "Diviser": return (double) p / q;
		case "DiviserEntier": return resultat(categorie, p / q);
		case "Moduler": return resultat(categorie, p % q);
		case "Puissance": return resultat(categorie, q < 0 ? (long) Math.pow(p, q) : puissance(p, q));
		case "EtBit": return resultat(categorie, p & q);
		case "OuBit": return resultat(categorie, p | q);
		case "InferieurInferieur": return resultat(categorie, p << q);
		default: return resultat(categorie, p >> q);
		}
	}

	private static long puissance(long p, long q)
	{
		long r = 1;
		for (long base = p, e = q; e > 0; e >>= 1, base *= base)
			if ((e & 1) != 0)
				r *= base;
		return r;
	}

	private static Object resultat(String categorie, Object n)
	{
		return categorie.equals("Octet") ? Math.floorMod(((Number) n).longValue(), 256) : n;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	static int comparer(Object a, Object b)
	{
		if (a instanceof Number && b instanceof Number)
			return a instanceof Double || b instanceof Double
					? Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue())
					: Long.compare(((Number) a).longValue(), ((Number) b).longValue());
		if (a instanceof byte[])
			return Arrays.compareUnsigned((byte[]) a, (byte[]) b);
		return ((Comparable) a).compareTo(b);
	}

	private static Object incrementer(Contexte c, int pas) throws UpsException
	{
		synchronized (c.moi)
		{
			Valeur avant = c.moi.cloner();
			Number n = (Number) c.moi.donnee;
			c.moi.donnee = n instanceof Double ? n.doubleValue() + pas
					: resultat(categorie(c, c.classe), n.longValue() + pas);
			return (Boolean) c.args[0] ? avant : c.moi.cloner();
		}
	}

	/** Date3, Date4 et Date5 : annee, mois, jour, puis heure, minute, seconde et millieme. */
	private static Object date(Contexte c) throws UpsException
	{
		if (c.args.length < 3)
			return Objets.fabriquer(c);
		int[] f = new int[7];
		for (int i = 0; i < c.args.length; i++)
			f[i] = (int) c.entier(i);
		try
		{
			return LocalDateTime.of(f[0], f[1], f[2], f[3], f[4], f[5], f[6] * 1_000_000);
		}
		catch (java.time.DateTimeException e)
		{
			throw Erreurs.syviFen("DateInvalide", Arrays.toString(f));
		}
	}

	/** Les fonctions de MNormeLin, en radians ; un resultat qui n'est pas un nombre fini echoue. */
	private static void inscrireNormeLin(Map<String, Operation> t)
	{
		Object[][] fonctions = {{"ACos", (DoubleUnaryOperator) Math::acos}, {"ASin", (DoubleUnaryOperator) Math::asin},
				{"ATan", (DoubleUnaryOperator) Math::atan}, {"Cos", (DoubleUnaryOperator) Math::cos},
				{"Sin", (DoubleUnaryOperator) Math::sin}, {"Tan", (DoubleUnaryOperator) Math::tan},
				{"ACosH", (DoubleUnaryOperator) x -> x > 1e8 ? Math.log(x) + Math.log(2) : Math.log1p(x - 1 + Math.sqrt((x - 1) * (x + 1)))},
				{"ASinH", (DoubleUnaryOperator) x -> Math.copySign(Math.abs(x) > 1e8 ? Math.log(Math.abs(x)) + Math.log(2)
						: Math.log1p(Math.abs(x) + x * x / (1 + Math.sqrt(1 + x * x))), x)},
				{"ATanH", (DoubleUnaryOperator) x -> 0.5 * Math.log1p(2 * x / (1 - x))},
				{"CosH", (DoubleUnaryOperator) Math::cosh}, {"SinH", (DoubleUnaryOperator) Math::sinh},
				{"TanH", (DoubleUnaryOperator) Math::tanh}, {"Exp", (DoubleUnaryOperator) Math::exp},
				{"Log", (DoubleUnaryOperator) Math::log}, {"Log10", (DoubleUnaryOperator) Math::log10},
				{"Racine", (DoubleUnaryOperator) Math::sqrt}, {"Abs", (DoubleUnaryOperator) Math::abs}};
		for (Object[] f : fonctions)
			t.put("MNormeLin." + f[0], c -> {
				double x = ((Number) c.args[0]).doubleValue(), r = ((DoubleUnaryOperator) f[1]).applyAsDouble(x);
				if (!Double.isFinite(r))
					throw Erreurs.erreur("NormeLin", "CalculImpossible", f[0] + "(" + x + ")");
				return r;
			});
	}
}
