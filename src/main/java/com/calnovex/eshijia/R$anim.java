package com.calnovex.eshijia;

/**
 * Each constant is an animation resource ID in the 0x7f04 type block, with entries numbered 0x0000
 * to 0x0017. The IDs are valid only for this app's package and build, so store or compare them
 * only at run time.
 */
public final class R$anim {
    public static final int activity_alpha_action_in = 0x7f040000;
    public static final int activity_close_enter = 0x7f040001;
    public static final int activity_close_exit = 0x7f040002;
    public static final int activity_open_enter = 0x7f040003;
    public static final int activity_open_exit = 0x7f040004;
    public static final int anim_bottom_fadeout = 0x7f040005;
    public static final int anim_bottom_in = 0x7f040006;
    public static final int anim_bottom_out = 0x7f040007;
    public static final int anim_fade_in = 0x7f040008;
    public static final int anim_fade_out = 0x7f040009;
    public static final int anim_none = 0x7f04000a;
    public static final int base_slide_remain = 0x7f04000b;
    public static final int base_slide_right_in = 0x7f04000c;
    public static final int base_slide_right_out = 0x7f04000d;
    public static final int in = 0x7f04000e;
    public static final int interpolator_decelerate_cubic = 0x7f04000f;
    public static final int interpolator_decelerate_quint = 0x7f040010;
    public static final int out = 0x7f040011;
    public static final int pb_default = 0x7f040012;
    public static final int translate_down = 0x7f040013;
    public static final int translate_down_current = 0x7f040014;
    public static final int translate_up = 0x7f040015;
    public static final int translate_up_current = 0x7f040016;
    public static final int umeng_fb_audio_play_anim = 0x7f040017;
}
