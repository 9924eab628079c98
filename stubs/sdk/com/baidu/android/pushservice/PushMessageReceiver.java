// Stand-in for the Baidu Push SDK's PushMessageReceiver: turns the broadcasts PushManager sends (and
// message or notification-click broadcasts a test sends) into the callbacks below.
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    /** Result of a PushManager call; the extra EXTRA_METHOD names which. */
    public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
    /** A pass-through message: EXTRA_MESSAGE and EXTRA_CUSTOM_CONTENT. */
    public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
    /** A tapped notification: EXTRA_TITLE, EXTRA_DESCRIPTION and EXTRA_CUSTOM_CONTENT. */
    public static final String ACTION_NOTIFICATION_CLICK = "com.baidu.android.pushservice.action.notification.CLICK";

    public static final String METHOD_BIND = "method_bind";
    public static final String METHOD_UNBIND = "method_unbind";
    public static final String METHOD_SET_TAGS = "method_set_tags";
    public static final String METHOD_DEL_TAGS = "method_del_tags";
    /** The tags come in EXTRA_SUCCESS_TAGS. */
    public static final String METHOD_LIST_TAGS = "method_list_tags";
    /** A notification was shown: EXTRA_TITLE, EXTRA_DESCRIPTION and EXTRA_CUSTOM_CONTENT. */
    public static final String METHOD_NOTIFICATION_ARRIVED = "method_notification_arrived";

    public static final String EXTRA_METHOD = "method";
    public static final String EXTRA_ERROR_CODE = "error_code";
    public static final String EXTRA_APP_ID = "app_id";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_CHANNEL_ID = "channel_id";
    public static final String EXTRA_REQUEST_ID = "request_id";
    public static final String EXTRA_SUCCESS_TAGS = "success_tags";
    public static final String EXTRA_FAIL_TAGS = "fail_tags";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_DESCRIPTION = "description";
    public static final String EXTRA_CUSTOM_CONTENT = "custom_content";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String title = intent.getStringExtra(EXTRA_TITLE);
        String description = intent.getStringExtra(EXTRA_DESCRIPTION);
        String custom = intent.getStringExtra(EXTRA_CUSTOM_CONTENT);
        if (ACTION_MESSAGE.equals(action)) {
            onMessage(context, intent.getStringExtra(EXTRA_MESSAGE), custom);
        } else if (ACTION_NOTIFICATION_CLICK.equals(action)) {
            onNotificationClicked(context, title, description, custom);
        } else if (ACTION_RECEIVE.equals(action)) {
            String method = intent.getStringExtra(EXTRA_METHOD);
            int errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
            String requestId = intent.getStringExtra(EXTRA_REQUEST_ID);
            List<String> success = tags(intent, EXTRA_SUCCESS_TAGS);
            List<String> fail = tags(intent, EXTRA_FAIL_TAGS);
            if (METHOD_BIND.equals(method)) {
                onBind(context, errorCode, intent.getStringExtra(EXTRA_APP_ID),
                        intent.getStringExtra(EXTRA_USER_ID), intent.getStringExtra(EXTRA_CHANNEL_ID), requestId);
            } else if (METHOD_UNBIND.equals(method)) {
                onUnbind(context, errorCode, requestId);
            } else if (METHOD_SET_TAGS.equals(method)) {
                onSetTags(context, errorCode, success, fail, requestId);
            } else if (METHOD_DEL_TAGS.equals(method)) {
                onDelTags(context, errorCode, success, fail, requestId);
            } else if (METHOD_LIST_TAGS.equals(method)) {
                onListTags(context, errorCode, success, requestId);
            } else if (METHOD_NOTIFICATION_ARRIVED.equals(method)) {
                onNotificationArrived(context, title, description, custom);
            }
        }
    }

    private static List<String> tags(Intent intent, String key) {
        ArrayList<String> list = intent.getStringArrayListExtra(key);
        return list != null ? list : new ArrayList<String>();
    }

    public abstract void onBind(Context context, int errorCode, String appid, String userId,
            String channelId, String requestId);

    public abstract void onUnbind(Context context, int errorCode, String requestId);

    public abstract void onSetTags(Context context, int errorCode, List<String> successTags,
            List<String> failTags, String requestId);

    public abstract void onDelTags(Context context, int errorCode, List<String> successTags,
            List<String> failTags, String requestId);

    public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);

    public abstract void onMessage(Context context, String message, String customContentString);

    public abstract void onNotificationArrived(Context context, String title, String description,
            String customContentString);

    public abstract void onNotificationClicked(Context context, String title, String description,
            String customContentString);
}
