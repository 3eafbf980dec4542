/*
 * Maps dimension resource names to IDs of the form 0x7F09xxxx, starting at tab_h, 2131296256
 * (entry 0). The values are lookup keys, not sizes; Resources.getDimension or
 * getDimensionPixelSize turns one into pixels for the current screen density.
 */
package ir.zalnetia.air_quality;

public final class R$dimen {
    public static final int axis_border_spacing = 2131296270;
    public static final int axis_dist_from_label = 2131296269;
    public static final int axis_thickness = 2131296272;
    public static final int axis_top_spacing = 2131296271;
    public static final int bar_spacing = 2131296276;
    public static final int button_w = 2131296262;
    public static final int default_gap = 2131296263;
    public static final int dot_region_radius = 2131296275;
    public static final int font_size = 2131296273;
    /**
     * fontsize (2131296261) and font_size (2131296273) are different entries, so the underscore
     * decides which size is read.
     */
    public static final int fontsize = 2131296261;
    public static final int grid_thickness = 2131296274;
    public static final int list_row_font_size = 2131296266;
    public static final int list_row_h_font_size = 2131296267;
    public static final int list_row_m_header_w = 2131296265;
    public static final int main_lable = 2131296278;
    public static final int margin_bottom = 2131296260;
    public static final int margin_left = 2131296257;
    public static final int margin_right = 2131296258;
    public static final int margin_top = 2131296259;
    public static final int padding_medium = 2131296264;
    public static final int page1_spinners_h = 2131296268;
    public static final int pages_lables_font_size = 2131296279;
    public static final int set_spacing = 2131296277;
    public static final int tab_h = 2131296256;
}
