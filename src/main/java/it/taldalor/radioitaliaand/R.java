package it.taldalor.radioitaliaand;

public final class R {
    private R() {}

    public static final class anim {
        public static int move_in_left = 0x7f04002a;
        public static int move_in_right = 0x7f04002b;
        public static int move_out_left = 0x7f04002c;
        public static int move_out_right = 0x7f04002d;

        private anim() {}
    }

    public static final class color {
        public static int actionbar_text = 0x7f06001b;
        public static int application_bg = 0x7f06001e;
        public static int bg_fragment = 0x7f060023;
        public static int bottombar_bg = 0x7f060025;
        public static int carousel_color = 0x7f060038;
        public static int carousel_item_local = 0x7f060039;
        public static int carousel_item_titolo = 0x7f06003a;
        public static int dark_grey = 0x7f060061;
        public static int drawer_divider_line = 0x7f06008d;
        public static int drawer_item_text = 0x7f06008e;
        public static int drawer_section_text = 0x7f06008f;
        public static int grey = 0x7f06009c;
        public static int light_orange = 0x7f06009f;
        public static int loadmore_background = 0x7f0600a0;
        public static int main_bg_bottom = 0x7f06025a;
        public static int main_color_brano = 0x7f06025b;
        public static int orange = 0x7f06034b;
        public static int orange_yellow = 0x7f06034c;
        public static int tab_bg = 0x7f06036a;
        public static int transparent_grey = 0x7f06036f;
        public static int white = 0x7f060370;

        private color() {}
    }

    public static final class dimen {
        public static int carousel_image_height = 0x7f07005a;
        public static int carousel_image_width = 0x7f07005b;
        public static int carousel_item_local = 0x7f07005c;
        public static int carousel_item_padding = 0x7f07005d;
        public static int carousel_item_titolo = 0x7f07005e;
        public static int carousel_pager_height = 0x7f07005f;
        public static int carousel_pager_width = 0x7f070060;
        public static int drawer_item_text = 0x7f0700c4;
        public static int drawer_line_height = 0x7f0700c5;
        public static int drawer_margin_item = 0x7f0700c6;
        public static int drawer_margin_section = 0x7f0700c7;
        public static int drawer_padding_bottom = 0x7f0700c8;
        public static int drawer_padding_left = 0x7f0700c9;
        public static int drawer_padding_right = 0x7f0700ca;
        public static int drawer_padding_top = 0x7f0700cb;
        public static int drawer_section_icon = 0x7f0700cc;
        public static int drawer_section_text = 0x7f0700cd;
        public static int drawer_section_text_padding = 0x7f0700ce;
        public static int livelist_item_date_size = 0x7f070100;
        public static int livelist_item_icon_padding = 0x7f070101;
        public static int livelist_item_icon_size = 0x7f070102;
        public static int livelist_item_text_size = 0x7f070103;
        public static int loadmore_margin = 0x7f070104;
        public static int loadmore_padding = 0x7f070105;
        public static int loadmore_text = 0x7f070106;
        public static int main_height = 0x7f07028b;
        public static int main_icon_padding = 0x7f07028c;
        public static int main_icon_width = 0x7f07028d;
        public static int main_starting_margin = 0x7f07028e;
        public static int onair_text_icon = 0x7f0703a0;
        public static int onair_text_icon_margin = 0x7f0703a1;
        public static int onair_tv_text_size = 0x7f0703a2;
        public static int onair_tv_text_width = 0x7f0703a3;
        public static int splash_logo_width = 0x7f0703c1;
        public static int splash_progress_margin = 0x7f0703c2;
        public static int tablayout_indicator_height = 0x7f0703c4;
        public static int tablayout_textsize = 0x7f0703c5;

        private dimen() {}
    }

    public static final class drawable {
        public static int actionbar_shadow = 0x7f08007b;
        public static int alarm_clock = 0x7f08007c;
        public static int background_actionbar = 0x7f08007f;
        public static int background_player = 0x7f080080;
        public static int background_splash = 0x7f080081;
        public static int bg_search_grey = 0x7f080084;
        public static int btn_camera = 0x7f080085;
        public static int btn_chiudi = 0x7f08008a;
        public static int btn_flash = 0x7f08008b;
        public static int btn_foto = 0x7f08008c;
        public static int button_style_grey = 0x7f080092;
        public static int button_style_orange = 0x7f080093;
        public static int cardview_background = 0x7f080094;
        public static int cardview_background_round_bottom = 0x7f080095;
        public static int circle_progress = 0x7f0800ce;
        public static int close_adv_button = 0x7f0800cf;
        public static int cornice_default = 0x7f0800e3;
        public static int diretta_label = 0x7f0800e9;
        public static int ic_apple_logo = 0x7f08014c;
        public static int ic_arrow_green = 0x7f080150;
        public static int ic_arrow_left = 0x7f080151;
        public static int ic_arrow_right = 0x7f080152;
        public static int ic_buy = 0x7f080156;
        public static int ic_drawer = 0x7f080162;
        public static int ic_fullscreen = 0x7f080163;
        public static int ic_icon_novolume = 0x7f080184;
        public static int ic_icon_volume = 0x7f080185;
        public static int ic_launcher_background = 0x7f080187;
        public static int ic_live_play = 0x7f080188;
        public static int ic_live_playing = 0x7f080189;
        public static int ic_menu = 0x7f080193;
        public static int ic_menu_extra = 0x7f080194;
        public static int ic_menu_headphone = 0x7f080195;
        public static int ic_menu_media = 0x7f080196;
        public static int ic_menu_photo = 0x7f080197;
        public static int ic_menu_speaker = 0x7f080198;
        public static int ic_menu_speaker_on = 0x7f080199;
        public static int ic_menu_web = 0x7f08019a;
        public static int ic_more_info = 0x7f08019b;
        public static int ic_notification = 0x7f080223;
        public static int ic_position_down = 0x7f080224;
        public static int ic_position_stable = 0x7f080225;
        public static int ic_position_up = 0x7f080226;
        public static int ic_search = 0x7f080227;
        public static int ic_share = 0x7f080229;
        public static int ic_share_big = 0x7f08022a;
        public static int ic_shop = 0x7f08022b;
        public static int ic_video_play = 0x7f08022d;
        public static int logo = 0x7f080237;
        public static int logo_appbar = 0x7f080238;
        public static int splash_background = 0x7f080318;
        public static int tab_background_img = 0x7f080319;
        public static int tab_indicator_default = 0x7f08031a;
        public static int tab_indicator_selected = 0x7f08031b;
        public static int tab_indicator_shape = 0x7f08031c;
        public static int tab_selector = 0x7f08031d;
        public static int tablayout_indicator = 0x7f08031e;

        private drawable() {}
    }

    public static final class id {
        public static int actionbar_logo = 0x7f0a0046;
        public static int actionbar_search = 0x7f0a0047;
        public static int adUiContainer = 0x7f0a004a;
        public static int btn_camera = 0x7f0a0083;
        public static int btn_flash = 0x7f0a0089;
        public static int btn_foto = 0x7f0a008a;
        public static int btn_share = 0x7f0a008f;
        public static int btn_shop = 0x7f0a0090;
        public static int camera_surface = 0x7f0a009b;
        public static int camera_surface_over = 0x7f0a009c;
        public static int carousel_image = 0x7f0a009f;
        public static int carousel_titolo = 0x7f0a00a0;
        public static int classifica_autore = 0x7f0a00c0;
        public static int classifica_delta = 0x7f0a00c1;
        public static int classifica_divider = 0x7f0a00c2;
        public static int classifica_image = 0x7f0a00c3;
        public static int classifica_position = 0x7f0a00c4;
        public static int classifica_titolo = 0x7f0a00c5;
        public static int constraintLayout = 0x7f0a00d0;
        public static int container_fragment = 0x7f0a00d5;
        public static int detail_containerfoto = 0x7f0a00f3;
        public static int detail_gallerytext = 0x7f0a00f5;
        public static int detail_imageleft = 0x7f0a00f6;
        public static int detail_imageright = 0x7f0a00f7;
        public static int detail_img = 0x7f0a00f8;
        public static int detail_img_container = 0x7f0a00f9;
        public static int detail_mediaprogress = 0x7f0a00fc;
        public static int detail_text = 0x7f0a00fd;
        public static int detail_titolo = 0x7f0a00ff;
        public static int detail_titolo2 = 0x7f0a0100;
        public static int detail_viewpager = 0x7f0a0101;
        public static int divider = 0x7f0a010c;
        public static int divider_video = 0x7f0a010d;
        public static int dots = 0x7f0a010e;
        public static int drawer_layout = 0x7f0a0117;
        public static int edit_text_share = 0x7f0a0120;
        public static int exoPlayerVIew = 0x7f0a0133;
        public static int fragment_container = 0x7f0a017c;
        public static int header_container = 0x7f0a0189;
        public static int imageView = 0x7f0a019c;
        public static int image_cornice = 0x7f0a019d;
        public static int image_preview = 0x7f0a019e;
        public static int include = 0x7f0a01a0;
        public static int include2 = 0x7f0a01a1;
        public static int linearLayout = 0x7f0a01bb;
        public static int linearLayout2 = 0x7f0a01bc;
        public static int linearLayout3 = 0x7f0a01bd;
        public static int linearLayoutButtons = 0x7f0a01be;
        public static int list_detail = 0x7f0a01c0;
        public static int live_section_list = 0x7f0a01c5;
        public static int livelist_btn_buy = 0x7f0a01c6;
        public static int livelist_buttoncontainer = 0x7f0a01c7;
        public static int livelist_data = 0x7f0a01c8;
        public static int livelist_img = 0x7f0a01c9;
        public static int livelist_text = 0x7f0a01ca;
        public static int main_menu = 0x7f0a01cd;
        public static int main_onair_author = 0x7f0a01ce;
        public static int main_onair_container = 0x7f0a01cf;
        public static int main_onair_image = 0x7f0a01d0;
        public static int main_onair_play = 0x7f0a01d1;
        public static int main_onair_playcontainer = 0x7f0a01d2;
        public static int main_onair_progress = 0x7f0a01d3;
        public static int main_onair_title = 0x7f0a01d4;
        public static int media_classifica_list = 0x7f0a01f1;
        public static int mediapodcast_divider = 0x7f0a01f3;
        public static int mediapodcast_divider2 = 0x7f0a01f4;
        public static int mediapodcast_divider3 = 0x7f0a01f5;
        public static int mediapodcast_divider4 = 0x7f0a01f6;
        public static int mediapodcast_img = 0x7f0a01f7;
        public static int mediapodcast_list = 0x7f0a01f8;
        public static int mediapodcast_text = 0x7f0a01f9;
        public static int mediavideo_img = 0x7f0a01fa;
        public static int mediavideo_listvideo = 0x7f0a01fb;
        public static int mediavideo_searched_list = 0x7f0a01fc;
        public static int mediavideo_text = 0x7f0a01fd;
        public static int menu_bottom = 0x7f0a01ff;
        public static int menu_item_share = 0x7f0a0202;
        public static int menu_listview = 0x7f0a0203;
        public static int menuitem_itemtext = 0x7f0a0205;
        public static int menuitem_sectiontext = 0x7f0a0206;
        public static int navigation = 0x7f0a026a;
        public static int onair_tv_streaming = 0x7f0a0281;
        public static int onairradio_carousel = 0x7f0a0282;
        public static int paged_container = 0x7f0a0297;
        public static int paged_loadmore = 0x7f0a0298;
        public static int play_button = 0x7f0a02a5;
        public static int play_button2 = 0x7f0a02a6;
        public static int play_button3 = 0x7f0a02a7;
        public static int play_button4 = 0x7f0a02a8;
        public static int play_img = 0x7f0a02a9;
        public static int podcastlist_date = 0x7f0a02aa;
        public static int podcastlist_image = 0x7f0a02ab;
        public static int podcastlist_pause = 0x7f0a02ac;
        public static int podcastlist_play = 0x7f0a02ad;
        public static int podcastlist_progress = 0x7f0a02ae;
        public static int podcastlist_text = 0x7f0a02af;
        public static int progressBar_webhome = 0x7f0a02b8;
        public static int progressImage = 0x7f0a02b9;
        public static int progressUpdater = 0x7f0a02ba;
        public static int relativeLayout = 0x7f0a02c1;
        public static int search_button = 0x7f0a02e2;
        public static int search_editext = 0x7f0a02e5;
        public static int section_pager = 0x7f0a02ec;
        public static int section_tabs = 0x7f0a02ee;
        public static int sveglia_switch_attiva = 0x7f0a0329;
        public static int sveglia_switch_ripeti = 0x7f0a032a;
        public static int sveglia_txt_data = 0x7f0a032b;
        public static int sveglia_txt_orario = 0x7f0a032c;
        public static int sveglia_txt_sveglia = 0x7f0a032d;
        public static int swipelayout = 0x7f0a032f;
        public static int textView = 0x7f0a034b;
        public static int textView1 = 0x7f0a034c;
        public static int text_loadmore = 0x7f0a0351;
        public static int thumbContainer = 0x7f0a0359;
        public static int videoContainer = 0x7f0a03a9;
        public static int videoExampleLayout = 0x7f0a03aa;
        public static int videoPlayer = 0x7f0a03ab;
        public static int videoPlayerWithAdPlayback = 0x7f0a03ac;
        public static int webradio_cover = 0x7f0a03b9;
        public static int webview_home = 0x7f0a03ba;

        private id() {}
    }

    public static final class layout {
        public static int activity_iocero = 0x7f0d001d;
        public static int activity_iocero_photo = 0x7f0d001e;
        public static int activity_iocero_preview = 0x7f0d001f;
        public static int activity_main = 0x7f0d0020;
        public static int activity_main_actionbar = 0x7f0d0021;
        public static int activity_main_menuitem = 0x7f0d0022;
        public static int activity_splashscreen = 0x7f0d0023;
        public static int activity_webchild = 0x7f0d0024;
        public static int bottom_player = 0x7f0d0025;
        public static int fragment_list_loadmore = 0x7f0d0056;
        public static int fragment_section = 0x7f0d0057;
        public static int fragment_section_live_detail = 0x7f0d0058;
        public static int fragment_section_livelist = 0x7f0d0059;
        public static int fragment_section_livelist_item = 0x7f0d005a;
        public static int fragment_section_mediaclassifica = 0x7f0d005b;
        public static int fragment_section_mediaclassifica_header = 0x7f0d005c;
        public static int fragment_section_mediaclassifica_item = 0x7f0d005d;
        public static int fragment_section_mediafotovideo = 0x7f0d005e;
        public static int fragment_section_mediafotovideo_detail = 0x7f0d005f;
        public static int fragment_section_mediafotovideo_listitem = 0x7f0d0060;
        public static int fragment_section_mediapodcast = 0x7f0d0061;
        public static int fragment_section_mediapodcast_item = 0x7f0d0062;
        public static int fragment_section_onairradio = 0x7f0d0063;
        public static int fragment_section_onairradio_carouselitem = 0x7f0d0064;
        public static int fragment_section_onairtv = 0x7f0d0065;
        public static int fragment_section_onairtv_exoplayer = 0x7f0d0066;
        public static int fragment_section_onairtv_stream = 0x7f0d0067;
        public static int fragment_section_onairwebradio = 0x7f0d0068;
        public static int fragment_section_podcastlist_header = 0x7f0d0069;
        public static int fragment_section_podcastlist_listitem = 0x7f0d006a;
        public static int fragment_section_search = 0x7f0d006b;
        public static int fragment_section_sveglia = 0x7f0d006c;
        public static int fragment_section_webhome = 0x7f0d006d;
        public static int fragment_video = 0x7f0d006f;
        public static int listdetail_header = 0x7f0d0079;
        public static int livelistdetail_header = 0x7f0d007a;

        private layout() {}
    }

    public static final class menu {
        public static int menu_iocero = 0x7f0f0000;
        public static int menu_main = 0x7f0f0002;
        public static int menu_splashscreen = 0x7f0f0004;
        public static int share_menu = 0x7f0f0005;

        private menu() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f100000;
        public static int ic_launcher_foreground = 0x7f100001;
        public static int ic_launcher_round = 0x7f100002;

        private mipmap() {}
    }

    public static final class raw {
        public static int cmp_style = 0x7f120002;

        private raw() {}
    }

    public static final class string {
        public static int acc_logging = 0x7f13001b;
        public static int acc_notification_icon = 0x7f13001c;
        public static int acc_partner_id = 0x7f13001d;
        public static int acc_private_key = 0x7f13001e;
        public static int action_settings = 0x7f130020;
        public static int ad_ui_lang = 0x7f130021;
        public static int app_name = 0x7f130025;
        public static int default_web_client_id = 0x7f130086;
        public static int firebase_database_url = 0x7f1300e3;
        public static int gcm_defaultSenderId = 0x7f1300e5;
        public static int google_api_key = 0x7f1300e6;
        public static int google_app_id = 0x7f1300e7;
        public static int google_crash_reporting_api_key = 0x7f1300e8;
        public static int google_storage_bucket = 0x7f1300ea;
        public static int hello_world = 0x7f1300eb;
        public static int loadmore_text = 0x7f1300f7;
        public static int loadmore_text_podcast = 0x7f1300f8;
        public static int navigation_drawer_close = 0x7f13018c;
        public static int navigation_drawer_open = 0x7f13018d;
        public static int notification_play_background_message = 0x7f130190;
        public static int notification_play_background_title = 0x7f130191;
        public static int onair_tv = 0x7f130193;
        public static int player_channel_description = 0x7f1301a0;
        public static int player_channel_name = 0x7f1301a1;
        public static int project_id = 0x7f1301a4;
        public static int splash_cancel = 0x7f1301b5;
        public static int splash_error = 0x7f1301b6;
        public static int splash_retry = 0x7f1301b7;
        public static int title_activity_splashscreen = 0x7f1301bd;

        private string() {}
    }

    public static final class style {
        public static int AppTheme = 0x7f14000b;
        public static int AppTheme_TabLayout = 0x7f14000c;
        public static int AppTheme_TabLayout_TextStyle = 0x7f14000d;

        private style() {}
    }

    public static final class xml {
        public static int network_security_config = 0x7f160001;
        public static int provider_path = 0x7f160002;

        private xml() {}
    }
}
