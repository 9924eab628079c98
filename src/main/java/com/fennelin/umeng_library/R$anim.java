package com.fennelin.umeng_library;

/**
 * Resource identifier constants. The values must stay in step with the resources packaged with the
 * app.
 */
public final class R$anim {
    public static final int umeng_fb_audio_play_anim = 2130968599;
}
