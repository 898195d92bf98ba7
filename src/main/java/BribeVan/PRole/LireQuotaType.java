/*
 * Output holder for the sortie argument of Role.LireQuotaType, pairing an int limit with a double.
 */
package BribeVan.PRole;

public class LireQuotaType
{
	public int QuotaMaximal;
	public double QuotaProportionnel;
}
