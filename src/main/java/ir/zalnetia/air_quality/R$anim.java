/*
 * Maps animation resource names to integer IDs of the form 0x7F04xxxx, the handles that
 * AnimationUtils.loadAnimation takes.
 */
package ir.zalnetia.air_quality;

public final class R$anim {
    public static final int fadein = 2130968576;
    public static final int fadeout = 2130968577;
    public static final int movein = 2130968578;
    public static final int movein_down = 2130968579;
    public static final int moveout = 2130968580;
    public static final int rotate = 2130968581;
}
