package com.fennelin.umeng_library;

/**
 * View identifiers. Code that finds views by these values breaks if the layouts and these numbers
 * drift apart.
 */
public final class R$id {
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
