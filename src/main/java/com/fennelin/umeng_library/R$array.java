package com.fennelin.umeng_library;

/**
 * Resource identifiers for the contact-type arrays. Keep them matching the packaged resources.
 */
public final class R$array {
    public static final int umeng_fb_contact_key_array = 2131296257;
    public static final int umeng_fb_contact_type_array = 2131296256;
}
