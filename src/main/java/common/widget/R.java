package common.widget;

public final class R {
    public static final class anim {
        public static final int anim_bottom_in = 0x7f040006;
        public static final int anim_bottom_out = 0x7f040007;
        public static final int anim_fade_in = 0x7f040008;
        public static final int anim_fade_out = 0x7f040009;
    }
    public static final class attr {
        public static final int borderColor = 0x7f010001;
        public static final int borderWidth = 0x7f010000;
        public static final int normalStar = 0x7f01000a;
        public static final int numStars = 0x7f010009;
        public static final int rating = 0x7f010005;
        public static final int scaleRatio = 0x7f01000c;
        public static final int selStar = 0x7f01000b;
        public static final int starPadding = 0x7f010008;
        public static final int stepSize = 0x7f010004;
        public static final int strokeColor2 = 0x7f010003;
        public static final int strokeWidth2 = 0x7f010002;
        public static final int targetH = 0x7f010007;
        public static final int targetW = 0x7f010006;
    }
    public static final class color {
        public static final int black = 0x7f070001;
        public static final int black_a04 = 0x7f07001b;
        public static final int black_a10 = 0x7f07001c;
        public static final int black_a15 = 0x7f07001d;
        public static final int black_a20 = 0x7f07001e;
        public static final int black_a30 = 0x7f07001f;
        public static final int black_a40 = 0x7f070020;
        public static final int black_a60 = 0x7f070021;
        public static final int black_a70 = 0x7f070022;
        public static final int black_a75 = 0x7f070023;
        public static final int black_a80 = 0x7f070024;
        public static final int black_a90 = 0x7f070025;
        public static final int gray = 0x7f07000f;
        public static final int grays = 0x7f070010;
        public static final int green = 0x7f070006;
        public static final int loadingbar_progress_centercolor = 0x7f070027;
        public static final int loadingbar_progress_endcolor = 0x7f070028;
        public static final int loadingbar_progress_startcolor = 0x7f070026;
        public static final int loadingbar_textcolor = 0x7f070029;
        public static final int transparent = 0x7f07000e;
        public static final int white = 0x7f070000;
        public static final int white_a10 = 0x7f070011;
        public static final int white_a15 = 0x7f070012;
        public static final int white_a20 = 0x7f070013;
        public static final int white_a30 = 0x7f070014;
        public static final int white_a40 = 0x7f070015;
        public static final int white_a50 = 0x7f070016;
        public static final int white_a60 = 0x7f070017;
        public static final int white_a80 = 0x7f070018;
        public static final int white_a90 = 0x7f070019;
        public static final int white_a95 = 0x7f07001a;
    }
    public static final class drawable {
        public static final int progress_circle = 0x7f0200a0;
        public static final int progressbar_loadingbar = 0x7f0200a1;
        public static final int shadow_left = 0x7f0200b2;
        public static final int shape_dialog_loading_bg = 0x7f0200bb;
        public static final int transparent = 0x7f020113;
        public static final int wheel_bg = 0x7f02010f;
        public static final int wheel_layout_bg = 0x7f020110;
        public static final int wheel_val = 0x7f020111;
    }
    public static final class dimen {
        public static final int dialog_paddingLeft = 0x7f080012;
        public static final int dialog_paddingTop = 0x7f080013;
        public static final int loadingbar_progress_size = 0x7f080014;
        public static final int loadingbar_textsize = 0x7f080015;
        public static final int titlebar_height = 0x7f080010;
        public static final int titlebar_txtsize = 0x7f080011;
    }
    public static final class id {
        public static final int android_refresh_listview = 0x7f0a0105;
        public static final int c_viewPager = 0x7f0a0099;
        public static final int container = 0x7f0a0072;
        public static final int floatingBar = 0x7f0a0073;
        public static final int floatingBar_bg = 0x7f0a0074;
        public static final int floatingBar_content = 0x7f0a0075;
        public static final int indicator_sel = 0x7f0a0079;
        public static final int indictorGroup = 0x7f0a0078;
        public static final int loading_img = 0x7f0a007b;
        public static final int loading_progressbar = 0x7f0a007c;
        public static final int loading_text = 0x7f0a007d;
        public static final int loading_topbar = 0x7f0a007a;
        public static final int loadingbar = 0x7f0a00a1;
        public static final int loadingbar_txt = 0x7f0a00a2;
        public static final int main = 0x7f0a0071;
        public static final int scrollview = 0x7f0a0106;
    }
    public static final class layout {
        public static final int common_dialog = 0x7f03001a;
        public static final int common_floatingbar = 0x7f03001b;
        public static final int common_indicator_layout = 0x7f03001d;
        public static final int common_loadingbar = 0x7f030020;
        public static final int common_wrapviewpager = 0x7f030028;
        public static final int dialog_loading = 0x7f03002b;
        public static final int refresh_listview = 0x7f03004a;
        public static final int refresh_scrollview = 0x7f03004b;
    }
    public static final class string {
        public static final int app_name = 0x7f050000;
        public static final int img_desc = 0x7f05005e;
        public static final int loadingbar_empty = 0x7f050063;
        public static final int loadingbar_noconnection = 0x7f050061;
        public static final int loadingbar_reload = 0x7f050062;
        public static final int loadingbar_start = 0x7f05005f;
        public static final int loadingbar_success = 0x7f050060;
    }
    public static final class style {
        public static final int Dialog_tran = 0x7f060005;
        public static final int Dialog_untran = 0x7f060006;
        public static final int Dialog_untran_d80 = 0x7f060007;
    }
    public static final class styleable {
        public static final int[] CircleImageView = { 0x7f010000, 0x7f010001 };
        public static final int CircleImageView_borderColor = 1;
        public static final int CircleImageView_borderWidth = 0;
        public static final int[] DashLine = { 0x7f010002, 0x7f010003 };
        public static final int DashLine_strokeColor2 = 1;
        public static final int DashLine_strokeWidth2 = 0;
        public static final int[] RationBar = { 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b };
        public static final int RationBar_normalStar = 6;
        public static final int RationBar_numStars = 5;
        public static final int RationBar_rating = 1;
        public static final int RationBar_selStar = 7;
        public static final int RationBar_starPadding = 4;
        public static final int RationBar_stepSize = 0;
        public static final int RationBar_targetH = 3;
        public static final int RationBar_targetW = 2;
        public static final int scaleable_scaleRatio = 0;
        public static final int[] scaleable = { 0x7f01000c };
    }
}
