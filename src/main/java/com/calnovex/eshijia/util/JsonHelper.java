/*
 * Reads numbers from a JSONObject with 0 as the default when the key is missing or holds JSON
 * null. Any exception is printed and the default returned. The opt getters also coerce numeric
 * strings, so a value "12" reads as 12.
 */
package com.calnovex.eshijia.util;

import org.json.JSONObject;

public final class JsonHelper {
    public static long getLong(JSONObject jsonObject, String str) {
        long j = 0;
        // isNull is true for both a missing key and an explicit null.
        if (!jsonObject.isNull(str)) {
            try {
                j = jsonObject.optLong(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return j;
    }

    public static int getInt(JSONObject jsonObject, String str) {
        int i = 0;
        if (!jsonObject.isNull(str)) {
            try {
                i = jsonObject.optInt(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return i;
    }

    public static double getDouble(JSONObject jsonObject, String str) {
        double d = 0;
        if (!jsonObject.isNull(str)) {
            try {
                // Unlike the int and long getters, a present but non-numeric value such as "abc"
                // gives NaN here, not 0.
                d = jsonObject.optDouble(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return d;
    }
}
