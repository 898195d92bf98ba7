/*
 * Drives kernel values through their operators. Integers and reals are mixed, booleans and
 * enumerations are ordered, and text and binary use positions starting at 1. It also covers dates
 * with month-end clamping, typed references, numeric interfaces reached through registered calls,
 * and NormeLin maths and angles. The one-letter helpers convert between Java and kernel values and
 * are imported by the other test classes.
 */
package Essais;

import static Essais.Echecs.echoue;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import NormeLin.Degre;
import NormeLin.MNormeLin;
import NormeLin.Radian;
import SyviFen.Binaire;
import SyviFen.Booleen;
import SyviFen.Caractere;
import SyviFen.Date;
import SyviFen.Entier;
import SyviFen.IAlgebreCommutative;
import SyviFen.ICorpsCommutatif;
import SyviFen.IEspaceMetre;
import SyviFen.MSyviFen;
import SyviFen.Octet;
import SyviFen.Reel;
import SyviFen.Reference;
import SyviFen.UpsException;

/** Les valeurs du noyau : nombres, booleens, textes, binaires, dates, references et NormeLin. */
public class ValeursTest
{
	/**
	 * Each helper wraps one MSyviFen conversion and lets its UpsException propagate.
	 */
	static Caractere c(String s) throws UpsException
	{
		return MSyviFen.JavaString2Caractere(s);
	}

	static String s(Caractere x) throws UpsException
	{
		return MSyviFen.Caractere2JavaString(x);
	}

	static Entier e(long v) throws UpsException
	{
		return MSyviFen.JavaLong2Entier(v);
	}

	static long n(Entier x) throws UpsException
	{
		return MSyviFen.Entier2JavaLong(x);
	}

	static double r(Reel x) throws UpsException
	{
		return MSyviFen.Reel2JavaDouble(x);
	}

	static boolean b(Booleen x) throws UpsException
	{
		return MSyviFen.Booleen2JavaBoolean(x);
	}

	@Test
	public void nombres() throws UpsException
	{
		Entier sept = e(7), deux = e(2);
		Reel demi = MSyviFen.JavaDouble2Reel(0.5);
		// Dividing two Entiers yields a Reel, 3.5, while DiviserEntier truncates to 3 and Moduler
		// gives 1.
		assertEquals(3.5, r(sept.Diviser(deux)), 0);
		assertEquals(3, n(sept.DiviserEntier(deux)));
		assertEquals(1, n(sept.Moduler(deux)));
		assertEquals(49, n(sept.Puissance(deux)));
		// Without an argument Soustraire negates. Soustraire2 takes an Entier, and Soustraire3
		// takes a Reel and returns a Reel.
		assertEquals(-7, n(sept.Soustraire()));
		assertEquals(5, n(sept.Soustraire2(deux)));
		assertEquals(6.5, r(sept.Soustraire3(demi)), 0);
		assertEquals(7.5, r(sept.Additionner2(demi)), 0);
		// 7 & 2 = 2 (111 & 010), 7 << 2 = 28, 7 >> 2 = 1.
		assertEquals(2, n(sept.EtBit(deux)));
		assertEquals(28, n(sept.InferieurInferieur(deux)));
		assertEquals(1, n(sept.SuperieurSuperieur(deux)));
		// 7 divided by 0.5 gives 14 as an integer result.
		assertEquals(14, n(sept.DiviserEntier2(demi)));
		assertTrue(b(sept.Superieur2(MSyviFen.JavaDouble2Reel(6.5))));
		assertFalse(b(deux.SuperieurOuEgal(sept)));
		assertTrue(b(sept.Egal2(MSyviFen.JavaDouble2Reel(7))));
		// Incrementer(true) returns the old 7 and leaves 8. Decrementer(false) returns the new 7.
		// 7 | 8 then stores 15.
		assertEquals(7, n(sept.Incrementer(true)));
		assertEquals(7, n(sept.Decrementer(false)));
		sept.OuBitAffecter(e(8));
		assertEquals(15, n(sept));
		Reel x = MSyviFen.JavaDouble2Reel(1.5);
		// On the Reel the same pattern applies: 1.5 is returned and 2.5 stored, then squaring in
		// place gives 6.25.
		assertEquals(1.5, r(x.Incrementer(true)), 0);
		assertEquals(2.5, r(x), 0);
		x.PuissanceAffecter2(deux);
		assertEquals(6.25, r(x), 0);
		// -2.9 truncates toward zero to -2.
		assertEquals(-2, n(Entier.Entier2(MSyviFen.JavaDouble2Reel(-2.9))));
		// The text form uses a comma as decimal separator.
		assertEquals(12.5, r(Reel.Reel3(c("12,5"))), 0);
		assertEquals("A", s(e(65).Unicode()));
		Octet o = Octet.Octet3(c("250"));
		// Octet 250 + 10 wraps: 260 - 256 = 4.
		assertEquals(4, n(Entier.Entier2(o.Additionner(Octet.Octet3(c("10"))).Additionner2(MSyviFen.JavaDouble2Reel(0)))));
		echoue("DivisionParZero", () -> e(1).Diviser(e(0)));
		echoue("DivisionParZero", () -> e(1).Moduler(e(0)));
		// Zero raised to a negative power counts as a division by zero.
		echoue("DivisionParZero", () -> e(0).Puissance(e(-1)));
		echoue("DivisionParZero", () -> MSyviFen.JavaDouble2Reel(1).Diviser(MSyviFen.JavaDouble2Reel(0)));
		echoue("ConvertirImpossible", () -> Entier.Entier3(c("douze")));
		echoue("ConvertirImpossible", () -> Octet.Octet3(c("300")));
	}

	@Test
	public void booleensEtEnumeres() throws UpsException
	{
		// The default Booleen is false, and false orders before true.
		Booleen faux = Booleen.Enumere(), vrai = MSyviFen.JavaBoolean2Booleen(true);
		assertFalse(b(faux));
		assertTrue(b(faux.Inferieur(vrai)));
		assertTrue(b(vrai.Egal(MSyviFen.JavaBoolean2Booleen(true))));
		assertTrue(b(MSyviFen.JavaShort2Enumere(MSyviFen.Faux).Inferieur(MSyviFen.JavaShort2Enumere(MSyviFen.Vrai))));
		SyviFen.Enumere en = SyviFen.Enumere.Enumere();
		en.Convertir(vrai);
		assertEquals(MSyviFen.Vrai, MSyviFen.Enumere2JavaShort(en));
	}

	@Test
	public void caracteres() throws UpsException
	{
		Caractere t = c("Bonjour le monde");
		// Positions start at 1: Gauche 3 gives "Bon", Milieu from 4 for 4 gives "jour", and
		// Unicode(4) gives 'j'.
		assertEquals(16, n(t.Longueur()));
		assertEquals("Bon", s(t.Gauche(e(3))));
		assertEquals("monde", s(t.Droite(e(5))));
		assertEquals("jour", s(t.Milieu(e(4), e(4))));
		assertEquals('j', n(t.Unicode(e(4))));
		assertEquals("BONJOUR LE MONDE", s(t.Majuscule()));
		// MajMinuscule raises the first letter of each word and lowers the rest, so "3eme" stays
		// as it is.
		assertEquals("Bonjour Le Monde", s(t.Minuscule().MajMinuscule()));
		assertEquals("Le 3eme Jour", s(c("le 3eme JOUR").MajMinuscule()));
		assertEquals("Bon-jour le monde", s(t.Inserer(c("-"), e(4))));
		// "on" sits at 2 and 13. Starting from 3 only the one at 13 counts, and Rechercher returns
		// 0 when the text is absent.
		assertEquals(1, n(t.Compter(c("on"), e(3))));
		assertEquals(13, n(t.Rechercher(c("on"), e(3))));
		assertEquals(0, n(t.Rechercher(c("zz"), e(1))));
		// The third argument is the starting position. o at 2 and 5 is left, only 13 changes, and
		// of e at 10 and 16 only 16 changes.
		assertEquals("Bonjour le mOndE", s(t.Remplacer(c("o"), c("O"), e(9)).Remplacer(c("e"), c("E"), e(16))));
		// Ajouter pads both sides up to length 6, while the Droite and Gauche forms pad one side.
		assertEquals("**ab**", s(c("ab").Ajouter(e(6), c("*"))));
		assertEquals("ab..", s(c("ab").AjouterDroite(e(4), c("."))));
		assertEquals("..ab", s(c("ab").AjouterGauche(e(4), c("."))));
		assertEquals("ab", s(c("  ab ").Supprimer(c(" "))));
		assertEquals("xab", s(c("xabx").SupprimerDroite(c("x"))));
		assertEquals("abx", s(c("xabx").SupprimerGauche(c("x"))));
		// Soustraire on text reverses it.
		assertEquals("cba", s(c("abc").Soustraire()));
		assertTrue(b(c("ABC").IdentiqueMajMinuscule(c("abc"))));
		// * matches any run of characters and ? matches exactly one.
		assertTrue(b(c("rapport.txt").Comme(c("rap*.t?t"))));
		assertFalse(b(c("rapport.doc").Comme(c("*.t?t"))));
		assertTrue(b(c("a*").IlExisteJoker()));
		assertTrue(b(c("abc").Inferieur(c("abd"))));
		assertEquals("Vrai", s(Caractere.Caractere2(MSyviFen.JavaBoolean2Booleen(true))));
		assertEquals("1,234", s(Caractere.Caractere6(e(1234), c("#,##0"))));
		// Caractere7's second pattern formats negative numbers.
		assertEquals("(1,234)", s(Caractere.Caractere7(e(-1234), c("#,##0"), c("(#,##0)"))));
		assertEquals("2.50", s(Caractere.Caractere9(MSyviFen.JavaDouble2Reel(2.5), c("0.00"))));
		assertEquals("2024-01-31", s(Caractere.Caractere4(Date.Date3(e(2024), e(1), e(31)), c("yyyy-MM-dd"))));
		// Position 17 is past the 16 characters.
		echoue("IndexImpossible", () -> t.Unicode(e(17)));
	}

	@Test
	public void binaires() throws UpsException
	{
		Binaire x = Binaire.Binaire2(c("abc")), y = MSyviFen.JavaByteArray2Binaire(new byte[] {(byte) 200});
		// Concatenation gives 4 bytes, the last is read as 200 unsigned, and position 0 is
		// invalid.
		Binaire z = x.Additionner(y);
		assertEquals(4, n(z.Longueur()));
		assertEquals(200, n(z.Unicode(e(4))));
		assertArrayEquals(new byte[] {'b', 'c'}, MSyviFen.Binaire2JavaByteArray(z.Milieu(e(2), e(2))));
		assertEquals("ab", MSyviFen.Binaire2JavaString(x.Gauche(e(2))));
		assertEquals("abc", s(Caractere.Caractere11(x)));
		echoue("IndexImpossible", () -> x.Unicode(e(0)));
	}

	@Test
	public void dates() throws UpsException
	{
		Date d = Date.Date3(e(2024), e(1), e(31));
		assertEquals(31, d.Jour());
		// One month after 31/01/2024 clamps to 29/02, as 2024 is a leap year. One day later then
		// DernierJour also lands on 29/02.
		assertEquals("29/02/2024 00:00:00", MSyviFen.Date2JavaString(d.AjouterMois(e(1))));
		assertEquals("29/02/2024 00:00:00", MSyviFen.Date2JavaString(d.AjouterJours(e(1)).DernierJour()));
		assertEquals("01/02/2024 00:00:00", MSyviFen.Date2JavaString(d.Additionner(e(1))));
		// 31/01 12:00 minus 01/01 00:00 is 30.5 days.
		assertEquals(30.5, r(Date.Date4(e(2024), e(1), e(31), e(12), e(0), e(0)).Soustraire2(Date.Date2(c("01/01/2024")))), 0);
		Date h = Date.Date5(e(2024), e(1), e(31), e(23), e(59), e(58), e(250));
		assertEquals(250, h.Millieme());
		// 250 + 750 ms carries into the next second, leaving 0.
		assertEquals(0, h.AjouterMilliemes(e(750)).Millieme());
		assertTrue(b(d.Inferieur(h)));
		// 2023 is not a leap year, and February never has a 31st.
		echoue("DateInvalide", () -> Date.Date3(e(2023), e(2), e(29)));
		echoue("DateInvalide", () -> Date.Date2(c("31/02/2024")));
	}

	@Test
	public void references() throws UpsException
	{
		Entier x = e(3);
		// An Entier-typed reference accepts Entiers and refuses a Caractere, whether set or given
		// at creation.
		Reference ref = Reference.Reference(MSyviFen.Entier(), x);
		assertTrue(((Entier) ref.Valeur()).Identique(x));
		Entier y = e(4);
		ref.Valeur(y);
		assertTrue(((Entier) ref.Valeur()).Identique(y));
		echoue("ContrainteTypeNonRespectee", () -> ref.Valeur(c("texte")));
		echoue("ContrainteTypeNonRespectee", () -> Reference.Reference(MSyviFen.Caractere(), x));
		Reference texte = Reference.Reference(MSyviFen.Objet(), c("tout type"));
		// Affecting from an Objet-typed reference that holds text is refused, and the stored value
		// stays y.
		echoue("ContrainteTypeNonRespectee", () -> ref.Affecter(texte));
		assertTrue(((Entier) ref.Valeur()).Identique(y));
	}

	/** Un parametre declare d'une interface de nombres recoit l'Entier enveloppe ; ses operations agissent sur lui. */
	public static Entier interfaces(IAlgebreCommutative a, ICorpsCommutatif k, IEspaceMetre m) throws UpsException
	{
		// With a = 6: 6 * 6 - 6 = 30. k starts at 6, Incrementer(false) makes it 7 and returns 7,
		// and 7 / 7 = 1.
		assertTrue(b(a.Multiplier(a).Soustraire2(a).Egal(e(30))));
		assertTrue(b(k.Diviser(k.Incrementer(false)).Egal(MSyviFen.JavaDouble2Reel(1))));
		assertTrue(b(m.Inferieur(m)) == false && b(m.SuperieurOuEgal(m)));
		// k is now 7, so k to the power -7 gives a Reel equal to 7^-7. a.Affecter then writes 1
		// into the caller's Entier.
		ICorpsCommutatif inverse = k.Puissance(k.Soustraire());
		assertEquals("Reel", s(inverse.EstInstanceDe().NomType()));
		assertTrue(b(inverse.Egal(MSyviFen.JavaDouble2Reel(Math.pow(7, -7)))));
		a.Affecter(e(1));
		return e(0);
	}

	/** Un Octet par une interface de nombres reste un Octet : 255 + 10, son oppose, puis incremente. */
	public static Entier octet(IAlgebreCommutative a, IAlgebreCommutative dix) throws UpsException
	{
		// 255 + 10 wraps to 9 (265 - 256), and the opposite of 255 wraps to 1. Incrementing a
		// wraps 255 to 0, which the caller sees.
		IAlgebreCommutative somme = a.Additionner(dix), oppose = a.Soustraire();
		assertEquals("Octet Octet", s(somme.EstInstanceDe().NomType()) + " " + s(oppose.EstInstanceDe().NomType()));
		assertTrue(b(somme.Egal(Octet.Octet3(c("9")))) && b(oppose.Egal(Octet.Octet3(c("1")))));
		a.Incrementer(true);
		return e(0);
	}

	@Test
	public void interfacesDeNombres() throws UpsException
	{
		Octet o = Octet.Octet3(c("255"));
		// The Octet itself is passed, so the increment inside octet shows on o.
		MSyviFen.JavaMethod2Appel("SyviFen", "", ValeursTest.class.getName(), "octet")
				.ExecuterFonction(AppelsTest.parametres(o, Octet.Octet3(c("10"))));
		assertTrue(b(o.Egal(Octet.Octet3(c("0")))));
		Entier x = e(6);
		SyviFen.Appel interfaces = MSyviFen.JavaMethod2Appel("SyviFen", "", ValeursTest.class.getName(), "interfaces");
		interfaces.ExecuterFonction(AppelsTest.parametres(x, e(6), e(6)));
		assertEquals(1, n(x));
		echoue("PasDeConstructeurImplicite", () -> MSyviFen.IAlgebreCommutative().NouvelObjet());
		// A Caractere cannot serve as an algebra argument, so the call fails with
		// PasDOperateurImplicite.
		echoue("PasDOperateurImplicite",
				() -> interfaces.ExecuterFonction(AppelsTest.parametres(c("six"), e(6), e(6))));
	}

	@Test
	public void normeLin() throws UpsException
	{
		// NormeLin must be started before its functions are used.
		assertTrue(MNormeLin.Demarrer());
		assertEquals(-1, MNormeLin.Cos(Math.PI), 1e-12);
		assertEquals(2, MNormeLin.Log10(100), 1e-12);
		assertEquals(3, MNormeLin.Racine(9), 0);
		assertEquals(5, MNormeLin.Abs(-5));
		assertEquals(1, MNormeLin.ATanH(Math.tanh(1)), 1e-12);
		// For large x, ASinH(x) is about ln(2x). For 1e200 that is 200 ln 10 + ln 2, about
		// 461.2102, and ACosH agrees. For -1e6, -ln(2e6) is about -14.5087.
		assertEquals(-14.5086577, MNormeLin.ASinH(-1e6), 1e-7);
		assertEquals(-21.4164130, MNormeLin.ASinH(-1e9), 1e-7);
		// Near zero, asinh and atanh both return about x, so the sum minus x must stay at 1e-20
		// within 1e-30.
		assertEquals(1e-20, MNormeLin.ASinH(1e-20) + MNormeLin.ATanH(1e-20) - 1e-20, 1e-30);
		assertEquals(461.2101658, MNormeLin.ACosH(1e200), 1e-7);
		assertEquals(461.2101658, MNormeLin.ASinH(1e200), 1e-7);
		// Each input lies outside its function's domain and must raise CalculImpossible.
		for (Echecs.Action hors : new Echecs.Action[] {() -> MNormeLin.Log(0), () -> MNormeLin.Log10(-1),
				() -> MNormeLin.ACos(2), () -> MNormeLin.ASin(-2), () -> MNormeLin.Racine2(-1)})
			echoue("CalculImpossible", hors);
		Degre d = Degre.Degre2(e(90));
		// 90 + 90 + 0 gives 180 degrees, which converts to π radians, back to an equal 180
		// degrees, and 180 div 90 gives 2.
		Degre somme = d.Additionner(Degre.Degre3(c("90"))).Additionner2(e(0));
		assertTrue(b(somme.Egal2(e(180))));
		Radian r = Radian.Radian();
		r.Convertir(somme);
		Reel pi = Reel.Reel();
		pi.Convertir(r);
		assertEquals(Math.PI, r(pi), 1e-12);
		Degre retour = Degre.Degre();
		retour.Convertir(r);
		assertTrue(b(retour.Egal(somme)));
		assertEquals(2, n(somme.DiviserEntier(d)));
		echoue("DivisionParZero", () -> d.Diviser2(e(0)));
	}
}
