// Stand-in for the Baidu Push SDK's PushManager: startWork binds the app to a channel id and user id
// kept in SharedPreferences; every call reports its result to the app's own PushMessageReceiver by a
// broadcast limited to the app's package. pushMessage and clickNotification let a test deliver what
// the push server would.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class PushManager {

    private static final String PREFS = "baidu_push_stand_in";
    private static final String KEY_API_KEY = "api_key";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_CHANNEL_ID = "channel_id";
    private static final String KEY_TAGS = "tags";
    private static final Random RANDOM = new Random();

    public static void startWork(Context context, int loginType, String apiKey) {
        SharedPreferences prefs = prefs(context);
        String userId = prefs.getString(KEY_USER_ID, null);
        String channelId = prefs.getString(KEY_CHANNEL_ID, null);
        if (userId == null || channelId == null) {
            // The ids are random numbers made on the device and kept in preferences. In the Baidu
            // SDK they come from the push server. stopWork leaves them in place, so a later
            // startWork reuses them.
            userId = String.valueOf(Math.abs(RANDOM.nextLong()));
            channelId = String.valueOf(Math.abs(RANDOM.nextLong()));
        }
        prefs.edit().putString(KEY_API_KEY, apiKey).putString(KEY_USER_ID, userId)
                .putString(KEY_CHANNEL_ID, channelId).commit();
        context.sendBroadcast(result(context, PushMessageReceiver.METHOD_BIND)
                .putExtra(PushMessageReceiver.EXTRA_APP_ID, apiKey)
                .putExtra(PushMessageReceiver.EXTRA_USER_ID, userId)
                .putExtra(PushMessageReceiver.EXTRA_CHANNEL_ID, channelId));
    }

    public static void stopWork(Context context) {
        prefs(context).edit().remove(KEY_API_KEY).commit();
        context.sendBroadcast(result(context, PushMessageReceiver.METHOD_UNBIND));
    }

    public static void setTags(Context context, List<String> tags) {
        Set<String> all = new HashSet<String>(prefs(context).getStringSet(KEY_TAGS, new HashSet<String>()));
        all.addAll(tags);
        prefs(context).edit().putStringSet(KEY_TAGS, all).commit();
        context.sendBroadcast(result(context, PushMessageReceiver.METHOD_SET_TAGS)
                .putStringArrayListExtra(PushMessageReceiver.EXTRA_SUCCESS_TAGS, new ArrayList<String>(tags)));
    }

    public static void delTags(Context context, List<String> tags) {
        Set<String> all = new HashSet<String>(prefs(context).getStringSet(KEY_TAGS, new HashSet<String>()));
        all.removeAll(tags);
        prefs(context).edit().putStringSet(KEY_TAGS, all).commit();
        context.sendBroadcast(result(context, PushMessageReceiver.METHOD_DEL_TAGS)
                .putStringArrayListExtra(PushMessageReceiver.EXTRA_SUCCESS_TAGS, new ArrayList<String>(tags)));
    }

    public static void listTags(Context context) {
        Set<String> all = prefs(context).getStringSet(KEY_TAGS, new HashSet<String>());
        context.sendBroadcast(result(context, PushMessageReceiver.METHOD_LIST_TAGS)
                .putStringArrayListExtra(PushMessageReceiver.EXTRA_SUCCESS_TAGS, new ArrayList<String>(all)));
    }

    /** Quiet hours are accepted and ignored: the stand-in shows no notifications of its own. */
    public static void setNoDisturbMode(Context context, int startHour, int startMinute, int endHour,
            int endMinute) {
    }

    /** Test hook: delivers a pass-through message, as the push server would. */
    public static void pushMessage(Context context, String message, String customContent) {
        context.sendBroadcast(appIntent(context, PushMessageReceiver.ACTION_MESSAGE)
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, message)
                .putExtra(PushMessageReceiver.EXTRA_CUSTOM_CONTENT, customContent));
    }

    /** Test hook: reports a notification as tapped. */
    public static void clickNotification(Context context, String title, String description,
            String customContent) {
        context.sendBroadcast(appIntent(context, PushMessageReceiver.ACTION_NOTIFICATION_CLICK)
                .putExtra(PushMessageReceiver.EXTRA_TITLE, title)
                .putExtra(PushMessageReceiver.EXTRA_DESCRIPTION, description)
                .putExtra(PushMessageReceiver.EXTRA_CUSTOM_CONTENT, customContent));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static Intent appIntent(Context context, String action) {
        return new Intent(action).setPackage(context.getPackageName());
    }

    /**
     * Every result carries error code 0, so the receiver's callbacks always see success. The Baidu
     * SDK sends a nonzero code when a call fails.
     */
    private static Intent result(Context context, String method) {
        return appIntent(context, PushMessageReceiver.ACTION_RECEIVE)
                .putExtra(PushMessageReceiver.EXTRA_METHOD, method)
                .putExtra(PushMessageReceiver.EXTRA_ERROR_CODE, 0)
                .putExtra(PushMessageReceiver.EXTRA_REQUEST_ID, Long.toHexString(RANDOM.nextLong()));
    }
}
