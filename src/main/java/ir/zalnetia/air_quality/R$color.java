/*
 * Maps color resource names to IDs of the form 0x7F08xxxx; main_actionbar, at 2131230720, is entry
 * 0. Each value names a color entry, not a color, so Resources.getColor or a ColorStateList lookup
 * must resolve it before it reaches a Paint or a setter that takes ARGB.
 */
package ir.zalnetia.air_quality;

/**
 * The fields are compile-time constants, so classes compiled against them keep the numbers inline,
 * and a value changed here reaches those classes only when they are recompiled.
 */
public final class R$color {
    public static final int actionbar = 2131230755;
    public static final int actionbarTab = 2131230756;
    public static final int actionbarTabDark = 2131230757;
    public static final int amber = 2131230758;
    public static final int bar_axis = 2131230730;
    public static final int bar_bg = 2131230731;
    public static final int bar_bgbar = 2131230733;
    public static final int bar_color = 2131230732;
    public static final int bar_fill1 = 2131230734;
    public static final int bar_fill2 = 2131230735;
    public static final int bar_fill3 = 2131230736;
    public static final int bar_fill4 = 2131230737;
    public static final int bar_fill5 = 2131230738;
    public static final int bar_fill6 = 2131230739;
    public static final int bar_grid = 2131230741;
    public static final int bar_highest = 2131230740;
    public static final int bar_lable = 2131230729;
    public static final int bar_tooltip = 2131230742;
    public static final int black = 2131230781;
    public static final int blue = 2131230771;
    public static final int blue2 = 2131230770;
    public static final int btn1 = 2131230745;
    public static final int btn10 = 2131230754;
    public static final int btn2 = 2131230746;
    public static final int btn3 = 2131230747;
    public static final int btn4 = 2131230748;
    public static final int btn5 = 2131230749;
    public static final int btn6 = 2131230750;
    public static final int btn7 = 2131230751;
    public static final int btn8 = 2131230752;
    public static final int btn9 = 2131230753;
    /**
     * The six chart_ colors take consecutive IDs 2131230785 to 2131230790, but in the order co,
     * so2, o3, no2, pm2_5, pm10, which is not the order they are listed in.
     */
    public static final int chart_co = 2131230785;
    public static final int chart_no2 = 2131230788;
    public static final int chart_o3 = 2131230787;
    public static final int chart_pm10 = 2131230790;
    public static final int chart_pm2_5 = 2131230789;
    public static final int chart_so2 = 2131230786;
    public static final int cyan = 2131230765;
    public static final int darkblue = 2131230776;
    public static final int darkgreen = 2131230778;
    public static final int darkorange = 2131230779;
    public static final int darkpurple = 2131230777;
    public static final int darkred = 2131230780;
    public static final int gray = 2131230782;
    public static final int gray10 = 2131230762;
    public static final int gray2 = 2131230783;
    public static final int gray_ala = 2131230784;
    /**
     * The name green also appears in R$drawable, with the value 2130837570; the two IDs differ in
     * the type byte (0x08 here, 0x02 there) and cannot stand in for each other.
     */
    public static final int green = 2131230773;
    public static final int lime = 2131230763;
    public static final int line_tooltip = 2131230769;
    public static final int list_row = 2131230761;
    public static final int magenta = 2131230766;
    public static final int main = 2131230722;
    public static final int main_actionbar = 2131230720;
    public static final int main_dark = 2131230724;
    public static final int main_dark_font = 2131230725;
    public static final int main_gray = 2131230723;
    public static final int main_tabnbar = 2131230721;
    public static final int orange = 2131230774;
    public static final int orange16 = 2131230768;
    public static final int orange8 = 2131230767;
    public static final int purple = 2131230772;
    /**
     * Passing this ID straight to an ARGB setter paints the ID itself: 2131230775 is 0x7F080037,
     * which reads as alpha 0x7F, red 0x08, green 0 and blue 0x37, a half-transparent dark blue
     * rather than red.
     */
    public static final int red = 2131230775;
    public static final int teal = 2131230764;
    public static final int text = 2131230743;
    public static final int tog_dark = 2131230727;
    public static final int tog_light = 2131230726;
    public static final int top_dark = 2131230728;
    public static final int trans = 2131230744;
    public static final int white = 2131230759;
    public static final int white50 = 2131230760;
}
