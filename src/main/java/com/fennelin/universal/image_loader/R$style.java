package com.fennelin.universal.image_loader;

/**
 * Style resource identifiers. Both values must match the packaged styles.
 */
public final class R$style {
    public static final int AppBaseTheme = 2131099648;
    public static final int AppTheme = 2131099649;
}
