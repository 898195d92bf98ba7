/*
 * Output holder for the sortie argument of Role.LireQuotaMethodeType, pairing an int limit with a
 * double.
 */
package BribeVan.PRole;

public class LireQuotaMethodeType
{
	public int QuotaMaximal;
	public double QuotaProportionnel;
}
