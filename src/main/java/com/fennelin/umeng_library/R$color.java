package com.fennelin.umeng_library;

/**
 * Color resource identifiers. Change the colors in the resources, not these numbers.
 */
public final class R$color {
    public static final int umeng_fb_audo_dialog_bg = 2131165197;
    public static final int umeng_fb_gray = 2131165193;
    public static final int umeng_fb_lightblue = 2131165192;
    public static final int umeng_fb_line = 2131165194;
    public static final int umeng_fb_secondary_text_light = 2131165195;
    public static final int umeng_fb_white = 2131165196;
}
