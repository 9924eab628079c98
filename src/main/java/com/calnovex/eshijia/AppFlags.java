/*
 * One global switch, false until some code sets it.
 */
package com.calnovex.eshijia;

public final class AppFlags {

    public static boolean enabled = false;

}
