/*
 * Lists the IDs of raw resource files, which Resources.openRawResource opens as streams.
 */
package ir.zalnetia.air_quality;

public final class R$raw {
    public static final int anim1 = 2131099648;
    public static final int anim2 = 2131099649;
    public static final int onlinegif = 2131099650;
}
