/*
 * Output holder for the sortie argument of Role.LireQuotaAppel, pairing an int limit with a
 * double.
 */
package BribeVan.PRole;

public class LireQuotaAppel
{
	public int QuotaMaximal;
	public double QuotaProportionnel;
}
