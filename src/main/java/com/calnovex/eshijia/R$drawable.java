package com.calnovex.eshijia;

/**
 * Android drawable resource ids for this app. Each value has the form 0x7F02xxxx: package 0x7F,
 * type 0x02, and the low 16 bits are the entry index. For example, alphabet_bg = 2130837504 =
 * 0x7F020000 is entry 0, and transparent = 2130837779 = 0x7F020113 is entry 275. The 276 fields
 * fill entries 0 to 275 with no gaps or repeats. Entries are numbered in name order, not in the
 * order the fields appear here. Every value must match the resource table packaged with the app. A
 * changed or duplicated value makes a lookup return a different image or throw
 * Resources.NotFoundException.
 */
public final class R$drawable {
    /**
     * This field holds the highest entry, 275, because its name sorts last. Any drawable added
     * with a later-sorting name takes 276.
     */
    public static final int transparent = 2130837779;
    /**
     * 2130837599 = 0x7F02005F, which is entry 95. The field position in this file says nothing
     * about the id.
     */
    public static final int ic_launcher = 2130837599;
    public static final int shadow_left = 2130837682;
    public static final int home_evaluating_img = 2130837585;
    public static final int comment_status_loss = 2130837547;
    public static final int comment_status_got = 2130837546;
    public static final int opinion_frame = 2130837649;
    public static final int score_order_first_bg = 2130837674;
    public static final int score_order_bg = 2130837673;
    public static final int progress_circle = 2130837664;
    public static final int me_newsreel_icon = 2130837642;
    public static final int me_nickname_icon = 2130837644;
    public static final int me_collection_icon = 2130837640;
    public static final int me_set_icon = 2130837645;
    public static final int me_next_icon = 2130837643;
    public static final int me_head_img = 2130837641;
    public static final int personal_call_logo = 2130837658;
    public static final int order_empty_logo = 2130837654;
    public static final int bg_title = 2130837512;
    public static final int wifi_noconnection = 2130837778;
    public static final int pay_icon_fail = 2130837656;
    public static final int pay_icon_success = 2130837657;
    public static final int icon_next_over = 2130837617;
    public static final int icon_next_down = 2130837616;
    public static final int tab_btn_bg_selected = 2130837716;
    public static final int tab_btn_bg_unselect = 2130837717;
    public static final int navigate_close_btn = 2130837647;
    public static final int rating_bar_full = 2130837667;
    public static final int rating_bar_full_big = 2130837668;
    public static final int comments_evaluate_buttnon_selected = 2130837550;
    public static final int comments_evaluate_buttnon = 2130837549;
    public static final int comments_head_defimg = 2130837551;
    public static final int comments_close_icon = 2130837548;
    public static final int banner_logo_bg = 2130837505;
    public static final int bg_back_arrow_white_selector = 2130837507;
    public static final int ic_back_arrow_white_pressed = 2130837593;
    public static final int ic_back_arrow_white_normal = 2130837592;
    public static final int bg_dark_selector = 2130837509;
    public static final int bg_dark = 2130837508;
    /**
     * The ssdk_, umeng_, bpush_ and tb_munion_ names take ids from the same 0x7F02 range as the
     * app's own drawables. Renaming a field here does not rename the packaged resource, so a
     * lookup by the old resource name still finds the old entry.
     */
    public static final int ssdk_title_div = 2130837714;
    public static final int ssdk_logo = 2130837713;
    public static final int ssdk_back_arr = 2130837712;
    public static final int ssdk_auth_title_back = 2130837711;
    /**
     * The name is used exactly as it stands. Its id, 2130837545, follows from name order like
     * every other entry.
     */
    public static final int circle_logo_e1e3e5_bg = 2130837545;
    public static final int ic_loading_white = 2130837600;
    public static final int counter_btn_bg_n = 2130837562;
    public static final int counter_btn_bg_s = 2130837563;
    /**
     * checkbox_n = 2130837543 and checkbox_s = 2130837544 differ by one because "n" sorts before
     * "s". The same holds for other _n/_s pairs listed together, such as counter_btn_bg_n and
     * counter_btn_bg_s. It does not hold for blue_btn_bg_n (2130837516) and blue_btn_bg_s
     * (2130837517) relative to their field order, where _s is listed first.
     */
    public static final int checkbox_n = 2130837543;
    public static final int checkbox_s = 2130837544;
    public static final int car_model_collapse = 2130837541;
    public static final int car_model_expand = 2130837542;
    public static final int common_navigate_back_btn = 2130837557;
    public static final int common_navigate_txt_update_bg = 2130837559;
    public static final int btn_back_selector = 2130837530;
    public static final int ic_title_btn_back = 2130837604;
    public static final int bg_title_normal = 2130837513;
    public static final int model_list_down_icon = 2130837646;
    public static final int bg_title_pressed = 2130837514;
    public static final int btn_green_selector_rectangle = 2130837539;
    public static final int tab_main_btn = 2130837726;
    public static final int expand_arrow_black = 2130837574;
    public static final int comments_img = 2130837552;
    public static final int comments_starts_icon = 2130837553;
    public static final int shape_circle_log_bg = 2130837688;
    public static final int btn_camera_selector = 2130837532;
    public static final int ic_camera_pressed = 2130837595;
    public static final int ic_camera_normal = 2130837594;
    public static final int evaluate_edit = 2130837573;
    public static final int indictor_selector = 2130837621;
    public static final int indictor_white_selector = 2130837622;
    public static final int tab_logo_main_s = 2130837719;
    public static final int tab_logo_main_n = 2130837718;
    public static final int wheel_bg = 2130837775;
    public static final int umeng_update_title_bg = 2130837766;
    public static final int progressbar_loadingbar = 2130837665;
    public static final int icon_next_selector = 2130837618;
    public static final int indictor_sel = 2130837620;
    public static final int wheel_val = 2130837777;
    public static final int point_transparent = 2130837662;
    public static final int btn_webview_yuyue_selector = 2130837540;
    public static final int plate_item_s = 2130837660;
    public static final int plate_item_selector = 2130837661;
    public static final int ic_choice_green = 2130837598;
    public static final int plate_item_n = 2130837659;
    public static final int brand_icon = 2130837529;
    public static final int shape_brand_item_bg = 2130837686;
    public static final int shape_brand_icon_bg = 2130837683;
    /**
     * user_guide_1 to user_guide_4 are consecutive (2130837768 to 2130837771), so user_guide_1 + i
     * gives page i for i from 0 to 3. This holds only while no other drawable name sorts between
     * them. user_guide_circle_n directly follows at 2130837772, so i = 4 silently yields that
     * image instead of failing.
     */
    public static final int user_guide_1 = 2130837768;
    public static final int user_guide_2 = 2130837769;
    public static final int user_guide_3 = 2130837770;
    public static final int user_guide_4 = 2130837771;
    public static final int tab_btn_bg = 2130837715;
    public static final int user_guide_circle_n = 2130837772;
    public static final int user_guide_circle_s = 2130837773;
    public static final int user_guide_circle_selector = 2130837774;
    public static final int home_search_bg = 2130837588;
    public static final int home_search_icon = 2130837589;
    public static final int list_item_selector = 2130837628;
    public static final int umeng_update_dialog_bg = 2130837765;
    public static final int login_mobile_logo = 2130837632;
    public static final int login_verify_logo = 2130837633;
    public static final int main_free_tip_logo = 2130837634;
    public static final int main_location_logo = 2130837635;
    public static final int main_pay_tip_logo = 2130837636;
    public static final int main_top_title_logo = 2130837637;
    public static final int umeng_fb_action_replay = 2130837735;
    public static final int tab_logo_personal_n = 2130837722;
    public static final int tab_personal_btn = 2130837728;
    /**
     * blue_btn_bg (2130837515) sorts before its _n and _s variants, so the plain name always has
     * the lower id of the three.
     */
    public static final int blue_btn_bg = 2130837515;
    public static final int blue_btn_bg_s = 2130837517;
    public static final int blue_btn_bg_n = 2130837516;
    public static final int point_white = 2130837663;
    public static final int tab_logo_personal_s = 2130837723;
    public static final int share_zone = 2130837709;
    public static final int btn_dialog_close = 2130837537;
    public static final int umeng_update_wifi_disable = 2130837767;
    public static final int shape_dialog_loading_bg = 2130837691;
    public static final int share_wx = 2130837707;
    public static final int tab_logo_order_s = 2130837721;
    public static final int tab_logo_order_n = 2130837720;
    public static final int shape_dialog_bg = 2130837690;
    public static final int share_btn_bg_n = 2130837704;
    public static final int share_btn_bg = 2130837703;
    public static final int share_btn_bg_s = 2130837705;
    public static final int simple_notification_icon = 2130837710;
    public static final int tab_order_btn = 2130837727;
    public static final int bpush_return_btn = 2130837527;
    public static final int bpush_top_bg = 2130837528;
    public static final int tab_rank_btn = 2130837729;
    public static final int btn_checkbox_selector = 2130837533;
    public static final int shape_login_btn = 2130837696;
    public static final int umeng_fb_audio_dialog_content = 2130837738;
    public static final int filter_item_selector = 2130837576;
    public static final int umeng_fb_keyboard = 2130837743;
    public static final int bg_grey_dark = 2130837511;
    public static final int umeng_socialize_location_ic = 2130837746;
    public static final int umeng_common_gradient_red = 2130837734;
    public static final int refresh = 2130837669;
    public static final int screen_frame_selected = 2130837676;
    public static final int umeng_common_gradient_orange = 2130837733;
    public static final int umeng_fb_record = 2130837744;
    public static final int umeng_update_btn_check_off_holo_light = 2130837748;
    public static final int umeng_update_button_cancel_bg_tap = 2130837756;
    public static final int umeng_update_button_close_bg_selector = 2130837758;
    public static final int umeng_update_close_bg_normal = 2130837763;
    public static final int icon_gcoding = 2130837605;
    public static final int umeng_update_button_ok_bg_tap = 2130837762;
    public static final int umeng_update_btn_check_off_focused_holo_light = 2130837747;
    public static final int hotrank_list_defimg = 2130837590;
    public static final int wheel_layout_bg = 2130837776;
    public static final int expand_progressbar_bg = 2130837575;
    public static final int shape_feedback_edit_grey_bg = 2130837693;
    public static final int ic_picture_loadfailed = 2130837601;
    public static final int ic_picture_loading = 2130837602;
    /**
     * This name sorts first, so it is entry 0, the lowest id in the class. Any id below 2130837504
     * is not a drawable of this package.
     */
    public static final int alphabet_bg = 2130837504;
    public static final int bg_album_border = 2130837506;
    public static final int bg_dark_translucent = 2130837510;
    public static final int booking_4s_icon = 2130837518;
    public static final int booking_address_icon = 2130837519;
    public static final int booking_next_icon = 2130837520;
    public static final int booking_route_icon = 2130837521;
    public static final int booking_success_img = 2130837522;
    public static final int booking_time_icon = 2130837523;
    public static final int bpush_lapp_notification_status_icon = 2130837524;
    public static final int bpush_list_item_bg = 2130837525;
    public static final int bpush_message_prompt = 2130837526;
    public static final int btn_black_textcolor_selector = 2130837531;
    public static final int btn_comments_evaluate_buttnon = 2130837534;
    public static final int btn_detail_collect_selector = 2130837535;
    public static final int btn_detail_share_selector = 2130837536;
    public static final int btn_filter_sure_selector = 2130837538;
    public static final int common_btn_selector = 2130837554;
    public static final int common_checkbox_selected_logo = 2130837555;
    public static final int common_checkbox_unselect_logo = 2130837556;
    public static final int common_navigate_btn_selector = 2130837558;
    public static final int common_tab_refer_bg = 2130837560;
    public static final int counter_btn_bg = 2130837561;
    public static final int details_banner_bg = 2130837564;
    public static final int details_collection = 2130837565;
    public static final int details_collection_selected = 2130837566;
    public static final int details_digital_bg = 2130837567;
    public static final int details_share = 2130837568;
    public static final int details_share_selected = 2130837569;
    public static final int details_stars_icon = 2130837570;
    public static final int details_stars_icon_gray = 2130837571;
    public static final int download_img_def = 2130837572;
    public static final int fs_map_number_bg = 2130837577;
    public static final int home_booking_buttom = 2130837578;
    public static final int home_booking_buttom_selected = 2130837579;
    public static final int home_btn_booking = 2130837580;
    public static final int home_btn_guide = 2130837581;
    public static final int home_btn_yiyue = 2130837582;
    public static final int home_drive_button = 2130837583;
    public static final int home_drive_button_selected = 2130837584;
    public static final int home_guide_button = 2130837586;
    public static final int home_guide_button_selected = 2130837587;
    public static final int hotrank_yuyue_selector = 2130837591;
    /**
     * ic_checkbox_normal (2130837596) and ic_checkbox_pressed (2130837597) are adjacent only
     * because no other name sorts between them. Code should not rely on pressed = normal + 1.
     */
    public static final int ic_checkbox_normal = 2130837596;
    public static final int ic_checkbox_pressed = 2130837597;
    public static final int ic_spinner_white = 2130837603;
    /**
     * icon_loc10 = 2130837607 sits between icon_loc1 = 2130837606 and icon_loc2 = 2130837608
     * because the names sort as text. Computing icon_loc1 + n - 1 picks the wrong image for every
     * n from 2 to 10. Look each one up by its field.
     */
    public static final int icon_loc1 = 2130837606;
    public static final int icon_loc10 = 2130837607;
    public static final int icon_loc2 = 2130837608;
    public static final int icon_loc3 = 2130837609;
    public static final int icon_loc4 = 2130837610;
    public static final int icon_loc5 = 2130837611;
    public static final int icon_loc6 = 2130837612;
    public static final int icon_loc7 = 2130837613;
    public static final int icon_loc8 = 2130837614;
    public static final int icon_loc9 = 2130837615;
    public static final int indictor_nor = 2130837619;
    public static final int list_booking_button = 2130837623;
    public static final int list_booking_button_selected = 2130837624;
    public static final int list_booking_full_button = 2130837625;
    public static final int list_circle_header_bg = 2130837626;
    public static final int list_header_bg = 2130837627;
    public static final int loading = 2130837629;
    public static final int loading_fail = 2130837630;
    public static final int loading_normal = 2130837631;
    public static final int map_search_logo = 2130837638;
    public static final int map_time_logo = 2130837639;
    public static final int nodata = 2130837648;
    public static final int order_btn_bg = 2130837650;
    public static final int order_btn_bg_n = 2130837651;
    public static final int order_btn_bg_s = 2130837652;
    public static final int order_detail_item_tel = 2130837653;
    public static final int order_item_account = 2130837655;
    public static final int push = 2130837666;
    public static final int reserve_btn_bg = 2130837670;
    public static final int reserve_btn_bg_n = 2130837671;
    public static final int reserve_btn_bg_s = 2130837672;
    public static final int screen_frame = 2130837675;
    public static final int search_brand_frame = 2130837677;
    public static final int search_edit_bg = 2130837678;
    public static final int search_edit_del_btn = 2130837679;
    public static final int search_frame = 2130837680;
    public static final int search_icon = 2130837681;
    public static final int shape_brand_icon_bg_sel = 2130837684;
    public static final int shape_brand_icon_bg_selector = 2130837685;
    public static final int shape_cancel = 2130837687;
    public static final int shape_city_bg = 2130837689;
    public static final int shape_feedback_btn = 2130837692;
    public static final int shape_filter_sure_n = 2130837694;
    public static final int shape_filter_sure_s = 2130837695;
    public static final int shape_reserve_successful = 2130837697;
    public static final int shape_sure = 2130837698;
    public static final int shape_update_cancel = 2130837699;
    public static final int shape_update_sure = 2130837700;
    public static final int shape_webview_yuyue_nor = 2130837701;
    public static final int shape_webview_yuyue_pre = 2130837702;
    public static final int share_weibo = 2130837706;
    public static final int share_wx_friend = 2130837708;
    public static final int tab_logo_rank_nor = 2130837724;
    public static final int tab_logo_rank_s = 2130837725;
    public static final int tb_munion_icon = 2130837730;
    public static final int tb_munion_item_selector = 2130837731;
    public static final int umeng_common_gradient_green = 2130837732;
    public static final int umeng_fb_arrow_right = 2130837736;
    public static final int umeng_fb_audio_dialog_cancel = 2130837737;
    /**
     * The two-digit suffixes keep text order equal to number order, giving 2130837739, 2130837740
     * and 2130837741 for frames 01, 02 and 03. Offsets from umeng_fb_audio_play_01 stay valid for
     * 0 to 2. An offset of 3 reaches umeng_fb_audio_play_bg at 2130837742.
     */
    public static final int umeng_fb_audio_play_01 = 2130837739;
    public static final int umeng_fb_audio_play_02 = 2130837740;
    public static final int umeng_fb_audio_play_03 = 2130837741;
    public static final int umeng_fb_audio_play_bg = 2130837742;
    public static final int umeng_socialize_default_avatar = 2130837745;
    public static final int umeng_update_btn_check_off_pressed_holo_light = 2130837749;
    public static final int umeng_update_btn_check_on_focused_holo_light = 2130837750;
    public static final int umeng_update_btn_check_on_holo_light = 2130837751;
    public static final int umeng_update_btn_check_on_pressed_holo_light = 2130837752;
    public static final int umeng_update_button_cancel_bg_focused = 2130837753;
    public static final int umeng_update_button_cancel_bg_normal = 2130837754;
    public static final int umeng_update_button_cancel_bg_selector = 2130837755;
    public static final int umeng_update_button_check_selector = 2130837757;
    public static final int umeng_update_button_ok_bg_focused = 2130837759;
    public static final int umeng_update_button_ok_bg_normal = 2130837760;
    public static final int umeng_update_button_ok_bg_selector = 2130837761;
    public static final int umeng_update_close_bg_tap = 2130837764;

    /**
     * All fields are static constants, so an instance carries no state. Every access goes through
     * the class name.
     */
    public R$drawable() {
    }
}
