package com.calnovex.eshijia;

/**
 * Attribute IDs use type 0x01 and are listed in ID order, with a few out of place. For example,
 * scaleRatio is 0x0c and selStar is 0x0b. Styled-attribute arrays refer to these exact values, so
 * changing one by hand would make attributes read from the wrong slot.
 */
public final class R$attr {
        public static final int borderColor=0x7f010001;
        public static final int borderWidth=0x7f010000;
        public static final int strokeColor2=0x7f010003;
        public static final int strokeWidth2=0x7f010002;
        public static final int stepSize=0x7f010004;
        public static final int rating=0x7f010005;
        public static final int targetW=0x7f010006;
        public static final int targetH=0x7f010007;
        public static final int starPadding=0x7f010008;
        public static final int numStars=0x7f010009;
        public static final int normalStar=0x7f01000a;
        public static final int scaleRatio=0x7f01000c;
        public static final int selStar=0x7f01000b;
        /**
         * Each vpi...Style entry names a theme attribute that holds a default style for one
         * indicator type, not a direct value.
         */
        public static final int vpiCirclePageIndicatorStyle=0x7f01000d;
        public static final int vpiIconPageIndicatorStyle=0x7f01000e;
        public static final int vpiLinePageIndicatorStyle=0x7f01000f;
        public static final int vpiTitlePageIndicatorStyle=0x7f010010;
        public static final int vpiTabPageIndicatorStyle=0x7f010011;
        public static final int vpiUnderlinePageIndicatorStyle=0x7f010012;
        public static final int centered=0x7f010013;
        public static final int selectedColor=0x7f010014;
        /**
         * strokeWidth and strokeWidth2, and strokeColor and strokeColor2, are separate attributes
         * with separate IDs. Each pair shares a meaning but not a lookup.
         */
        public static final int strokeWidth=0x7f010015;
        public static final int unselectedColor=0x7f010016;
        public static final int fillColor=0x7f010017;
        public static final int pageColor=0x7f010018;
        public static final int radius=0x7f010019;
        public static final int snap=0x7f01001a;
        public static final int strokeColor=0x7f01001b;
     }
