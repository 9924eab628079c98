package com.fennelin.umeng_library;

public final class R {

    /**
     * Resource identifier constants. The values must stay in step with the resources packaged with the
     * app.
     */
    public static final class anim {
        public static final int umeng_fb_audio_play_anim = 2130968599;
    }

    /**
     * Resource identifiers for the contact-type arrays. Keep them matching the packaged resources.
     */
    public static final class array {
        public static final int umeng_fb_contact_key_array = 2131296257;
        public static final int umeng_fb_contact_type_array = 2131296256;
    }

    /**
     * Color resource identifiers. Change the colors in the resources, not these numbers.
     */
    public static final class color {
        public static final int umeng_fb_audo_dialog_bg = 2131165197;
        public static final int umeng_fb_gray = 2131165193;
        public static final int umeng_fb_lightblue = 2131165192;
        public static final int umeng_fb_line = 2131165194;
        public static final int umeng_fb_secondary_text_light = 2131165195;
        public static final int umeng_fb_white = 2131165196;
    }

    /**
     * Dimension resource identifiers. The values have to match the packaged resources, or lookups
     * fail.
     */
    public static final class dimen {
        public static final int umeng_fb_item_content_size = 2131230731;
        public static final int umeng_fb_item_height = 2131230730;
        public static final int umeng_fb_item_line_height = 2131230733;
        public static final int umeng_fb_item_time_size = 2131230732;
        public static final int umeng_fb_record_btn_text_size = 2131230735;
        public static final int umeng_fb_spinner_padding_left = 2131230734;
    }

    /**
     * Drawable resource identifiers. The three audio_play frames are separate entries, so adding a
     * frame means adding a resource.
     */
    public static final class drawable {
        public static final int umeng_fb_action_replay = 2130837735;
        public static final int umeng_fb_arrow_right = 2130837736;
        public static final int umeng_fb_audio_dialog_cancel = 2130837737;
        public static final int umeng_fb_audio_dialog_content = 2130837738;
        public static final int umeng_fb_audio_play_01 = 2130837739;
        public static final int umeng_fb_audio_play_02 = 2130837740;
        public static final int umeng_fb_audio_play_03 = 2130837741;
        public static final int umeng_fb_audio_play_bg = 2130837742;
        public static final int umeng_fb_keyboard = 2130837743;
        public static final int umeng_fb_record = 2130837744;
    }

    /**
     * View identifiers. Code that finds views by these values breaks if the layouts and these numbers
     * drift apart.
     */
    public static final class id {
        /**
         * The fb_ and umeng_fb_ reply item entries have different values, so they are distinct views.
         */
        public static final int fb_reply_item_view_line = 2131362115;
        public static final int fb_reply_item_view_tag = 2131362114;
        public static final int umeng_fb_action_collapse = 2131362103;
        public static final int umeng_fb_audio_dialog_count_down_tag_tv = 2131362101;
        public static final int umeng_fb_audio_dialog_count_down_tv = 2131362099;
        public static final int umeng_fb_audio_dialog_count_tv = 2131362100;
        public static final int umeng_fb_audio_dialog_layout = 2131362098;
        public static final int umeng_fb_contact_spinner = 2131362110;
        public static final int umeng_fb_contact_title = 2131362102;
        public static final int umeng_fb_container = 2131362097;
        public static final int umeng_fb_keyboard_tag_btn = 2131362116;
        public static final int umeng_fb_record_btn = 2131362117;
        public static final int umeng_fb_record_tag_btn = 2131362113;
        public static final int umeng_fb_reply_audio_duration = 2131362121;
        public static final int umeng_fb_reply_audio_layout = 2131362119;
        public static final int umeng_fb_reply_audio_play_anim = 2131362120;
        public static final int umeng_fb_reply_content = 2131362124;
        public static final int umeng_fb_reply_content_layout = 2131362118;
        public static final int umeng_fb_reply_date = 2131362122;
        public static final int umeng_fb_reply_item_view_line = 2131362109;
        public static final int umeng_fb_reply_item_view_tag = 2131362108;
        public static final int umeng_fb_reply_list = 2131362107;
        public static final int umeng_fb_resend = 2131362123;
        public static final int umeng_fb_send_btn = 2131362111;
        public static final int umeng_fb_send_content = 2131362112;
        public static final int umeng_fb_send_layout = 2131362105;
        public static final int umeng_fb_spinnerTarget = 2131362104;
        public static final int umeng_fb_swipe_container = 2131362106;
        public static final int umeng_fb_welcome_info = 2131362125;
    }

    /**
     * Layout resource identifiers. Each value must refer to a layout that really exists in the
     * packaged resources.
     */
    public static final class layout {
        public static final int umeng_fb_activity_conversation = 2130903127;
        public static final int umeng_fb_audio_dialog = 2130903128;
        public static final int umeng_fb_contact = 2130903129;
        public static final int umeng_fb_contact_spinner = 2130903130;
        public static final int umeng_fb_fragment = 2130903131;
        public static final int umeng_fb_input_contact = 2130903132;
        public static final int umeng_fb_input_conversation = 2130903133;
        public static final int umeng_fb_input_conversation_audio = 2130903134;
        public static final int umeng_fb_reply_item_audio = 2130903135;
        public static final int umeng_fb_reply_item_text = 2130903136;
        public static final int umeng_fb_welcome_item = 2130903137;
    }

    /**
     * String resource identifiers. The text lives in the resources; only the identifiers are kept
     * here.
     */
    public static final class string {
        public static final int umeng_fb_back = 2131034172;
        public static final int umeng_fb_change_contact_title = 2131034175;
        public static final int umeng_fb_contact_email = 2131034189;
        public static final int umeng_fb_contact_info = 2131034176;
        public static final int umeng_fb_contact_info_hint = 2131034171;
        /**
         * The contact_key_ entries are distinct from the matching contact_ entries, so each pair has
         * two separate strings.
         */
        public static final int umeng_fb_contact_key_email = 2131034195;
        public static final int umeng_fb_contact_key_other = 2131034197;
        public static final int umeng_fb_contact_key_phone = 2131034196;
        public static final int umeng_fb_contact_key_qq = 2131034194;
        public static final int umeng_fb_contact_other = 2131034191;
        public static final int umeng_fb_contact_phone = 2131034190;
        public static final int umeng_fb_contact_qq = 2131034188;
        public static final int umeng_fb_contact_save = 2131034183;
        public static final int umeng_fb_count_down = 2131034203;
        public static final int umeng_fb_feedback = 2131034182;
        public static final int umeng_fb_no_record_permission = 2131034205;
        /**
         * There are separate single and multiple message formatters. Callers choose one by message
         * count.
         */
        public static final int umeng_fb_notification_content_formatter_multiple_msg = 2131034181;
        public static final int umeng_fb_notification_content_formatter_single_msg = 2131034180;
        public static final int umeng_fb_notification_ticker_text = 2131034179;
        public static final int umeng_fb_press_speech = 2131034198;
        public static final int umeng_fb_record_fail = 2131034204;
        public static final int umeng_fb_record_time_short = 2131034202;
        public static final int umeng_fb_release_cancel = 2131034200;
        public static final int umeng_fb_release_send = 2131034199;
        public static final int umeng_fb_reply_content_default = 2131034178;
        public static final int umeng_fb_send = 2131034177;
        public static final int umeng_fb_send_fail = 2131034192;
        public static final int umeng_fb_sending = 2131034193;
        public static final int umeng_fb_slide_up_cancel = 2131034201;
        /**
         * There are three time formats: minutes ago, this year and earlier years. Each has its own
         * identifier.
         */
        public static final int umeng_fb_time_minutes_ago = 2131034185;
        public static final int umeng_fb_time_pre_year_format = 2131034187;
        public static final int umeng_fb_time_right_now = 2131034184;
        public static final int umeng_fb_time_this_year_format = 2131034186;
        public static final int umeng_fb_title = 2131034173;
        public static final int umeng_fb_write_contact_title = 2131034174;
    }

    /**
     * Style resource identifier. Its value must stay in step with the packaged styles.
     */
    public static final class style {
        public static final int UmengFBSpeechStyle = 2131099652;
    }
}
