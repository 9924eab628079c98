/*
 * Sends analytics events to MobclickAgent with the application context; a null or empty event name
 * sends nothing.
 */
package com.calnovex.eshijia.util;

import android.text.TextUtils;

import com.calnovex.eshijia.AppConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * 该类用于应用统计, 所有代码中的统计都应该通过该类进行
 */
public final class Analytics {
    public static void trackEvent(String str) {
        if (!TextUtils.isEmpty(str)) {
            MobclickAgent.onEvent(AppConfig.getContext(), str);
        }
    }

    /**
     * Same as above with a map of string attributes attached to the event.
     */
    public static void trackEvent(String str, Map<String, String> map) {
        if (!TextUtils.isEmpty(str)) {
            MobclickAgent.onEvent(AppConfig.getContext(), str, map);
        }
    }
}
