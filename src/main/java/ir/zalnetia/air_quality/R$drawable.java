/*
 * Maps drawable resource names to IDs of the form 0x7F02xxxx. Here the values rise by one in the
 * listed order, from actionbar at 2130837504 (entry 0) to yellow_bil at 2130837670 (entry 166).
 * Code passes these IDs to setImageResource, setBackgroundResource or Resources.getDrawable to get
 * the image or shape.
 */
package ir.zalnetia.air_quality;

/**
 * The fields are compile-time constants, so referencing code holds its own copies of the numbers,
 * and an edit here takes effect only in classes compiled afterwards.
 */
public final class R$drawable {
    public static final int actionbar = 2130837504;
    public static final int aparat_icon = 2130837505;
    public static final int api = 2130837506;
    public static final int aqi = 2130837507;
    /**
     * aqi0 to aqi5 are 2130837508 to 2130837513, so in this table aqi0 + n equals the field aqiN
     * for n from 0 to 5; faqi0 to faqi5 (2130837552 to 2130837557) follow the same pattern.
     */
    public static final int aqi0 = 2130837508;
    public static final int aqi1 = 2130837509;
    public static final int aqi2 = 2130837510;
    public static final int aqi3 = 2130837511;
    public static final int aqi4 = 2130837512;
    public static final int aqi5 = 2130837513;
    public static final int arm = 2130837514;
    public static final int background = 2130837515;
    public static final int banner = 2130837516;
    public static final int bar_color = 2130837517;
    public static final int barchasb1 = 2130837518;
    public static final int barchasb2 = 2130837519;
    public static final int basic_back = 2130837520;
    public static final int basic_clock = 2130837521;
    public static final int basic_clockwise = 2130837522;
    public static final int basic_geolocalize = 2130837523;
    public static final int basic_gunsight = 2130837524;
    public static final int basic_info = 2130837525;
    public static final int basic_question = 2130837526;
    public static final int basic_ray = 2130837527;
    public static final int basic_share = 2130837528;
    public static final int basic_target = 2130837529;
    public static final int basic_world = 2130837530;
    public static final int bell = 2130837531;
    public static final int border = 2130837532;
    public static final int box_widget = 2130837533;
    public static final int bright = 2130837534;
    public static final int brown = 2130837535;
    public static final int brown_bil = 2130837536;
    public static final int ch = 2130837537;
    public static final int check = 2130837538;
    /**
     * circle, circle2 and circles are 2130837539, 2130837540 and 2130837541; a one-letter slip in
     * the name silently picks a neighbouring image, because all three compile.
     */
    public static final int circle = 2130837539;
    public static final int circle2 = 2130837540;
    public static final int circles = 2130837541;
    public static final int cl = 2130837542;
    public static final int cl2 = 2130837543;
    public static final int cload = 2130837544;
    public static final int co = 2130837545;
    public static final int co_c = 2130837546;
    public static final int co_g = 2130837547;
    public static final int delete = 2130837548;
    public static final int delete2 = 2130837549;
    public static final int dialog2 = 2130837550;
    public static final int dialog_now = 2130837551;
    public static final int faqi0 = 2130837552;
    public static final int faqi1 = 2130837553;
    public static final int faqi2 = 2130837554;
    public static final int faqi3 = 2130837555;
    public static final int faqi4 = 2130837556;
    public static final int faqi5 = 2130837557;
    /**
     * fill_01 to fill_06 run from 2130837558 to 2130837563, one apart, so fill_01 + 2 equals
     * fill_03 in this numbering.
     */
    public static final int fill_01 = 2130837558;
    public static final int fill_02 = 2130837559;
    public static final int fill_03 = 2130837560;
    public static final int fill_04 = 2130837561;
    public static final int fill_05 = 2130837562;
    public static final int fill_06 = 2130837563;
    public static final int forcast = 2130837564;
    public static final int frame = 2130837565;
    public static final int grad = 2130837566;
    public static final int grad_main = 2130837567;
    public static final int grad_main_round = 2130837568;
    public static final int grade = 2130837569;
    public static final int green = 2130837570;
    public static final int green_bil = 2130837571;
    public static final int guide = 2130837572;
    public static final int guide2 = 2130837573;
    public static final int help = 2130837574;
    public static final int home = 2130837575;
    /**
     * ic_launcher (2130837576) and ic_launcher_ (2130837577) differ only by the trailing
     * underscore and name two separate images.
     */
    public static final int ic_launcher = 2130837576;
    public static final int ic_launcher_ = 2130837577;
    public static final int images = 2130837578;
    public static final int index1 = 2130837579;
    public static final int index2 = 2130837580;
    public static final int instagram = 2130837581;
    public static final int k_co = 2130837582;
    public static final int k_no2 = 2130837583;
    public static final int k_o3 = 2130837584;
    public static final int k_pm10 = 2130837585;
    public static final int k_pm25 = 2130837586;
    public static final int k_so2 = 2130837587;
    public static final int lastweek = 2130837588;
    public static final int load = 2130837589;
    public static final int logoasli = 2130837590;
    public static final int logoasli_w = 2130837591;
    public static final int map = 2130837592;
    public static final int map1 = 2130837593;
    public static final int map2 = 2130837594;
    public static final int map3 = 2130837595;
    public static final int maps = 2130837596;
    /**
     * marker0 and marker1 are 2130837597 and 2130837598, so marker0 + 1 is marker1 here; choosing
     * a marker by adding a flag to marker0 depends on this adjacency.
     */
    public static final int marker0 = 2130837597;
    public static final int marker1 = 2130837598;
    /**
     * Names ending in _c, _g or an extra digit, such as no2_c, no2_g and no2_2, are separate
     * entries with their own IDs, so choosing a variant means choosing a different constant.
     */
    public static final int no2 = 2130837599;
    public static final int no2_2 = 2130837600;
    public static final int no2_c = 2130837601;
    public static final int no2_g = 2130837602;
    /**
     * notifiy (2130837603) and notify (2130837604) are both entries, and the spelling used decides
     * which image loads.
     */
    public static final int notifiy = 2130837603;
    public static final int notify = 2130837604;
    public static final int o3 = 2130837605;
    public static final int o3_3 = 2130837606;
    public static final int o3_c = 2130837607;
    public static final int o3_g = 2130837608;
    public static final int online_gif = 2130837609;
    public static final int orange = 2130837610;
    public static final int orange_bil = 2130837611;
    public static final int pm10 = 2130837612;
    public static final int pm10_c = 2130837613;
    public static final int pm10_g = 2130837614;
    /**
     * In this list the digit 5 sorts before the underscore, so pm25 and pm25_text (2130837615 and
     * 2130837616) come before pm2_5_c and pm2_5_g (2130837617 and 2130837618).
     */
    public static final int pm25 = 2130837615;
    public static final int pm25_text = 2130837616;
    public static final int pm2_5_c = 2130837617;
    public static final int pm2_5_g = 2130837618;
    public static final int pm3 = 2130837619;
    public static final int pm4 = 2130837620;
    public static final int pm5 = 2130837621;
    public static final int pm6 = 2130837622;
    public static final int purple = 2130837623;
    public static final int purple_bil = 2130837624;
    public static final int ray = 2130837625;
    public static final int red = 2130837626;
    public static final int red_bil = 2130837627;
    public static final int shad = 2130837628;
    public static final int shad2 = 2130837629;
    public static final int shahr = 2130837630;
    public static final int simplenexus = 2130837631;
    /**
     * slg also names a view in R$id (2131558632); this drawable ID (2130837632) differs in the
     * type byte, so it does not match that view where a view ID is expected.
     */
    public static final int slg = 2130837632;
    public static final int so2 = 2130837633;
    public static final int so2_2 = 2130837634;
    public static final int so2_3 = 2130837635;
    public static final int so2_c = 2130837636;
    public static final int so2_g = 2130837637;
    public static final int so2_text = 2130837638;
    public static final int spinner_back = 2130837639;
    public static final int splash = 2130837640;
    public static final int station = 2130837641;
    public static final int sun = 2130837642;
    public static final int t_logo = 2130837643;
    public static final int tehranmap = 2130837644;
    public static final int temperature = 2130837645;
    public static final int tempmax = 2130837646;
    public static final int tempmin = 2130837647;
    public static final int tempmin_min = 2130837648;
    /**
     * test, test2, test3, test5, test6 and test7 hold the consecutive IDs 2130837649 to
     * 2130837654, so the digit in a name is not an offset: test5 is test + 3.
     */
    public static final int test = 2130837649;
    public static final int test2 = 2130837650;
    public static final int test3 = 2130837651;
    public static final int test5 = 2130837652;
    public static final int test6 = 2130837653;
    public static final int test7 = 2130837654;
    public static final int title1 = 2130837655;
    public static final int title2 = 2130837656;
    public static final int title3 = 2130837657;
    public static final int today = 2130837658;
    public static final int toggle_off = 2130837659;
    public static final int toggle_on = 2130837660;
    public static final int toggle_selector = 2130837661;
    public static final int uncheck = 2130837662;
    public static final int w_logo = 2130837663;
    public static final int wethear = 2130837664;
    public static final int widget = 2130837665;
    public static final int widget_pre = 2130837666;
    public static final int widget_round = 2130837667;
    public static final int wind1 = 2130837668;
    public static final int yellow = 2130837669;
    public static final int yellow_bil = 2130837670;
}
