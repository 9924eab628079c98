package com.fennelin.umeng_library;

/**
 * String resource identifiers. The text lives in the resources; only the identifiers are kept
 * here.
 */
public final class R$string {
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
