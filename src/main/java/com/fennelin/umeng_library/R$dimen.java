package com.fennelin.umeng_library;

/**
 * Dimension resource identifiers. The values have to match the packaged resources, or lookups
 * fail.
 */
public final class R$dimen {
    public static final int umeng_fb_item_content_size = 2131230731;
    public static final int umeng_fb_item_height = 2131230730;
    public static final int umeng_fb_item_line_height = 2131230733;
    public static final int umeng_fb_item_time_size = 2131230732;
    public static final int umeng_fb_record_btn_text_size = 2131230735;
    public static final int umeng_fb_spinner_padding_left = 2131230734;
}
