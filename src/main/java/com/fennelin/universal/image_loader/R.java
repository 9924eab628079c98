package com.fennelin.universal.image_loader;

public final class R {
}
