/*
 * Holds the ID of the display_gi menu resource, for inflating through a MenuInflater.
 */
package ir.zalnetia.air_quality;

public final class R$menu {
    public static final int display_gi = 2131492864;
}
