/*
 * Lists the IDs of XML resources, of the form 0x7F05xxxx, which Resources.getXml parses.
 */
package ir.zalnetia.air_quality;

public final class R$xml {
    public static final int box_widget = 2131034112;
    public static final int setting = 2131034113;
    public static final int widget = 2131034114;
}
