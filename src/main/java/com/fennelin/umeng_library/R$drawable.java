package com.fennelin.umeng_library;

/**
 * Drawable resource identifiers. The three audio_play frames are separate entries, so adding a
 * frame means adding a resource.
 */
public final class R$drawable {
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
