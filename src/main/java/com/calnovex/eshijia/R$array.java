package com.calnovex.eshijia;

/**
 * Array resource IDs use type 0x09. The entry numbers need not follow source order: the key array
 * here is 0x0001 and the type array is 0x0000.
 */
public final class R$array {

    /**
     * Code that reads the key array alongside the type array should address both by name, not by
     * position or ID.
     */
    public static final int umeng_fb_contact_key_array = 0x7f090001;
    public static final int umeng_fb_contact_type_array = 0x7f090000;
}
