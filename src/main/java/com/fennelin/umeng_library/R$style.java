package com.fennelin.umeng_library;

/**
 * Style resource identifier. Its value must stay in step with the packaged styles.
 */
public final class R$style {
    public static final int UmengFBSpeechStyle = 2131099652;
}
