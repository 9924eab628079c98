package com.fennelin.umeng_library;

/**
 * Layout resource identifiers. Each value must refer to a layout that really exists in the
 * packaged resources.
 */
public final class R$layout {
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
