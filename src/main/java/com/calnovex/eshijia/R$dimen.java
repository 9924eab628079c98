package com.calnovex.eshijia;

/**
 * Dimension resource IDs use type 0x08. Names such as dp_10 or sp_14 suggest a unit and size, but
 * code receives only the ID. The numeric value and its scaling for the screen are settled when the
 * resource is read.
 */
public final class R$dimen {
        public static final int albumitem_content_height=0x7f080001;
        public static final int albumitem_height=0x7f080000;
        public static final int albumitem_image_height=0x7f080002;
        public static final int btn_height=0x7f080017;
        public static final int carmodel_img_h=0x7f08001a;
        public static final int carmodel_img_w=0x7f080019;
        public static final int checkbox_height=0x7f080003;
        public static final int collection_photo_toolbar_height=0x7f080009;
        public static final int d_44=0x7f080018;
        public static final int dialog_paddingLeft=0x7f080012;
        public static final int dialog_paddingTop=0x7f080013;
        public static final int dp_10=0x7f08001b;
        public static final int dp_15=0x7f08001c;
        public static final int dp_30=0x7f08001d;
        public static final int dp_50=0x7f08001e;
        /**
         * "heigh" is spelled this way in the resource names. References must match the exact name
         * or they will not resolve.
         */
        public static final int layout_title_content_heigh=0x7f080005;
        public static final int layout_title_heigh=0x7f080004;
        public static final int layout_title_mini_textsize=0x7f080006;
        public static final int loadingbar_progress_size=0x7f080014;
        public static final int loadingbar_textsize=0x7f080015;
        public static final int ptr_txtSize=0x7f080016;
        /**
         * The sp_NN entries are numbered in reverse of their size. sp_18 is 0x1f and sp_10 is
         * 0x25, so ID order cannot be used to sort them by size.
         */
        public static final int sp_10=0x7f080025;
        public static final int sp_12=0x7f080023;
        public static final int sp_13=0x7f080024;
        public static final int sp_14=0x7f080022;
        public static final int sp_15=0x7f080021;
        public static final int sp_16=0x7f080020;
        public static final int sp_18=0x7f08001f;
        public static final int sticky_item_horizontalSpacing=0x7f080007;
        public static final int sticky_item_verticalSpacing=0x7f080008;
        public static final int titlebar_height=0x7f080010;
        public static final int titlebar_txtsize=0x7f080011;
        public static final int umeng_fb_item_content_size=0x7f08000b;
        public static final int umeng_fb_item_height=0x7f08000a;
        public static final int umeng_fb_item_line_height=0x7f08000d;
        public static final int umeng_fb_item_time_size=0x7f08000c;
        public static final int umeng_fb_record_btn_text_size=0x7f08000f;
        public static final int umeng_fb_spinner_padding_left=0x7f08000e;
    }
