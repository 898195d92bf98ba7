package Noyau;

/** Ce que fait le noyau pour une methode native : rend une valeur du noyau, une valeur Java ou null. */
@FunctionalInterface
interface Operation
{
	Object faire(Contexte c) throws Throwable;
}
