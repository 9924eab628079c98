package com.calnovex.eshijia;

/**
 * Color resource IDs use type 0x07 and are listed alphabetically, so the entry numbers skip
 * around. For example, _333333 is 0x36 and _3f63c4 is 0x50. Names that begin with an underscore or
 * "c_" spell a hex color, but the value actually returned comes from the resource file, so the
 * name alone does not set it.
 */
public final class R$color {
        public static final int _333333=0x7f070036;
        public static final int _3f63c4=0x7f070050;
        public static final int _666666=0x7f070034;
        public static final int _999999=0x7f070035;
        public static final int _EEEEEE=0x7f070037;
        public static final int _aaaaaa=0x7f070038;
        public static final int _dddddd=0x7f070039;
        public static final int _e1e3e6=0x7f070052;
        public static final int _f6ad3c=0x7f070041;
        public static final int _f6f6f6=0x7f070051;
        public static final int account_color=0x7f07004e;
        public static final int account_free_color=0x7f07004f;
        public static final int bg_gray=0x7f070005;
        public static final int black=0x7f070001;
        /**
         * In the black_aNN and white_aNN names, NN looks like an opacity percentage. Their entry
         * numbers run in sequence except black_a50 (0x56), which was added later in the numbering.
         */
        public static final int black_a04=0x7f07001b;
        public static final int black_a10=0x7f07001c;
        public static final int black_a15=0x7f07001d;
        public static final int black_a20=0x7f07001e;
        public static final int black_a30=0x7f07001f;
        public static final int black_a40=0x7f070020;
        public static final int black_a50=0x7f070056;
        public static final int black_a60=0x7f070021;
        public static final int black_a70=0x7f070022;
        public static final int black_a75=0x7f070023;
        public static final int black_a80=0x7f070024;
        public static final int black_a90=0x7f070025;
        public static final int blue=0x7f070002;
        public static final int blue_color=0x7f070055;
        public static final int blue_n=0x7f07004a;
        public static final int blue_s=0x7f07004b;
        /**
         * brand_item_text_selector and tab_font_selector have color IDs but may resolve to state
         * lists. Load them with a call that accepts a color state list, not only a single color.
         */
        public static final int brand_item_text_selector=0x7f07005b;
        public static final int btn_color=0x7f070059;
        public static final int btn_unclick=0x7f070044;
        public static final int c_434343=0x7f07002e;
        public static final int c_959595=0x7f07002f;
        public static final int c_C9C9C9=0x7f070033;
        public static final int c_F75F44=0x7f070030;
        public static final int c_FC836D=0x7f070032;
        public static final int c_FEC54B=0x7f070031;
        /**
         * Each ..._normal and ..._pressed pair gives the two states of one control. If one color
         * in a pair changes, the other usually needs checking too.
         */
        public static final int common_btn_selector_normal=0x7f07003c;
        public static final int common_btn_selector_pressed=0x7f07003d;
        public static final int common_layout_bg=0x7f07003a;
        public static final int common_navigate_bg=0x7f07003b;
        public static final int common_navigate_btn_selector_normal=0x7f07003e;
        public static final int common_navigate_btn_selector_pressed=0x7f07003f;
        public static final int counter_n=0x7f070046;
        public static final int counter_s=0x7f070047;
        public static final int cyan=0x7f07002b;
        public static final int expand_btn_selector_normal=0x7f070042;
        public static final int expand_btn_selector_pressed=0x7f070043;
        public static final int feedback_text=0x7f07002a;
        public static final int gray=0x7f07000f;
        public static final int grays=0x7f070010;
        public static final int green=0x7f070006;
        public static final int green_n=0x7f070048;
        public static final int green_s=0x7f070049;
        public static final int list_item_selector_normal=0x7f070054;
        public static final int list_item_selector_pressed=0x7f070053;
        public static final int loadingbar_progress_centercolor=0x7f070027;
        public static final int loadingbar_progress_endcolor=0x7f070028;
        public static final int loadingbar_progress_startcolor=0x7f070026;
        public static final int loadingbar_textcolor=0x7f070029;
        public static final int main_bg=0x7f07002d;
        public static final int red=0x7f070003;
        public static final int score_color=0x7f070045;
        public static final int setting_line=0x7f07005a;
        public static final int share_btn_bg_n=0x7f07004c;
        public static final int share_btn_bg_s=0x7f07004d;
        public static final int tab_font_selector=0x7f07005c;
        public static final int tab_layout_bg=0x7f070040;
        public static final int tb_munion_item_force=0x7f070007;
        public static final int titlebar_color=0x7f070057;
        public static final int titlebar_righttxt=0x7f070058;
        public static final int translucence=0x7f070004;
        public static final int transparent=0x7f07000e;
        public static final int umeng_fb_audo_dialog_bg=0x7f07000d;
        public static final int umeng_fb_gray=0x7f070009;
        public static final int umeng_fb_lightblue=0x7f070008;
        public static final int umeng_fb_line=0x7f07000a;
        public static final int umeng_fb_secondary_text_light=0x7f07000b;
        public static final int umeng_fb_white=0x7f07000c;
        public static final int usercenter_bg=0x7f07002c;
        public static final int white=0x7f070000;
        public static final int white_a10=0x7f070011;
        public static final int white_a15=0x7f070012;
        public static final int white_a20=0x7f070013;
        public static final int white_a30=0x7f070014;
        public static final int white_a40=0x7f070015;
        public static final int white_a50=0x7f070016;
        public static final int white_a60=0x7f070017;
        public static final int white_a80=0x7f070018;
        public static final int white_a90=0x7f070019;
        public static final int white_a95=0x7f07001a;
     }
