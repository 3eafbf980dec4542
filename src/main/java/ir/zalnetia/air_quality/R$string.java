/*
 * Maps string resource names to IDs of the form 0x7F0Axxxx, from app_name at 2131361792 (entry 0)
 * to str_btn_chart at 2131361912 (entry 120). Code resolves one with Context.getString or passes
 * it to a setter such as TextView.setText(int), which loads the text for the current locale;
 * passing the ID to String.valueOf or a string concatenation yields its digits instead.
 */
package ir.zalnetia.air_quality;

public final class R$string {
    public static final int Conn_lost = 2131361894;
    /**
     * OK (2131361798) and ok (2131361908) are different entries; Java names are case-sensitive, so
     * each reads its own text.
     */
    public static final int OK = 2131361798;
    public static final int a1 = 2131361810;
    /**
     * a11, a22 and d66 are 2131361899, 2131361900 and 2131361901, far from a1, a2 and d6, while
     * a33 sits at 2131361813, between a3 and a4.
     */
    public static final int a11 = 2131361899;
    public static final int a2 = 2131361811;
    public static final int a22 = 2131361900;
    public static final int a3 = 2131361812;
    public static final int a33 = 2131361813;
    public static final int a4 = 2131361814;
    public static final int a5 = 2131361815;
    public static final int a6 = 2131361816;
    public static final int address = 2131361822;
    public static final int ala = 2131361828;
    public static final int already_registered = 2131361873;
    public static final int app_name = 2131361792;
    public static final int app_name_co = 2131361794;
    public static final int ch1 = 2131361904;
    public static final int ch2 = 2131361905;
    public static final int ch3 = 2131361906;
    public static final int check1 = 2131361890;
    public static final int check2 = 2131361891;
    public static final int co = 2131361857;
    public static final int co1 = 2131361863;
    public static final int d1 = 2131361841;
    public static final int d2 = 2131361842;
    public static final int d3 = 2131361843;
    public static final int d4 = 2131361844;
    public static final int d5 = 2131361845;
    public static final int d6 = 2131361846;
    public static final int d66 = 2131361901;
    public static final int d7 = 2131361847;
    public static final int d8 = 2131361848;
    public static final int d_pass = 2131361907;
    public static final int date = 2131361889;
    public static final int dialog1 = 2131361902;
    public static final int dialog2 = 2131361903;
    public static final int dialog_cancel = 2131361897;
    public static final int dialog_error = 2131361898;
    public static final int dialog_ok = 2131361896;
    public static final int dialog_title = 2131361895;
    public static final int download_ok = 2131361809;
    public static final int ds = 2131361802;
    public static final int errOnReadData = 2131361801;
    public static final int err_on_rec = 2131361823;
    public static final int error_config = 2131361872;
    /**
     * The gcm_ strings take the consecutive IDs 2131361874 to 2131361879, the server_ strings
     * 2131361880 to 2131361884 and the options_ strings 2131361885 to 2131361888, each group in
     * its own internal order rather than the order listed.
     */
    public static final int gcm_deleted = 2131361879;
    public static final int gcm_error = 2131361877;
    public static final int gcm_message = 2131361876;
    public static final int gcm_recoverable_error = 2131361878;
    public static final int gcm_registered = 2131361874;
    public static final int gcm_unregistered = 2131361875;
    public static final int h1 = 2131361853;
    public static final int hello_world = 2131361911;
    public static final int index_help = 2131361838;
    public static final int index_time = 2131361869;
    public static final int info_name = 2131361793;
    /**
     * lbl1 to lbl7 run from 2131361831 to 2131361837 one apart, so lbl1 + k is lbl(k+1) for k from
     * 0 to 6.
     */
    public static final int lbl1 = 2131361831;
    public static final int lbl2 = 2131361832;
    public static final int lbl3 = 2131361833;
    public static final int lbl4 = 2131361834;
    public static final int lbl5 = 2131361835;
    public static final int lbl6 = 2131361836;
    public static final int lbl7 = 2131361837;
    public static final int limit = 2131361825;
    public static final int malmas = 2131361893;
    public static final int menu_settings = 2131361870;
    public static final int must_fill = 2131361799;
    /**
     * no2 (2131361859) and no21 (2131361865) are separate entries: co, so2, no2, o3, pm25 and pm10
     * take 2131361857 to 2131361862, and co1, so21, no21, o31, pm101 and pm251 take 2131361863 to
     * 2131361868 in the same order.
     */
    public static final int no2 = 2131361859;
    public static final int no21 = 2131361865;
    public static final int no_ext_mem = 2131361824;
    public static final int no_internet = 2131361796;
    public static final int no_internet2 = 2131361797;
    public static final int o3 = 2131361860;
    public static final int o31 = 2131361866;
    public static final int offline = 2131361851;
    public static final int offline1 = 2131361855;
    public static final int ok = 2131361908;
    public static final int ondate = 2131361892;
    /**
     * online (2131361850) and online1 (2131361854), like offline (2131361851) and offline1
     * (2131361855), are distinct texts with distinct IDs.
     */
    public static final int online = 2131361850;
    public static final int online1 = 2131361854;
    public static final int options_clear = 2131361887;
    public static final int options_exit = 2131361888;
    public static final int options_register = 2131361885;
    public static final int options_unregister = 2131361886;
    public static final int pm10 = 2131361862;
    public static final int pm101 = 2131361867;
    public static final int pm25 = 2131361861;
    public static final int pm251 = 2131361868;
    public static final int region = 2131361852;
    public static final int s1 = 2131361817;
    public static final int s2 = 2131361818;
    public static final int select = 2131361795;
    public static final int server_register_error = 2131361883;
    public static final int server_registered = 2131361881;
    public static final int server_registering = 2131361880;
    public static final int server_unregister_error = 2131361884;
    public static final int server_unregistered = 2131361882;
    public static final int so2 = 2131361858;
    public static final int so21 = 2131361864;
    public static final int sss1 = 2131361839;
    public static final int sss2 = 2131361840;
    public static final int st_name = 2131361826;
    public static final int status = 2131361827;
    public static final int str_btn_chart = 2131361912;
    public static final int test1 = 2131361856;
    public static final int text = 2131361909;
    public static final int text1 = 2131361910;
    public static final int title_activity_main = 2131361871;
    public static final int today_lic = 2131361849;
    public static final int today_share = 2131361819;
    public static final int today_share_index = 2131361820;
    public static final int today_share_status = 2131361821;
    public static final int valid1 = 2131361829;
    public static final int valid2 = 2131361830;
    public static final int version = 2131361800;
    /**
     * w1, w2 and w3 are 2131361803 to 2131361805, and w11, w12 and w13 are 2131361806 to
     * 2131361808, so w1 + 3 is w11 here.
     */
    public static final int w1 = 2131361803;
    public static final int w11 = 2131361806;
    public static final int w12 = 2131361807;
    public static final int w13 = 2131361808;
    public static final int w2 = 2131361804;
    public static final int w3 = 2131361805;
}
