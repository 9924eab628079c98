/*
 * String helpers for URLs and city names: two helpers turn a relative path into an absolute URL by
 * prefixing a configured host, and one removes a marker character from a city name.
 */
package com.calnovex.eshijia.util;

import android.text.TextUtils;

import com.calnovex.eshijia.AppConfig;

public final class UrlUtils {
    public static String prependHost(String str) {
        // Null, empty and anything starting with http, including https, come back unchanged;
        // otherwise apiHost is joined with no separator added, so the slash must come from one
        // side.
        return (TextUtils.isEmpty(str) || str.startsWith("http")) ? str : new StringBuilder(String.valueOf(AppConfig.apiHost)).append(str).toString();
    }

    public static String prependAltHost(String str) {
        // Same rules as prependHost but with AppConfig.imgHost as the prefix.
        return (TextUtils.isEmpty(str) || str.startsWith("http")) ? str : new StringBuilder(String.valueOf(AppConfig.imgHost)).append(str).toString();
    }

    public static String stripCityMarker(String str) {
        // Every occurrence of the character is removed; null or empty input gives an empty string,
        // never null.
        return TextUtils.isEmpty(str) ? "" : str.replaceAll("市", "");
    }
}
