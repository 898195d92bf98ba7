/*
 * Output holder for the sortie argument of Role.LireQuotaObjet, pairing an int limit with a
 * double.
 */
package BribeVan.PRole;

public class LireQuotaObjet
{
	public int QuotaMaximal;
	public double QuotaProportionnel;
}
