/*
 * Output holder for the sortie argument of Role.LireQuotaMethodeObjet, pairing an int limit with a
 * double.
 */
package BribeVan.PRole;

public class LireQuotaMethodeObjet
{
	public int QuotaMaximal;
	public double QuotaProportionnel;
}
