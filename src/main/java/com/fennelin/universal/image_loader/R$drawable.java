package com.fennelin.universal.image_loader;

/**
 * Drawable resource identifier. Its value must match the packaged resources.
 */
public final class R$drawable {
    public static final int ic_launcher = 2130837599;
}
