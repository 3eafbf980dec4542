/*
 * Maps view ID names to integers of the form 0x7F0Dxxxx, from horizontal at 2131558400 (entry 0)
 * to action_settings at 2131558667 (entry 267). A view carries one of these as its ID, and
 * findViewById and View.getId are compared against it. Unlike R$drawable, the listed order is not
 * numeric order, so neighbours in this list often do not have neighbouring values.
 */
package ir.zalnetia.air_quality;

/**
 * Because these values are compile-time constants, a switch over View.getId() can use them as case
 * labels.
 */
public final class R$id {
    public static final int Image_aqi = 2131558434;
    public static final int Image_faqi1 = 2131558455;
    public static final int Image_faqi2 = 2131558452;
    /**
     * Image_w2 (2131558446), Image_w22 (2131558443), Image_w29 (2131558466) and Image_w229
     * (2131558461) are four separate views; the digit strings are parts of names, not numbers, and
     * map to unrelated values.
     */
    public static final int Image_w2 = 2131558446;
    public static final int Image_w22 = 2131558443;
    public static final int Image_w229 = 2131558461;
    public static final int Image_w29 = 2131558466;
    public static final int Image_w99 = 2131558462;
    public static final int REl_1 = 2131558521;
    public static final int REl_2 = 2131558475;
    /**
     * action_settings holds the highest value in this table, 2131558667 (entry 267), one above
     * words at 2131558666.
     */
    public static final int action_settings = 2131558667;
    public static final int actoin_bar_title = 2131558418;
    public static final int ala_activity_txt1 = 2131558468;
    public static final int ala_info_activity_txt1 = 2131558472;
    /**
     * alignBounds, alignMargins, horizontal, vertical and the placement names bottom, center,
     * center_horizontal, center_vertical, clip_horizontal, clip_vertical, end, fill,
     * fill_horizontal, fill_vertical, left, right, start and top hold 2131558400 to 2131558417,
     * below every other ID here.
     */
    public static final int alignBounds = 2131558402;
    public static final int alignMargins = 2131558403;
    public static final int api = 2131558633;
    public static final int bottom = 2131558404;
    public static final int btn_chart = 2131558426;
    public static final int button = 2131558429;
    public static final int button2 = 2131558430;
    /**
     * The six button_ IDs cover 2131558613 to 2131558618 in the order pm2_5, pm10, no2, co, so2,
     * o3, so any lookup by position follows that order, not the alphabetical order shown.
     */
    public static final int button_co = 2131558616;
    public static final int button_no2 = 2131558615;
    public static final int button_o3 = 2131558618;
    public static final int button_pm10 = 2131558614;
    public static final int button_pm2_5 = 2131558613;
    public static final int button_so2 = 2131558617;
    public static final int center = 2131558405;
    public static final int center_horizontal = 2131558406;
    public static final int center_vertical = 2131558407;
    /**
     * chart is 2131558581 and chart2 to chart6 run from 2131558582 to 2131558586, but chart1 is
     * 2131558611, so chartN cannot be computed as chart + N; fetch each view through its own
     * constant.
     */
    public static final int chart = 2131558581;
    public static final int chart1 = 2131558611;
    public static final int chart2 = 2131558582;
    public static final int chart3 = 2131558583;
    public static final int chart4 = 2131558584;
    public static final int chart5 = 2131558585;
    public static final int chart6 = 2131558586;
    public static final int clip_horizontal = 2131558408;
    public static final int clip_vertical = 2131558409;
    public static final int cload = 2131558631;
    public static final int data_frag_chk = 2131558556;
    public static final int data_frag_chk_box = 2131558557;
    public static final int data_frag_img = 2131558553;
    public static final int data_frag_img2 = 2131558555;
    public static final int data_frag_node = 2131558554;
    public static final int data_frag_station = 2131558498;
    public static final int data_frag_subject = 2131558552;
    /**
     * data_frag_t1 is 2131558540; data_frag_t2 to t7 then take the odd values 2131558541 to
     * 2131558551, while main_fragment_title1 to title5 take the even values 2131558542 to
     * 2131558550 between them, so neither series is consecutive.
     */
    public static final int data_frag_t1 = 2131558540;
    public static final int data_frag_t2 = 2131558541;
    public static final int data_frag_t3 = 2131558543;
    public static final int data_frag_t4 = 2131558545;
    public static final int data_frag_t5 = 2131558547;
    public static final int data_frag_t6 = 2131558549;
    public static final int data_frag_t7 = 2131558551;
    public static final int data_frag_title = 2131558499;
    public static final int ddvd = 2131558491;
    public static final int ddve = 2131558566;
    public static final int dffv = 2131558419;
    /**
     * dialog_count1 and dialog_count2 are 2131558421 and 2131558423, with linearLayout_dialog1 and
     * linearLayout_dialog2 at 2131558420 and 2131558422 between them.
     */
    public static final int dialog_count1 = 2131558421;
    public static final int dialog_count2 = 2131558423;
    public static final int dialog_fragment_desc = 2131558515;
    public static final int dialog_fragment_st_type = 2131558500;
    public static final int end = 2131558410;
    public static final int exp_list_header_img = 2131558516;
    public static final int fill = 2131558411;
    public static final int fill_horizontal = 2131558412;
    public static final int fill_vertical = 2131558413;
    public static final int grid_row_aqi = 2131558477;
    public static final int grid_row_aqi_date = 2131558483;
    public static final int grid_row_aqi_desc = 2131558480;
    public static final int grid_row_aqi_img = 2131558476;
    public static final int grid_row_aqi_time = 2131558484;
    public static final int grid_row_date = 2131558501;
    public static final int grid_row_info = 2131558478;
    public static final int grid_row_online = 2131558523;
    public static final int grid_row_st_type = 2131558522;
    public static final int grid_row_station = 2131558479;
    public static final int gtoday_fragment_aqi = 2131558653;
    public static final int help_activity_btn_start = 2131558471;
    public static final int help_frag_chk = 2131558537;
    public static final int help_frag_chk_box = 2131558538;
    public static final int help_frag_img = 2131558527;
    public static final int help_frag_img2 = 2131558536;
    public static final int help_frag_node = 2131558535;
    public static final int help_frag_subject = 2131558526;
    /**
     * help_frag_t1 and t2 are 2131558524 and 2131558525; help_frag_subject and help_frag_img take
     * 2131558526 and 2131558527, and help_frag_t3 to t9 resume at 2131558528 to 2131558534, so
     * help_frag_t3 is t1 + 4, not t1 + 2.
     */
    public static final int help_frag_t1 = 2131558524;
    public static final int help_frag_t2 = 2131558525;
    public static final int help_frag_t3 = 2131558528;
    public static final int help_frag_t4 = 2131558529;
    public static final int help_frag_t5 = 2131558530;
    public static final int help_frag_t6 = 2131558531;
    public static final int help_frag_t7 = 2131558532;
    public static final int help_frag_t8 = 2131558533;
    public static final int help_frag_t9 = 2131558534;
    public static final int horizontal = 2131558400;
    /**
     * imageView (2131558569) and imageview (2131558425) differ only in the case of one letter and
     * name different views.
     */
    public static final int imageView = 2131558569;
    public static final int imageView2 = 2131558571;
    public static final int image_aparat = 2131558490;
    public static final int image_fragment_pie = 2131558558;
    public static final int image_instagram = 2131558489;
    public static final int image_telegram = 2131558488;
    public static final int imagebutton = 2131558424;
    public static final int imageview = 2131558425;
    public static final int info_activity_back = 2131558492;
    /**
     * info_activity_ray is 2131558496, but info_activity_ray2 and ray3 are 2131558564 and
     * 2131558565, far from it, while info_activity_txt4 (2131558561) is numbered below txt1
     * (2131558562).
     */
    public static final int info_activity_ray = 2131558496;
    public static final int info_activity_ray2 = 2131558564;
    public static final int info_activity_ray3 = 2131558565;
    public static final int info_activity_txt1 = 2131558562;
    public static final int info_activity_txt2 = 2131558563;
    public static final int info_activity_txt4 = 2131558561;
    public static final int info_activity_txt_title = 2131558559;
    public static final int last_chart = 2131558570;
    public static final int last_fragment_1 = 2131558572;
    public static final int last_fragment_chart1 = 2131558573;
    public static final int last_fragment_date = 2131558568;
    public static final int last_fragment_date_txt = 2131558574;
    public static final int last_fragment_title = 2131558567;
    public static final int layout_close = 2131558428;
    public static final int lblListHeader = 2131558517;
    public static final int lblListItem = 2131558518;
    public static final int left = 2131558414;
    public static final int li43 = 2131558648;
    public static final int line = 2131558481;
    public static final int linearLayout19 = 2131558450;
    public static final int linearLayout2 = 2131558635;
    public static final int linearLayout3 = 2131558438;
    public static final int linearLayout39 = 2131558456;
    public static final int linearLayout4 = 2131558433;
    public static final int linearLayout49 = 2131558449;
    public static final int linearLayout5 = 2131558596;
    public static final int linearLayout59 = 2131558453;
    public static final int linearLayout6 = 2131558590;
    public static final int linearLayout_dialog1 = 2131558420;
    public static final int linearLayout_dialog2 = 2131558422;
    public static final int list = 2131558473;
    public static final int list_row_aqi = 2131558576;
    public static final int list_row_info = 2131558577;
    public static final int list_row_station = 2131558575;
    public static final int llslsd = 2131558497;
    public static final int lock_screen_img = 2131558578;
    public static final int lvExp = 2131558469;
    public static final int main_activity_img = 2131558493;
    public static final int main_activity_info = 2131558588;
    public static final int main_activity_reload = 2131558494;
    public static final int main_activity_share = 2131558589;
    public static final int main_activity_viewpager = 2131558587;
    public static final int main_activity_web = 2131558495;
    public static final int main_fragment_aqi = 2131558598;
    public static final int main_fragment_circle = 2131558593;
    public static final int main_fragment_co = 2131558514;
    public static final int main_fragment_date = 2131558591;
    public static final int main_fragment_date_lable = 2131558592;
    public static final int main_fragment_index = 2131558595;
    public static final int main_fragment_index2 = 2131558594;
    /**
     * main_fragment_lbl1 to lbl6 are consecutive, 2131558503 to 2131558508, so in this table lbl1
     * + k is lbl(k+1) for k from 0 to 5.
     */
    public static final int main_fragment_lbl1 = 2131558503;
    public static final int main_fragment_lbl2 = 2131558504;
    public static final int main_fragment_lbl3 = 2131558505;
    public static final int main_fragment_lbl4 = 2131558506;
    public static final int main_fragment_lbl5 = 2131558507;
    public static final int main_fragment_lbl6 = 2131558508;
    public static final int main_fragment_message = 2131558502;
    /**
     * main_fragment_message (2131558502) and main_fragment_messagee (2131558600) are separate
     * views; the doubled e selects the second.
     */
    public static final int main_fragment_messagee = 2131558600;
    /**
     * The main_fragment_ IDs from 2131558509 to 2131558514 go pm25, pm10, no2, so2, o3, co, an
     * order that differs from the button_ series, where so2 follows co.
     */
    public static final int main_fragment_no2 = 2131558511;
    public static final int main_fragment_o3 = 2131558513;
    public static final int main_fragment_percent = 2131558597;
    public static final int main_fragment_pm10 = 2131558510;
    public static final int main_fragment_pm25 = 2131558509;
    public static final int main_fragment_so2 = 2131558512;
    public static final int main_fragment_title1 = 2131558542;
    public static final int main_fragment_title2 = 2131558544;
    public static final int main_fragment_title3 = 2131558546;
    public static final int main_fragment_title4 = 2131558548;
    public static final int main_fragment_title5 = 2131558550;
    public static final int main_fragment_title8 = 2131558638;
    public static final int main_fragment_txt = 2131558599;
    public static final int map_fragment_title1 = 2131558607;
    public static final int notify_activity_banner = 2131558619;
    public static final int notify_activity_text = 2131558620;
    public static final int notify_activity_text_bolton = 2131558621;
    public static final int notify_activity_title = 2131558622;
    public static final int page2_bar_chart = 2131558660;
    /**
     * page2_fragment_2 (2131558649) is numbered below page2_fragment_1 (2131558659), and
     * toggleButton2 (2131558609) below toggleButton1 (2131558610), so digit suffixes carry no
     * ordering.
     */
    public static final int page2_fragment_1 = 2131558659;
    public static final int page2_fragment_2 = 2131558649;
    public static final int page2_fragment_date = 2131558654;
    public static final int page2_fragment_online = 2131558656;
    public static final int page2_fragment_validate = 2131558655;
    public static final int page2_spinner = 2131558652;
    /**
     * This ray_activity is a view ID (2131558623); R$layout.ray_activity (2130903073) is a layout
     * with the same name, and the two are not interchangeable: setContentView takes the layout one
     * and findViewById the view one.
     */
    public static final int ray_activity = 2131558623;
    public static final int ray_activity_txt_title4 = 2131558486;
    public static final int ray_activity_txt_title7 = 2131558485;
    public static final int ray_activity_txt_title9 = 2131558487;
    public static final int relativeLayout = 2131558470;
    public static final int relativeLayout1 = 2131558634;
    public static final int relativeLayout2 = 2131558539;
    public static final int relativeLayout3 = 2131558457;
    public static final int relativeLayout4 = 2131558439;
    public static final int right = 2131558415;
    public static final int rlayout = 2131558427;
    public static final int sc1 = 2131558560;
    public static final int sl = 2131558482;
    /**
     * slg and cload also name drawables in R$drawable; these view IDs (2131558632 and 2131558631)
     * share only the name with them.
     */
    public static final int slg = 2131558632;
    public static final int spinner1 = 2131558579;
    public static final int spinner2 = 2131558580;
    public static final int spinnerImages = 2131558630;
    public static final int spinnerTextView = 2131558629;
    public static final int spinner_item_text1 = 2131558628;
    public static final int start = 2131558416;
    public static final int start_activity_start = 2131558639;
    public static final int stations_fragment_grid = 2131558643;
    public static final int stations_fragment_rg = 2131558608;
    public static final int stations_fragment_title = 2131558642;
    public static final int t1 = 2131558440;
    public static final int t11 = 2131558441;
    public static final int t2 = 2131558458;
    public static final int t22 = 2131558459;
    public static final int tableRow1 = 2131558612;
    public static final int tehran_map = 2131558520;
    /**
     * textView (2131558467), textView1 (2131558636), textview1 (2131558601) and textView11
     * (2131558464) are distinct fields; the case of the v and the trailing digits each pick a
     * different view.
     */
    public static final int textView = 2131558467;
    public static final int textView1 = 2131558636;
    public static final int textView11 = 2131558464;
    public static final int textView111 = 2131558445;
    public static final int textView2 = 2131558637;
    public static final int text_CurrentTemp = 2131558444;
    public static final int text_CurrentWind = 2131558442;
    public static final int text_ForeCastTempMax = 2131558465;
    public static final int text_ForeCastTempMin = 2131558463;
    public static final int text_ForeCastWind = 2131558460;
    public static final int text_a = 2131558435;
    public static final int text_d = 2131558436;
    public static final int text_fragment_banner = 2131558645;
    public static final int text_fragment_title = 2131558644;
    public static final int text_fragment_txt1 = 2131558646;
    public static final int text_v = 2131558437;
    public static final int text_w1 = 2131558431;
    public static final int text_w19 = 2131558447;
    public static final int text_w29 = 2131558451;
    public static final int text_w39 = 2131558454;
    public static final int text_w80 = 2131558519;
    /**
     * textview1 to textview6 are 2131558601 to 2131558606, one apart and in order.
     */
    public static final int textview1 = 2131558601;
    public static final int textview2 = 2131558602;
    public static final int textview3 = 2131558603;
    public static final int textview4 = 2131558604;
    public static final int textview5 = 2131558605;
    public static final int textview6 = 2131558606;
    /**
     * today_bar_chart and today_down are 2131558640 and 2131558641; the today_fragment_ IDs are
     * spread from 2131558647 to 2131558658, with gtoday_fragment_aqi (2131558653) numbered among
     * them even though its name starts with g.
     */
    public static final int today_bar_chart = 2131558640;
    public static final int today_down = 2131558641;
    public static final int today_fragment_info = 2131558657;
    public static final int today_fragment_region = 2131558658;
    public static final int today_fragment_station = 2131558650;
    public static final int today_fragment_station_txt = 2131558651;
    public static final int today_fragment_title = 2131558647;
    public static final int toggleButton1 = 2131558610;
    public static final int toggleButton2 = 2131558609;
    public static final int top = 2131558417;
    public static final int total_lay = 2131558474;
    public static final int vertical = 2131558401;
    public static final int view_w1 = 2131558432;
    public static final int view_w19 = 2131558448;
    public static final int webviw_activity_web = 2131558661;
    /**
     * widget_title, widget_rel1, widget_title_name and widget_title_aqi are 2131558662 to
     * 2131558665, and widget_row_lay, widget_row_name, widget_row_img and widget_row_aqi take
     * 2131558624 to 2131558627, each series in that order.
     */
    public static final int widget_rel1 = 2131558663;
    public static final int widget_row_aqi = 2131558627;
    public static final int widget_row_img = 2131558626;
    public static final int widget_row_lay = 2131558624;
    public static final int widget_row_name = 2131558625;
    public static final int widget_title = 2131558662;
    public static final int widget_title_aqi = 2131558665;
    public static final int widget_title_name = 2131558664;
    public static final int words = 2131558666;
}
