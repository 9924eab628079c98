package com.fennelin.universal.image_loader;

/**
 * String resource identifier. Its value must match the packaged resources.
 */
public final class R$string {
    public static final int app_name = 2131034112;
}
