package com.developer.soutos16lockscreen;

public final class R {
    private R() {}

    public static final class array {
        public static final int time_entries = 2130903040;
        public static final int time_values = 2130903041;

        private array() {}
    }

    public static final class color {
        public static final int black = 2131099681;
        public static final int purple_200 = 2131100245;
        public static final int purple_500 = 2131100246;
        public static final int purple_700 = 2131100247;
        public static final int teal_200 = 2131100264;
        public static final int teal_700 = 2131100265;
        public static final int white = 2131100273;

        private color() {}
    }

    public static final class drawable {
        public static final int a1 = 2131230727;
        public static final int air_play_1 = 2131230809;
        public static final int air_play_2 = 2131230810;
        public static final int airdrop = 2131230811;
        public static final int app1 = 2131230812;
        public static final int bg = 2131230815;
        public static final int bg_customize = 2131230816;
        public static final int bg_get_coin = 2131230817;
        public static final int bg_get_pro_button = 2131230818;
        public static final int black_app = 2131230819;
        public static final int black_arrow = 2131230820;
        public static final int button = 2131230830;
        public static final int button_bg = 2131230831;
        public static final int button_bg2 = 2131230832;
        public static final int camera = 2131230833;
        public static final int circle = 2131230834;
        public static final int close_icon = 2131230835;
        public static final int color_bg = 2131230837;
        public static final int custom = 2131230857;
        public static final int customize_bg = 2131230858;
        public static final int customize_bg_dark = 2131230859;
        public static final int customize_top_button = 2131230860;
        public static final int diamond = 2131230866;
        public static final int down = 2131230867;
        public static final int feedbackico = 2131230868;
        public static final int flashlight = 2131230869;
        public static final int gallery_ico = 2131230870;
        public static final int getpro = 2131230871;
        public static final int grey_app = 2131230874;
        public static final int halo3 = 2131230875;
        public static final int hand = 2131230876;
        public static final int ic_baseline_horizontal_rule_24 = 2131230878;
        public static final int ic_baseline_keyboard_arrow_right_24 = 2131230879;
        public static final int ic_launcher_background = 2131248060;
        public static final int ic_launcher_foreground = 2131248061;
        public static final int mem_boost = 2131248088;
        public static final int music_player_bg = 2131248099;
        public static final int next_button = 2131248101;
        public static final int notification = 2131248102;
        public static final int out_line_border = 2131248115;
        public static final int oval_seekbar_thumb = 2131248116;
        public static final int pause = 2131248117;
        public static final int permission = 2131248118;
        public static final int phone1 = 2131248119;
        public static final int premium = 2131248121;
        public static final int preview_song = 2131248122;
        public static final int previous = 2131248123;
        public static final int pro = 2131248124;
        public static final int progress_bar_bg = 2131248125;
        public static final int progress_bar_horizontal = 2131248126;
        public static final int rhythm = 2131248127;
        public static final int shape4 = 2131248129;
        public static final int slide_button = 2131248130;
        public static final int splash_view = 2131248131;
        public static final int stroke_bg = 2131248132;
        public static final int testwall = 2131248135;
        public static final int up = 2131248138;
        public static final int wall1 = 2131248139;
        public static final int wall2 = 2131248140;
        public static final int wallpaper = 2131248141;
        public static final int watch = 2131248142;
        public static final int watch1 = 2131248143;

        private drawable() {}
    }

    public static final class font {
        public static final int font1 = 2131296256;
        public static final int font10 = 2131296257;
        public static final int font2 = 2131296258;
        public static final int font3 = 2131296259;
        public static final int font4 = 2131296260;
        public static final int font5 = 2131296261;
        public static final int font6 = 2131296262;
        public static final int font7 = 2131296263;
        public static final int font8 = 2131296264;
        public static final int font9 = 2131296265;

        private font() {}
    }

    public static final class id {
        public static final int appLogo = 2131361879;
        public static final int battery_widget_2 = 2131361895;
        public static final int battery_widget_2Sheet = 2131361896;
        public static final int bottomSheet = 2131361903;
        public static final int bottom_sheet_crypto_recycler = 2131361904;
        public static final int cancel = 2131361919;
        public static final int card1 = 2131361922;
        public static final int cardView = 2131361923;
        public static final int cardView2 = 2131361924;
        public static final int cardView2kmod = 2131361925;
        public static final int cardView3 = 2131361926;
        public static final int cardView4 = 2131361927;
        public static final int center_widget1 = 2131361936;
        public static final int center_widget1Sheet = 2131361937;
        public static final int center_widget2 = 2131361938;
        public static final int center_widget2Sheet = 2131361939;
        public static final int center_widget3 = 2131361940;
        public static final int center_widget3Sheet = 2131361941;
        public static final int center_widget4 = 2131361942;
        public static final int center_widget4Sheet = 2131361943;
        public static final int center_widget4_donut_view = 2131361944;
        public static final int center_widget4_text = 2131361945;
        public static final int center_widget5 = 2131361946;
        public static final int center_widget5Sheet = 2131361947;
        public static final int center_widget5Sheet_donut_view = 2131361948;
        public static final int center_widget5_donut_view = 2131361949;
        public static final int center_widget5_text = 2131361950;
        public static final int center_widget6 = 2131361951;
        public static final int center_widget6Sheet = 2131361952;
        public static final int center_widget6Sheet_donut_view = 2131361953;
        public static final int center_widget6_donut_view = 2131361954;
        public static final int center_widget6_text = 2131361955;
        public static final int center_widget7 = 2131361956;
        public static final int center_widget7Sheet = 2131361957;
        public static final int center_widget8 = 2131361958;
        public static final int center_widget8Sheet = 2131361959;
        public static final int choose_lock = 2131361970;
        public static final int clockCenter = 2131361976;
        public static final int clockHeader = 2131361977;
        public static final int closeWidget11 = 2131361979;
        public static final int closeWidget2 = 2131361980;
        public static final int closeWidget3 = 2131361981;
        public static final int closeWidget44 = 2131361982;
        public static final int closeWidget55 = 2131361983;
        public static final int closeWidget66 = 2131361984;
        public static final int closeWidget77 = 2131361985;
        public static final int closeWidget88 = 2131361986;
        public static final int color_is_selected = 2131361990;
        public static final int color_main = 2131361991;
        public static final int color_stroke = 2131361992;
        public static final int constraintLayout = 2131361997;
        public static final int constraintLayout2 = 2131361998;
        public static final int constraintLayout2Sheet = 2131361999;
        public static final int constraintLayout4 = 2131362000;
        public static final int constraintLayoutSheet = 2131362001;
        public static final int cryptoArrow = 2131362011;
        public static final int cryptoName = 2131362012;
        public static final int cryptoPrice = 2131362013;
        public static final int customize_bottom_phone = 2131362017;
        public static final int customize_bottom_phoneSheet = 2131362018;
        public static final int customize_bottom_text_clock = 2131362019;
        public static final int customize_bottom_text_clockSheet = 2131362020;
        public static final int customize_circle = 2131362021;
        public static final int customize_circleSheet = 2131362022;
        public static final int customize_color_sheet = 2131362023;
        public static final int customize_grid = 2131362024;
        public static final int customize_gridWidget = 2131362025;
        public static final int customize_phone_small = 2131362026;
        public static final int customize_phone_smallSheet = 2131362027;
        public static final int customize_wall_bg = 2131362028;
        public static final int customize_widget_sheet = 2131362029;
        public static final int diamond1 = 2131362045;
        public static final int diamond2 = 2131362046;
        public static final int diamond3 = 2131362047;
        public static final int discount = 2131362054;
        public static final int done = 2131362056;
        public static final int donut_view = 2131362057;
        public static final int download_button = 2131362058;
        public static final int footer_bottom_sheet_coin = 2131362102;
        public static final int gallery_card_view = 2131362108;
        public static final int get_ad = 2131362109;
        public static final int get_pro = 2131362110;
        public static final int goMainActivity = 2131362118;
        public static final int guidelineEnd = 2131362126;
        public static final int guidelineStart = 2131362127;
        public static final int icon = 2131362135;
        public static final int linear1 = 2131362172;
        public static final int linearLayout = 2131362173;
        public static final int linearLayout2 = 2131362174;
        public static final int linear_layout = 2131362175;
        public static final int link = 2131362176;
        public static final int local_crypto_name = 2131362179;
        public static final int lockScreenBottom1 = 2131362181;
        public static final int lockScreenFlash2 = 2131362182;
        public static final int lockScreen_battery_Text1 = 2131362183;
        public static final int lockScreen_center_widget4_donut_view = 2131362184;
        public static final int lockScreen_center_widget5_donut_view = 2131362185;
        public static final int lockScreen_center_widget6_donut_view = 2131362186;
        public static final int lockScreen_center_widget_1 = 2131362187;
        public static final int lockScreen_center_widget_2 = 2131362188;
        public static final int lockScreen_center_widget_3 = 2131362189;
        public static final int lockScreen_center_widget_4 = 2131362190;
        public static final int lockScreen_center_widget_4_text = 2131362191;
        public static final int lockScreen_center_widget_5 = 2131362192;
        public static final int lockScreen_center_widget_5_text = 2131362193;
        public static final int lockScreen_center_widget_6 = 2131362194;
        public static final int lockScreen_center_widget_6_text = 2131362195;
        public static final int lockScreen_center_widget_7 = 2131362196;
        public static final int lockScreen_center_widget_7_mem_clear_ico = 2131362197;
        public static final int lockScreen_center_widget_7_mem_clear_text = 2131362198;
        public static final int lockScreen_center_widget_8 = 2131362199;
        public static final int lockScreen_center_widget_8_cryptoArrow = 2131362200;
        public static final int lockScreen_center_widget_8_cryptoName = 2131362201;
        public static final int lockScreen_center_widget_8_cryptoPrice = 2131362202;
        public static final int lockScreen_circle_bg1 = 2131362203;
        public static final int lockScreen_circle_month_day1 = 2131362204;
        public static final int lockScreen_horizontal_battery_progress1 = 2131362205;
        public static final int lockScreen_large_phone1 = 2131362206;
        public static final int lockScreen_motnh_day_1 = 2131362207;
        public static final int lockScreen_small_phone1 = 2131362208;
        public static final int lock_Screen_customize_wallpaper = 2131362209;
        public static final int lock_screen_artist_img = 2131362210;
        public static final int lock_screen_artist_name = 2131362211;
        public static final int lock_screen_music_ProgressBar = 2131362212;
        public static final int lock_screen_music_currentTime = 2131362213;
        public static final int lock_screen_music_name = 2131362214;
        public static final int lock_screen_music_totalTime = 2131362215;
        public static final int locksScreenCamera2 = 2131362216;
        public static final int lockscreen_time1 = 2131362217;
        public static final int main1 = 2131362219;
        public static final int main2 = 2131362220;
        public static final int mainLock = 2131362221;
        public static final int materialCardView2 = 2131362225;
        public static final int message = 2131362247;
        public static final int moveHorizontalDialog = 2131362262;
        public static final int music_back_button = 2131362287;
        public static final int music_forward_button = 2131362288;
        public static final int music_pause_button = 2131362289;
        public static final int music_player = 2131362290;
        public static final int name = 2131362291;
        public static final int notiRecyclerLockScreen = 2131362307;
        public static final int noti_row_AppName = 2131362308;
        public static final int noti_row_Image = 2131362309;
        public static final int phone_name_model = 2131362331;
        public static final int phone_name_model5 = 2131362332;
        public static final int phone_name_model5Sheet = 2131362333;
        public static final int progressBar1 = 2131362342;
        public static final int progressBar1Sheet = 2131362343;
        public static final int progress_bar_widget_1 = 2131362344;
        public static final int progress_bar_widget_5 = 2131362345;
        public static final int progress_bar_widget_5Sheet = 2131362346;
        public static final int purchase_button = 2131362349;
        public static final int purchase_status = 2131362350;
        public static final int recyclerView = 2131362354;
        public static final int recycler_view_color = 2131362356;
        public static final int routeCaptionBottomSheet = 2131362364;
        public static final int settings = 2131362393;
        public static final int settings_recyclerview = 2131362394;
        public static final int settings_row_image = 2131362395;
        public static final int settings_row_title = 2131362396;
        public static final int ss = 2131362424;
        public static final int switchDeviceAdmin = 2131362438;
        public static final int switchNotiPermission = 2131362439;
        public static final int switchOverlayPermission = 2131362440;
        public static final int switchServicePermission = 2131362441;
        public static final int testAd = 2131362457;
        public static final int textView = 2131362469;
        public static final int textView2 = 2131362470;
        public static final int textView3 = 2131362471;
        public static final int title = 2131362482;
        public static final int wall_reccycler = 2131362512;
        public static final int wall_row_img = 2131362513;
        public static final int wall_row_progressBar = 2131362514;
        public static final int widget1Main = 2131362517;
        public static final int widget7_mem_clear_ico = 2131362518;
        public static final int widget7_mem_clear_text = 2131362519;

        private id() {}
    }

    public static final class layout {
        public static final int activity_coin = 2131558428;
        public static final int activity_get_pro = 2131558429;
        public static final int activity_how_to_fix = 2131558430;
        public static final int activity_lock_screen = 2131558431;
        public static final int activity_lock_screen_customize = 2131558432;
        public static final int activity_main = 2131558433;
        public static final int activity_splash = 2131558434;
        public static final int activity_store = 2131558435;
        public static final int activity_wallpaper = 2131558436;
        public static final int color_row = 2131558443;
        public static final int crypto_coin_list = 2131558444;
        public static final int local_crypto_row = 2131558468;
        public static final int music_player_widget = 2131558519;
        public static final int new_lock_screen = 2131558520;
        public static final int noti = 2131558521;
        public static final int row_noti = 2131558553;
        public static final int settings_activity = 2131558558;
        public static final int settings_row = 2131558559;
        public static final int store_column = 2131558560;
        public static final int wall_row = 2131558578;
        public static final int widget1 = 2131558579;

        private layout() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623936;
        public static final int ic_launcher_foreground = 2131623937;
        public static final int ic_launcher_round = 2131623938;

        private mipmap() {}
    }

    public static final class raw {
        public static final int lock_sound = 2131755008;

        private raw() {}
    }

    public static final class string {
        public static final int Do = 2131820544;
        public static final int Dodie = 2131820545;
        public static final int Fa = 2131820546;
        public static final int Fadie = 2131820547;
        public static final int La = 2131820548;
        public static final int Ladie = 2131820549;
        public static final int Mi = 2131820550;
        public static final int Re = 2131820551;
        public static final int Redie = 2131820552;
        public static final int Si = 2131820553;
        public static final int Sol = 2131820554;
        public static final int Soldie = 2131820555;
        public static final int _3 = 2131820556;
        public static final int about_key = 2131820584;
        public static final int about_title = 2131820585;
        public static final int accessibility_service_description = 2131820586;
        public static final int app_name = 2131820589;
        public static final int array_item_volume_adjustment_level_loud = 2131820591;
        public static final int array_item_volume_adjustment_level_normal = 2131820592;
        public static final int array_item_volume_adjustment_level_normal_string_value = 2131820593;
        public static final int array_item_volume_adjustment_level_quiet = 2131820594;
        public static final int automatic_volume_level = 2131820595;
        public static final int basics = 2131820596;
        public static final int boot_list_setting_number_of_notes_to_play_shared_pref = 2131820597;
        public static final int boot_setting_key = 2131820598;
        public static final int boot_setting_message = 2131820599;
        public static final int boot_setting_title = 2131820600;
        public static final int boot_switch_setting_shared_pref = 2131820601;
        public static final int build_version = 2131820604;
        public static final int cant_start_service = 2131820605;
        public static final int channel_name = 2131820607;
        public static final int click_to_grant_permissions_and_start_the_service = 2131820613;
        public static final int deactivate_admin_key = 2131820635;
        public static final int deactivate_admin_message = 2131820636;
        public static final int deactivate_admin_title = 2131820637;
        public static final int default_launcher_shared_pref = 2131820639;
        public static final int default_web_client_id = 2131820641;
        public static final int device_admin_description = 2131820642;
        public static final int diapason = 2131820643;
        public static final int disabled = 2131820644;
        public static final int enabled = 2131820646;
        public static final int first_run_accessibility_setting_shared_pref = 2131820653;
        public static final int first_run_main_shared_pref = 2131820654;
        public static final int gcm_defaultSenderId = 2131820655;
        public static final int google_api_key = 2131820656;
        public static final int google_app_id = 2131820657;
        public static final int google_crash_reporting_api_key = 2131820658;
        public static final int google_storage_bucket = 2131820659;
        public static final int grant_and_start = 2131820660;
        public static final int insert_notes = 2131820665;
        public static final int is_locking = 2131820666;
        public static final int lock_screen_on_boot = 2131820669;
        public static final int lock_screen_when_quick_setting_enabled = 2131820670;
        public static final int no = 2131820745;
        public static final int notes_increase = 2131820748;
        public static final int notification_text = 2131820749;
        public static final int notification_title = 2131820750;
        public static final int number_of_notes_to_play = 2131820751;
        public static final int number_of_notes_to_play_shared_pref = 2131820752;
        public static final int number_of_notes_warning = 2131820753;
        public static final int off = 2131820754;
        public static final int ok = 2131820762;
        public static final int on = 2131820763;
        public static final int pref_admin = 2131820769;
        public static final int pref_admin_summary = 2131820770;
        public static final int pref_draw_over_other_apps = 2131820771;
        public static final int pref_draw_over_other_apps_summary = 2131820772;
        public static final int pref_notification = 2131820773;
        public static final int pref_notification_summary = 2131820774;
        public static final int project_id = 2131820776;
        public static final int quick_setting_key = 2131820777;
        public static final int quick_setting_message = 2131820778;
        public static final int quick_setting_switch_enabled_shared_pref = 2131820779;
        public static final int quick_setting_title = 2131820780;
        public static final int restore_previous_volume_level = 2131820783;
        public static final int restore_previous_volume_level_switch_setting_shared_pref = 2131820784;
        public static final int settings = 2131820794;
        public static final int source_code_key = 2131820795;
        public static final int source_code_title = 2131820796;
        public static final int start_service_shared_pref = 2131820797;
        public static final int title_activity_settings = 2131820802;
        public static final int training = 2131820803;
        public static final int unavailable = 2131820804;
        public static final int uninstall = 2131820805;
        public static final int uninstall_LockScreen_title = 2131820806;
        public static final int uninstall_lockScreen_key = 2131820807;
        public static final int volume_adapter_setting_key = 2131820810;
        public static final int volume_adapter_setting_message = 2131820811;
        public static final int volume_adapter_setting_title = 2131820812;
        public static final int volume_adapter_switch_setting_shared_pref = 2131820813;
        public static final int volume_adjustment_level = 2131820814;
        public static final int volume_adjustment_level_adapter_list_setting_shared_pref = 2131820815;
        public static final int volume_level = 2131820816;
        public static final int warnings_message = 2131820817;
        public static final int warnings_message_html = 2131820818;
        public static final int warnings_title = 2131820819;
        public static final int yes = 2131820820;

        private string() {}
    }

    public static final class style {
        public static final int AppPreferenceTheme = 2131886088;
        public static final int LockScreen = 2131886371;
        public static final int SplashScreenTheme = 2131886503;
        public static final int Theme_MindUnlock = 2131886742;

        private style() {}
    }

    public static final class xml {
        public static final int backup_rules = 2132017152;
        public static final int data_extraction_rules = 2132017153;
        public static final int policies = 2132017154;
        public static final int root_preferences = 2132017155;

        private xml() {}
    }
}
