/*
 * Maps layout resource names to IDs of the form 0x7F03xxxx, rising by one in the listed order from
 * actionbar_layout at 2130903040 (entry 0) to widget at 2130903086 (entry 46). An Activity passes
 * one of these to setContentView, or LayoutInflater.inflate takes one to build a view tree; the
 * views inside are then found through R$id constants.
 */
package ir.zalnetia.air_quality;

public final class R$layout {
    public static final int actionbar_layout = 2130903040;
    public static final int activity_display_gif = 2130903041;
    public static final int activity_main2 = 2130903042;
    public static final int activity_my_dialog3_fragmenet = 2130903043;
    public static final int activity_my_dialog_fragment = 2130903044;
    public static final int alayandeh_activity = 2130903045;
    public static final int alayandeh_info_activity = 2130903046;
    public static final int box_widget = 2130903047;
    public static final int circular_tooltip = 2130903048;
    public static final int control_activity = 2130903049;
    public static final int dialog_fragment = 2130903050;
    public static final int exp_list_header = 2130903051;
    public static final int exp_list_row = 2130903052;
    public static final int forecast_fragment = 2130903053;
    public static final int grid_map_fragment = 2130903054;
    public static final int grid_row_item = 2130903055;
    public static final int help_activity = 2130903056;
    /**
     * help_activity (2130903056) and help_activity_2 (2130903057) are separate layouts with
     * neighbouring IDs.
     */
    public static final int help_activity_2 = 2130903057;
    public static final int help_fragment = 2130903058;
    public static final int image_fragment = 2130903059;
    public static final int info_activity = 2130903060;
    public static final int last_fragment = 2130903061;
    public static final int last_fragment2 = 2130903062;
    public static final int list_row_item = 2130903063;
    public static final int lock_screen = 2130903064;
    /**
     * main (2130903065), main_activity (2130903066) and main_fragment (2130903067) are adjacent
     * entries; picking the wrong one still compiles and inflates a different tree.
     */
    public static final int main = 2130903065;
    public static final int main_activity = 2130903066;
    public static final int main_fragment = 2130903067;
    public static final int main_fragment2 = 2130903068;
    public static final int management2_activity = 2130903069;
    public static final int map_fragment = 2130903070;
    public static final int new_activity = 2130903071;
    public static final int notify_activity = 2130903072;
    public static final int ray_activity = 2130903073;
    public static final int row = 2130903074;
    public static final int spinner_item = 2130903075;
    public static final int spinner_value_layout = 2130903076;
    public static final int spinner_value_layout2 = 2130903077;
    public static final int splash_activity = 2130903078;
    public static final int start_activity = 2130903079;
    public static final int station_dialog_fragment = 2130903080;
    public static final int stations_fragment = 2130903081;
    public static final int text_fragment = 2130903082;
    public static final int today_fragment = 2130903083;
    public static final int today_fragment2 = 2130903084;
    public static final int webview_activity = 2130903085;
    /**
     * widget (2130903086) shares its name with R$xml.widget (2131034114) and R$drawable.widget
     * (2130837665); only this ID inflates as a layout.
     */
    public static final int widget = 2130903086;
}
