package com.fennelin.universal.image_loader;

public final class R {

    /**
     * Drawable resource identifier. Its value must match the packaged resources.
     */
    public static final class drawable {
        public static final int ic_launcher = 2130837599;
    }

    /**
     * String resource identifier. Its value must match the packaged resources.
     */
    public static final class string {
        public static final int app_name = 2131034112;
    }

    /**
     * Style resource identifiers. Both values must match the packaged styles.
     */
    public static final class style {
        public static final int AppBaseTheme = 2131099648;
        public static final int AppTheme = 2131099649;
    }
}
