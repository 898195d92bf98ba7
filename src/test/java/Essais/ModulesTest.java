/*
 * Starts each of the fourteen modules by reflection, checks that its descriptor, types and
 * exceptions name themselves and their module, and then stops it. A second test builds an object
 * with new in each class of every module, calls one of its instance native methods, and counts
 * those classes. Module classes are found by the pattern nom.Mnom, where a static method named
 * after the module returns its descriptor. A third test checks the message of an internal failure.
 */
package Essais;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import SyviFen.MSyviFen;
import SyviFen.Module;
import SyviFen.Type;
import SyviFen.UpsException;

/** Les 14 modules : demarrage, descripteur, types et exceptions, et chaque native liee au noyau. */
public class ModulesTest
{
	static final String[] MODULES = {"SyviFen", "LanlaVan", "BribeVan", "NormeLin", "LorlaVia", "EllaTia",
			"MiroTec", "RenteTo", "MireLin", "TalveRia", "CyraNix", "FenneZo", "NorviRio", "AlreVo"};

	static String texte(SyviFen.Caractere c) throws UpsException
	{
		return MSyviFen.Caractere2JavaString(c);
	}

	@Test
	public void chaqueModuleDemarreSeDecritEtSArrete() throws Throwable
	{
		// Collects module numbers, so a repeated number makes the add fail.
		Set<Integer> numeros = new HashSet<>();
		for (String nom : MODULES)
		{
			Class<?> m = Class.forName(nom + ".M" + nom);
			assertEquals(nom, true, m.getMethod("Demarrer").invoke(null));
			Module descripteur = (Module) m.getMethod(nom).invoke(null);
			assertEquals(nom, texte(descripteur.NomModule()));
			assertTrue(numeros.add(descripteur.NumeroModule()));
			assertEquals(1, descripteur.VersionDuModule());
			int types = 0, exceptions = 0;
			for (Method a : m.getDeclaredMethods())
			{
				// Only static methods with no parameters are type or exception accessors; all
				// others are skipped.
				if (!Modifier.isStatic(a.getModifiers()) || a.getParameterCount() != 0)
					continue;
				if (a.getReturnType() == Type.class)
				{
					Type t = (Type) a.invoke(null);
					assertEquals(a.getName(), texte(t.NomType()));
					assertEquals(nom, texte(t.ModuleOrigine().NomModule()));
					types++;
				}
				else if (a.getReturnType() == SyviFen.Exception.class)
				{
					SyviFen.Exception e = (SyviFen.Exception) a.invoke(null);
					assertEquals(a.getName(), texte(e.NomException()));
					assertEquals(nom, texte(e.ModuleOrigine().NomModule()));
					exceptions++;
				}
			}
			// NorviRio, AlreVo and TalveRia may declare no types or exceptions.
			assertTrue(nom, types + exceptions > 0 || nom.equals("NorviRio") || nom.equals("AlreVo") || nom.equals("TalveRia"));
			m.getMethod("Arreter").invoke(null);
		}
		assertEquals(MODULES.length, numeros.size());
	}

	/** Un objet fait par new n'a pas d'adresse : chaque classe a native repond AdresseInvalide, sans UnsatisfiedLinkError. */
	@Test
	public void chaqueClasseJoindLeNoyau() throws Throwable
	{
		int classes = 0;
		for (String nom : MODULES)
		{
			Class<?> m = Class.forName(nom + ".M" + nom);
			// Lists the module's package folder beside its compiled classes, so the module must be
			// loaded from a directory.
			File dossier = new File(new File(m.getProtectionDomain().getCodeSource().getLocation().toURI()), nom);
			for (String f : dossier.list())
			{
				if (!f.endsWith(".class"))
					continue;
				Class<?> c = Class.forName(nom + "." + f.replace(".class", ""));
				for (Method x : c.getDeclaredMethods())
					if (Modifier.isNative(x.getModifiers()) && !Modifier.isStatic(x.getModifiers())
							&& !x.getName().equals("finalize"))
					{
						try
						{
							// Every argument is null. The receiver was made by new and has no
							// kernel address, so the call must end in AdresseInvalide.
							x.invoke(c.getDeclaredConstructor().newInstance(), new Object[x.getParameterCount()]);
							fail(c.getName() + "." + x.getName());
						}
						catch (InvocationTargetException e)
						{
							assertEquals(c.getName(), "AdresseInvalide", ((UpsException) e.getCause()).NomException);
						}
						classes++;
						// One native method per class is enough, and 52 classes must have one.
						break;
					}
			}
		}
		assertEquals(52, classes);
	}

	@Test
	public void unEchecInterneNommeSaClasseEtSaMethode() throws Throwable
	{
		try
		{
			// Compare the ContrainteNonNulNonRespectee raised in EntrepotsTest.commutateurs under
			// immediate mode. Here the null argument raises ErreurInterne, whose message names
			// Entier.Additionner.
			MSyviFen.JavaInt2Entier(1).Additionner(null);
			fail();
		}
		catch (UpsException e)
		{
			assertEquals("ErreurInterne", e.NomException);
			assertEquals("SyviFen", e.ModuleOrigine);
			assertTrue(e.MessageErreur, e.MessageErreur.contains("Entier.Additionner"));
		}
	}
}
