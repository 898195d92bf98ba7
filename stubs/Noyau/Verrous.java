package Noyau;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Les verrous du noyau, par nom : ceux des Synchronisation. */
final class Verrous
{
	static final Map<String, Valeur> verrous = new ConcurrentHashMap<>();

	private Verrous()
	{
	}

	static int total()
	{
		return verrous.size();
	}

	static int poses()
	{
		return 0;
	}
}
