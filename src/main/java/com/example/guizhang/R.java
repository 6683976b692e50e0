package com.example.guizhang;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int gj1 = 2131165285;
        public static final int gj2 = 2131165286;
        public static final int ic_launcher_background = 2131165289;
        public static final int ic_launcher_foreground = 2131165290;
        public static final int jp22 = 2131165298;
        public static final int k11 = 2131165299;
        public static final int k20 = 2131165300;
        public static final int pj10 = 2131165342;
        public static final int sy11 = 2131165343;
        public static final int sy17 = 2131165344;
        public static final int sy6 = 2131165345;
        public static final int y8 = 2131165350;

        private drawable() {
        }
    }

    public static final class id {
        public static final int Version1 = 2131230734;
        public static final int banben = 2131230808;
        public static final int biaoti = 2131230814;
        public static final int button = 2131230821;
        public static final int button1 = 2131230822;
        public static final int button11 = 2131230823;
        public static final int button12 = 2131230824;
        public static final int button2 = 2131230825;
        public static final int button3 = 2131230826;
        public static final int buttonGZ_query = 2131230827;
        public static final int button_word = 2131230829;
        public static final int c1 = 2131230830;
        public static final int c2 = 2131230831;
        public static final int c3 = 2131230832;
        public static final int countdown_text = 2131230868;
        public static final int end = 2131230909;
        public static final int id_progress = 2131230945;
        public static final int imageView = 2131230950;
        public static final int imageurl = 2131230951;
        public static final int jie = 2131230963;
        public static final int key_seek = 2131230966;
        public static final int layout1 = 2131230969;
        public static final int linearLayout = 2131230976;
        public static final int linear_layout = 2131230977;
        public static final int list1 = 2131230978;
        public static final int listview_onlyjie = 2131230981;
        public static final int listview_onlyzhang = 2131230982;
        public static final int listview_r = 2131230983;
        public static final int listview_t = 2131230984;
        public static final int ly11 = 2131230985;
        public static final int menu_item1 = 2131231008;
        public static final int menu_item2 = 2131231009;
        public static final int menu_item3 = 2131231010;
        public static final int mes = 2131231011;
        public static final int message = 2131231012;
        public static final int name_gz = 2131231046;
        public static final int new_guizhang = 2131231057;
        public static final int nr_new = 2131231066;
        public static final int nry = 2131231067;
        public static final int num = 2131231068;
        public static final int password = 2131231081;
        public static final int photo_id = 2131231087;
        public static final int privacy_policy_checkbox = 2131231091;
        public static final int re_nr = 2131231096;
        public static final int recyclerView = 2131231098;
        public static final int remember = 2131231099;
        public static final int select_file_button = 2131231128;
        public static final int setting = 2131231131;
        public static final int shuoming = 2131231138;
        public static final int suggestions_list = 2131231170;
        public static final int t1 = 2131231172;
        public static final int tab1 = 2131231173;
        public static final int tabLayout = 2131231174;
        public static final int text2 = 2131231194;
        public static final int textView = 2131231200;
        public static final int textView1 = 2131231201;
        public static final int textView111 = 2131231202;
        public static final int textView2 = 2131231203;
        public static final int textView3 = 2131231204;
        public static final int third_party_policy_checkbox = 2131231214;
        public static final int tishi = 2131231216;
        public static final int tsj = 2131231232;
        public static final int upload_button = 2131231237;
        public static final int username = 2131231239;
        public static final int viewPager2 = 2131231241;
        public static final int wenhao = 2131231249;
        public static final int yijian = 2131231258;
        public static final int yinsi = 2131231259;
        public static final int yinsi_APK3 = 2131231260;
        public static final int yonghu = 2131231261;
        public static final int zhang = 2131231263;
        public static final int zhanghao = 2131231264;
        public static final int 使用说明 = 2131231265;
        public static final int 内容 = 2131231266;
        public static final int 建议_item = 2131231267;
        public static final int 版本_item = 2131231268;
        public static final int 章节 = 2131231269;
        public static final int 隐私政策 = 2131231270;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_apk_download = 2131427356;
        public static final int activity_apk_download_wap = 2131427357;
        public static final int activity_banbexinxi = 2131427358;
        public static final int activity_big_text_all = 2131427359;
        public static final int activity_big_text_new = 2131427360;
        public static final int activity_deekseek1 = 2131427361;
        public static final int activity_find_in_all = 2131427362;
        public static final int activity_find_in_all1 = 2131427363;
        public static final int activity_find_result_list = 2131427364;
        public static final int activity_find_result_word = 2131427365;
        public static final int activity_full_screen_image = 2131427366;
        public static final int activity_gui_zhang_details_new = 2131427367;
        public static final int activity_list_for_tiao = 2131427368;
        public static final int activity_list_jie_from_zhang = 2131427369;
        public static final int activity_list_zhang = 2131427370;
        public static final int activity_login = 2131427371;
        public static final int activity_main = 2131427372;
        public static final int activity_new_guizhang = 2131427373;
        public static final int activity_setting_all = 2131427374;
        public static final int activity_setting_hy = 2131427375;
        public static final int activity_setting_person = 2131427376;
        public static final int activity_setting_zy = 2131427377;
        public static final int activity_shuoming = 2131427378;
        public static final int activity_ver_me = 2131427379;
        public static final int activity_ver_mes = 2131427380;
        public static final int activity_write_shouquan = 2131427381;
        public static final int activity_wrong_mes = 2131427382;
        public static final int activity_yi_jian_return = 2131427383;
        public static final int activity_yi_jian_return_adimi = 2131427384;
        public static final int activity_yijian_jianyi = 2131427385;
        public static final int activity_yinsi3_apk = 2131427386;
        public static final int activity_yinsi_agree = 2131427387;
        public static final int activity_yinsizhengce = 2131427388;
        public static final int activity_yonghu_fuwu = 2131427389;
        public static final int activity_zhanghao_guifan = 2131427390;
        public static final int activity_zoo_bus = 2131427391;
        public static final int dialog_progress = 2131427408;
        public static final int fragment_guizhangnew = 2131427409;
        public static final int fragment_main = 2131427410;
        public static final int fragment_main_shezhi = 2131427411;
        public static final int item_data = 2131427412;
        public static final int list_guizhangall = 2131427413;
        public static final int list_item_find = 2131427414;
        public static final int list_item_zhang = 2131427415;
        public static final int list_photo1 = 2131427416;
        public static final int list_ver = 2131427417;
        public static final int list_xin_xi_update0 = 2131427418;
        public static final int simple_list_item_new = 2131427474;

        private layout() {
        }
    }

    public static final class menu {
        public static final int bottom_navigation_menu = 2131492864;
        public static final int menuup = 2131492867;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int h = 2131558400;
        public static final int h_72 = 2131558401;
        public static final int ic_launcher = 2131558402;
        public static final int ic_launcher_round = 2131558403;
        public static final int m = 2131558404;
        public static final int m_48 = 2131558405;
        public static final int mmexport1697370051665 = 2131558406;
        public static final int xh = 2131558407;
        public static final int xh_96 = 2131558408;
        public static final int xxh = 2131558409;
        public static final int xxh_144 = 2131558410;
        public static final int xxh_144_0 = 2131558411;
        public static final int xxxh = 2131558412;
        public static final int xxxh_192 = 2131558413;
        public static final int xxxh_192_0 = 2131558414;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131689500;
        public static final int hello_blank_fragment = 2131689513;

        private string() {
        }
    }

    public static final class style {
        public static final int AppThemeButton = 2131755016;
        public static final int AppThemeDark = 2131755017;
        public static final int AppThemeLight1 = 2131755018;
        public static final int TabLayoutTextStyle = 2131755370;
        public static final int Theme_AppThemeLight = 2131755506;
        public static final int Theme_GuiZhang = 2131755513;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2131886080;
        public static final int data_extraction_rules = 2131886081;
        public static final int file_paths = 2131886082;
        public static final int network_security_config = 2131886083;

        private xml() {
        }
    }

    public static final class color {
        public static final int aliceblue = 2131034139;
        public static final int antiquewhite = 2131034142;
        public static final int aqua = 2131034143;
        public static final int aquamarine = 2131034144;
        public static final int azure = 2131034145;
        public static final int beige = 2131034150;
        public static final int bisque = 2131034151;
        public static final int black = 2131034152;
        public static final int blanchedalmond = 2131034153;
        public static final int blue = 2131034154;
        public static final int blueviolet = 2131034155;
        public static final int brown = 2131034162;
        public static final int burlywood = 2131034163;
        public static final int cadetblue = 2131034166;
        public static final int chartreuse = 2131034171;
        public static final int chocolate = 2131034173;
        public static final int coral = 2131034174;
        public static final int cornflowerblue = 2131034175;
        public static final int cornsilk = 2131034176;
        public static final int crimson = 2131034177;
        public static final int cyan = 2131034178;
        public static final int darkblue = 2131034179;
        public static final int darkcyan = 2131034180;
        public static final int darkgoldenrod = 2131034181;
        public static final int darkgray = 2131034182;
        public static final int darkgreen = 2131034183;
        public static final int darkkhaki = 2131034184;
        public static final int darkmagenta = 2131034185;
        public static final int darkolivegreen = 2131034186;
        public static final int darkorange = 2131034187;
        public static final int darkorchid = 2131034188;
        public static final int darkred = 2131034189;
        public static final int darksalmon = 2131034190;
        public static final int darkseagreen = 2131034191;
        public static final int darkslateblue = 2131034192;
        public static final int darkslategray = 2131034193;
        public static final int darkturquoise = 2131034194;
        public static final int darkviolet = 2131034195;
        public static final int deeppink = 2131034196;
        public static final int deepskyblue = 2131034197;
        public static final int dimgray = 2131034240;
        public static final int dimgrey = 2131034241;
        public static final int dodgerblue = 2131034242;
        public static final int firebrick = 2131034245;
        public static final int floralwhite = 2131034246;
        public static final int forestgreen = 2131034249;
        public static final int fuchsia = 2131034250;
        public static final int gainsboro = 2131034251;
        public static final int ghostwhite = 2131034252;
        public static final int gold = 2131034253;
        public static final int goldenrod = 2131034254;
        public static final int gray = 2131034255;
        public static final int green = 2131034256;
        public static final int greenyellow = 2131034257;
        public static final int honeydew = 2131034260;
        public static final int hotpink = 2131034261;
        public static final int indianred = 2131034262;
        public static final int indigo = 2131034263;
        public static final int ivory = 2131034264;
        public static final int khaki = 2131034265;
        public static final int lavender = 2131034266;
        public static final int lavenderblush = 2131034267;
        public static final int lawngreen = 2131034268;
        public static final int lemonchiffon = 2131034269;
        public static final int lightblue = 2131034270;
        public static final int lightcoral = 2131034271;
        public static final int lightcyan = 2131034272;
        public static final int lightgoldenrodyellow = 2131034273;
        public static final int lightgray = 2131034274;
        public static final int lightgreen = 2131034275;
        public static final int lightpink = 2131034276;
        public static final int lightsalmon = 2131034277;
        public static final int lightseagreen = 2131034278;
        public static final int lightskyblue = 2131034279;
        public static final int lightslategray = 2131034280;
        public static final int lightslategrey = 2131034281;
        public static final int lightsteelblue = 2131034282;
        public static final int lightyellow = 2131034283;
        public static final int lime = 2131034284;
        public static final int limegreen = 2131034285;
        public static final int linen = 2131034286;
        public static final int magenta = 2131034602;
        public static final int maroon = 2131034603;
        public static final int mediumaquamarine = 2131034704;
        public static final int mediumblue = 2131034705;
        public static final int mediumorchid = 2131034706;
        public static final int mediumpurple = 2131034707;
        public static final int mediumseagreen = 2131034708;
        public static final int mediumslateblue = 2131034709;
        public static final int mediumspringgreen = 2131034710;
        public static final int mediumturquoise = 2131034711;
        public static final int mediumvioletred = 2131034712;
        public static final int midnightblue = 2131034713;
        public static final int mintcream = 2131034714;
        public static final int mistyrose = 2131034715;
        public static final int moccasin = 2131034716;
        public static final int navajowhite = 2131034768;
        public static final int navy = 2131034769;
        public static final int oldlace = 2131034772;
        public static final int olive = 2131034773;
        public static final int olivedrab = 2131034774;
        public static final int orange = 2131034775;
        public static final int orangered = 2131034776;
        public static final int orchid = 2131034777;
        public static final int palegoldenrod = 2131034778;
        public static final int palegreen = 2131034779;
        public static final int paleturquoise = 2131034780;
        public static final int palevioletred = 2131034781;
        public static final int papayawhip = 2131034782;
        public static final int peachpuff = 2131034783;
        public static final int peru = 2131034784;
        public static final int pink = 2131034785;
        public static final int plum = 2131034786;
        public static final int powderblue = 2131034787;
        public static final int purple = 2131034796;
        public static final int purple_200 = 2131034797;
        public static final int purple_500 = 2131034798;
        public static final int purple_700 = 2131034799;
        public static final int red = 2131034801;
        public static final int rosybrown = 2131034804;
        public static final int royalblue = 2131034805;
        public static final int saddlebrown = 2131034806;
        public static final int salmon = 2131034807;
        public static final int sandybrown = 2131034808;
        public static final int seagreen = 2131034809;
        public static final int seashell = 2131034810;
        public static final int sienna = 2131034815;
        public static final int silver = 2131034816;
        public static final int skyblue = 2131034817;
        public static final int slateblue = 2131034818;
        public static final int slategray = 2131034819;
        public static final int slategrey = 2131034820;
        public static final int snow = 2131034821;
        public static final int springgreen = 2131034822;
        public static final int steelblue = 2131034823;
        public static final int tan = 2131034830;
        public static final int teal = 2131034831;
        public static final int teal_200 = 2131034832;
        public static final int teal_700 = 2131034833;
        public static final int thistle = 2131034837;
        public static final int tomato = 2131034838;
        public static final int turquoise = 2131034841;
        public static final int violet = 2131034842;
        public static final int wheat = 2131034843;
        public static final int white = 2131034844;
        public static final int whitesmoke = 2131034845;
        public static final int yellow = 2131034846;

        private color() {
        }
    }
}
