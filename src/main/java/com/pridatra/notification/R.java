package com.pridatra.notification;

public final class R {
    private R() {}

    public static final class color {
        public static final int notify_big_text_color = 2131034305;
        public static final int notify_big_text_color_1 = 2131034306;
        public static final int notify_big_text_color_2 = 2131034307;
        public static final int notify_big_text_color_3 = 2131034308;
        public static final int notify_close_color2 = 2131034309;
        public static final int notify_close_color2_1 = 2131034310;
        public static final int notify_close_color2_2 = 2131034311;
        public static final int notify_close_color2_3 = 2131034312;
        public static final int notify_close_color3_1 = 2131034313;
        public static final int notify_close_color3_2 = 2131034314;
        public static final int notify_close_color3_3 = 2131034315;
        public static final int notify_close_color4_1 = 2131034316;
        public static final int notify_close_color4_2 = 2131034317;
        public static final int notify_close_color4_3 = 2131034318;
        public static final int notify_message_color = 2131034319;
        public static final int notify_message_color_1 = 2131034320;
        public static final int notify_message_color_2 = 2131034321;
        public static final int notify_title_color = 2131034322;
        public static final int notify_title_color_1 = 2131034323;
        public static final int notify_title_color_2 = 2131034324;

        private color() {}
    }

    public static final class id {
        public static final int fl_item = 2131230940;
        public static final int fl_guide = 2131230939;
        public static final int fl_switch = 2131230941;
        public static final int fl_content = 2131230937;
        public static final int fl_dot = 2131230938;
        public static final int tv_notification_title = 2131231332;
        public static final int tv_notification_message = 2131231331;
        public static final int iv_notification_icon = 2131230982;
        public static final int iv_close = 2131230979;
        public static final int tv_btn_text = 2131231330;
        public static final int iv_btn_icon = 2131230978;
        public static final int ll_notification = 2131230997;
        public static final int iv_btn = 2131230977;
        public static final int tv_allow_title = 2131231329;
        public static final int iv_hand = 2131230980;
        public static final int iv_light_icon = 2131230981;
        public static final int iv_background = 2131230976;
        public static final int iv_notify_icon = 2131230983;

        private id() {}
    }

    public static final class layout {
        public static final int activity_notification = 2131427357;
        public static final int view_notification = 2131427463;
        public static final int view_notification_big = 2131427464;
        public static final int overlay_window = 2131427456;
        public static final int activity_guide = 2131427356;

        private layout() {}
    }

    public static final class style {
        public static final int full_dialog = 2131755414;
        public static final int app_translucent = 2131755378;
        public static final int Transparent = 2131755299;

        private style() {}
    }

    public static final class drawable {
        public static final int img_bg = 2131165559;
        public static final int btn_play_zh = 2131165473;
        public static final int ic_close_2 = 2131165545;
        public static final int btn_claim_en = 2131165356;
        public static final int btn_play_ja_2 = 2131165454;
        public static final int bg1_1 = 2131165335;
        public static final int btn_free_ja_2 = 2131165419;
        public static final int notify_icon = 2131165749;
        public static final int bg3_4 = 2131165346;
        public static final int btn_free_vi = 2131165435;
        public static final int play_green_ko = 2131165760;
        public static final int btn_claim_pink_in = 2131165377;
        public static final int play_pink_id = 2131165774;
        public static final int play_pink_it = 2131165775;
        public static final int board_popup = 2131165347;
        public static final int play_pink_ru = 2131165780;
        public static final int hand = 2131165543;
        public static final int btn_play_in_2 = 2131165451;
        public static final int btn_claim_th = 2131165394;
        public static final int btn_claim_zh_tw = 2131165403;
        public static final int btn_pink = 2131165440;
        public static final int btn_claim_de_2 = 2131165355;
        public static final int board_popup_3 = 2131165348;
        public static final int img_box = 2131165561;
        public static final int btn_claim_vi_2 = 2131165401;
        public static final int btn_claim_cn_2 = 2131165353;
        public static final int img_icon = 2131165581;
        public static final int btn_free_fr = 2131165412;
        public static final int btn_claim_uk_2 = 2131165399;
        public static final int btn_claim_zh = 2131165402;
        public static final int img_gift = 2131165579;
        public static final int btn_claim_in_2 = 2131165363;
        public static final int bg3_1 = 2131165343;
        public static final int btn_close = 2131165404;
        public static final int btn_free_en_2 = 2131165409;
        public static final int img_bg2 = 2131165560;
        public static final int btn_claim_it_2 = 2131165365;
        public static final int switch_2 = 2131165791;
        public static final int img_card5 = 2131165578;
        public static final int btn_play_zh_tw = 2131165474;
        public static final int btn_playnow_es = 2131165478;
        public static final int img_card3_3 = 2131165574;
        public static final int icon_figure = 2131165547;
        public static final int img_card3_1 = 2131165572;
        public static final int img_card1_5 = 2131165567;
        public static final int img_card1_6 = 2131165568;
        public static final int play_green_fr = 2131165756;
        public static final int btn_free_ja = 2131165418;
        public static final int img_card1_4 = 2131165566;
        public static final int btn_free_zh = 2131165437;
        public static final int btn_claim_es_2 = 2131165359;
        public static final int btn_claim_tr_2 = 2131165397;
        public static final int btn_claim_tc_2 = 2131165393;
        public static final int btn_free_es = 2131165410;
        public static final int img_card1_2 = 2131165564;
        public static final int bg2_1 = 2131165339;
        public static final int bg1_3 = 2131165337;
        public static final int img_card1 = 2131165562;
        public static final int btn_free_de = 2131165406;
        public static final int btn_free_it = 2131165416;
        public static final int btn_free_th_2 = 2131165430;
        public static final int btn_free_uk_2 = 2131165434;
        public static final int img_light = 2131165582;
        public static final int btn_claim_it = 2131165364;
        public static final int switch_1 = 2131165790;
        public static final int btn_playnow_de = 2131165476;
        public static final int img_card1_3 = 2131165565;
        public static final int btn_claim_ko = 2131165368;
        public static final int img_magicwand = 2131165583;
        public static final int btn_claim_de = 2131165354;
        public static final int btn_play_it_2 = 2131165453;
        public static final int img_card2_1 = 2131165570;
        public static final int play_pink_uk = 2131165783;
        public static final int btn_claim_fr_2 = 2131165361;
        public static final int btn_claim_pink_ja = 2131165379;
        public static final int play_pink_de = 2131165770;
        public static final int bg1_4 = 2131165338;
        public static final int btn_free_in_2 = 2131165415;
        public static final int btn_play_ko_2 = 2131165457;
        public static final int btn_play_js = 2131165455;
        public static final int play_pink_fr = 2131165773;
        public static final int btn_play_tr = 2131165467;
        public static final int btn_play_vi = 2131165471;
        public static final int btn_claim_ja_2 = 2131165367;
        public static final int btn_claim_pink_ko = 2131165380;
        public static final int img_card1_1 = 2131165563;
        public static final int play_green_th = 2131165764;
        public static final int btn_play_en_2 = 2131165445;
        public static final int btn_claim_en_2 = 2131165357;
        public static final int btn_play_de = 2131165442;
        public static final int btn_free_fr_2 = 2131165413;
        public static final int bg2_4 = 2131165342;
        public static final int img_card4 = 2131165577;
        public static final int btn_claim_es = 2131165358;
        public static final int btn_play_th_2 = 2131165466;
        public static final int play_green_zh_tw = 2131165769;
        public static final int play_pink_ko = 2131165777;
        public static final int btn_free_ms_2 = 2131165423;
        public static final int play_pink_th = 2131165781;
        public static final int btn_free_id = 2131165414;
        public static final int btn_playnow_fr = 2131165479;
        public static final int btn_free_pt = 2131165424;
        public static final int btn_playnow_th = 2131165488;
        public static final int btn_claim_pt = 2131165389;
        public static final int play_pink_ms = 2131165778;
        public static final int btn_play_ru = 2131165462;
        public static final int btn_play_ru_2 = 2131165463;
        public static final int btn_play_en = 2131165444;
        public static final int play_pink_zh = 2131165785;
        public static final int img_card3_4 = 2131165575;
        public static final int btn_free_zh_tw = 2131165438;
        public static final int img_card3_5 = 2131165576;
        public static final int btn_free_ru = 2131165426;
        public static final int play_green_vi = 2131165767;
        public static final int btn_play_pt = 2131165460;
        public static final int btn_play_pt_2 = 2131165461;
        public static final int btn_claim_ru_2 = 2131165392;
        public static final int play_green_ms = 2131165761;
        public static final int bg2_2 = 2131165340;
        public static final int btn_play_id = 2131165450;
        public static final int play_green_de = 2131165753;
        public static final int play_pink_tr = 2131165782;
        public static final int btn_claim_tr = 2131165396;
        public static final int play_green_zh = 2131165768;
        public static final int btn_playnow_it = 2131165481;
        public static final int img_card3_2 = 2131165573;
        public static final int btn_free_es_2 = 2131165411;
        public static final int btn_playnow_ja = 2131165482;
        public static final int play_pink_en = 2131165771;
        public static final int img_card3 = 2131165571;
        public static final int btn_free_ko_2 = 2131165421;
        public static final int play_green_uk = 2131165766;
        public static final int btn_playnow_en = 2131165477;
        public static final int btn_play_de_2 = 2131165443;
        public static final int play_pink_ja = 2131165776;
        public static final int ic_close = 2131165544;
        public static final int btn_free_tr = 2131165431;
        public static final int bg1_2 = 2131165336;
        public static final int btn_playnow_uk = 2131165490;
        public static final int btn_playnow_tr = 2131165489;
        public static final int bg3_2 = 2131165344;
        public static final int bg3_3 = 2131165345;
        public static final int btn_play_ms_2 = 2131165459;
        public static final int btn_free_ms = 2131165422;
        public static final int btn_free_tr_2 = 2131165432;
        public static final int btn_claim_pt_2 = 2131165390;
        public static final int btn_play_th = 2131165465;
        public static final int play_green_tr = 2131165765;
        public static final int btn_playnow_ru = 2131165486;
        public static final int play_green_pt = 2131165762;
        public static final int btn_free_en = 2131165408;
        public static final int img_card2 = 2131165569;
        public static final int btn_claim_uk = 2131165398;
        public static final int play_green_ru = 2131165763;
        public static final int play_green_es = 2131165755;
        public static final int btn_play_es_2 = 2131165447;
        public static final int btn_claim_ms_2 = 2131165371;
        public static final int btn_play_it = 2131165452;
        public static final int btn_play_es = 2131165446;
        public static final int play_pink_vi = 2131165784;
        public static final int play_green_it = 2131165758;
        public static final int play_pink_pt = 2131165779;
        public static final int btn_play_fr_2 = 2131165449;
        public static final int btn_free_tc_2 = 2131165428;
        public static final int btn_free_th = 2131165429;
        public static final int btn_free_uk = 2131165433;
        public static final int btn_play_ko = 2131165456;
        public static final int btn_free_pt_2 = 2131165425;
        public static final int btn_play_tr_2 = 2131165468;
        public static final int btn_claim_pink_vi = 2131165388;
        public static final int btn_claim_pink_uk = 2131165387;
        public static final int btn_claim_th_2 = 2131165395;
        public static final int btn_play_fr = 2131165448;
        public static final int btn_claim_pink_tr = 2131165386;
        public static final int btn_claim_ko_2 = 2131165369;
        public static final int bg2_3 = 2131165341;
        public static final int btn_claim_fr = 2131165360;
        public static final int btn_claim_id = 2131165362;
        public static final int btn_claim_ja = 2131165366;
        public static final int btn_claim_ms = 2131165370;
        public static final int btn_claim_pink_cn = 2131165372;
        public static final int btn_claim_pink_de = 2131165373;
        public static final int btn_claim_pink_en = 2131165374;
        public static final int btn_claim_pink_es = 2131165375;
        public static final int btn_claim_pink_fr = 2131165376;
        public static final int btn_claim_pink_it = 2131165378;
        public static final int btn_claim_pink_ms = 2131165381;
        public static final int btn_claim_pink_pt = 2131165382;
        public static final int btn_claim_pink_ru = 2131165383;
        public static final int btn_claim_pink_tc = 2131165384;
        public static final int btn_claim_pink_th = 2131165385;
        public static final int btn_claim_ru = 2131165391;
        public static final int btn_claim_vi = 2131165400;
        public static final int btn_free_cn_2 = 2131165405;
        public static final int btn_free_de_2 = 2131165407;
        public static final int btn_free_it_2 = 2131165417;
        public static final int btn_free_ko = 2131165420;
        public static final int btn_free_ru_2 = 2131165427;
        public static final int btn_free_vi_2 = 2131165436;
        public static final int btn_green = 2131165439;
        public static final int btn_play_cn_2 = 2131165441;
        public static final int btn_play_ms = 2131165458;
        public static final int btn_play_tc_2 = 2131165464;
        public static final int btn_play_uk = 2131165469;
        public static final int btn_play_uk_2 = 2131165470;
        public static final int btn_play_vi_2 = 2131165472;
        public static final int btn_playnow_cn = 2131165475;
        public static final int btn_playnow_in = 2131165480;
        public static final int btn_playnow_ko = 2131165483;
        public static final int btn_playnow_ms = 2131165484;
        public static final int btn_playnow_pt = 2131165485;
        public static final int btn_playnow_tc = 2131165487;
        public static final int btn_playnow_vi = 2131165491;
        public static final int btn_popup_green = 2131165492;
        public static final int ic_icon = 2131165546;
        public static final int img_guide_bg = 2131165580;
        public static final int play_green_en = 2131165754;
        public static final int play_green_id = 2131165757;
        public static final int play_green_ja = 2131165759;
        public static final int play_pink_es = 2131165772;
        public static final int play_pink_zh_tw = 2131165786;
        public static final int shape_guide_bg = 2131165787;
        public static final int shape_guide_content_bottom = 2131165788;
        public static final int shape_guide_content_top = 2131165789;

        private drawable() {}
    }

    public static final class raw {
        public static final int sound_notify = 2131623943;

        private raw() {}
    }

    public static final class string {
        public static final int text_allow_pop_title = 2131689650;
        public static final int text_allow_title = 2131689651;
        public static final int text_allow = 2131689649;

        private string() {}
    }
}
