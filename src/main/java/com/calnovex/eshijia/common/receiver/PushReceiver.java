/*
 * Receives the push library's callbacks and turns them into a server registration, notifications
 * and opened screens. On bind, the push user and channel ids are saved and uploaded for the
 * logged-in user until RegisterCallback sets the push_regist flag that stops further uploads.
 * Pass-through messages carry an "aps" object whose type picks a plain notification, a web page or
 * an order lookup. Taps on the library's own notifications read the same types from the custom
 * content and open the screen directly. The tag and unbind callbacks only log.
 */
package com.calnovex.eshijia.common.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import com.android.util.device.NetworkUtil;
import com.android.util.log.Logger;
import com.android.util.misc.PrefsUtil;
import com.android.util.net.NetClient;
import com.baidu.android.pushservice.PushMessageReceiver;
import com.calnovex.eshijia.AppConfig;
import com.calnovex.eshijia.common.FragmentSpec;
import com.calnovex.eshijia.common.SimpleFragAct;
import com.calnovex.eshijia.common.WebViewFrag;
import com.calnovex.eshijia.core.api.ApiEndpoints;
import com.calnovex.eshijia.core.api.base.ApiRequest;
import com.calnovex.eshijia.core.api.base.ResponseParser;
import com.calnovex.eshijia.core.order.OrderApi;
import com.calnovex.eshijia.core.user.api.UserApi;
import com.calnovex.eshijia.core.ui.splash.EntryAct;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PushReceiver extends PushMessageReceiver {

    /**
     * The simple class name serves as both the log tag and the notification channel id.
     */
    public static final String TAG = PushReceiver.class.getSimpleName();

    /**
     * Once this flag is set, uploadBinding sends nothing more.
     */
    public static void markRegistered() {
        PrefsUtil.setFlag("push_regist");
    }

    /**
     * Uploads only when the network is up, a user is logged in and the flag is unset; otherwise it
     * returns quietly, and registerIfNeeded can send the saved ids later. The flag is set only
     * when the server's reply arrives, so calls made before that send again.
     */
    private static synchronized void uploadBinding(String userId, String channelId) {
        Context localContext = AppConfig.getContext();
        boolean networkAvailable = NetworkUtil.isNetworkAvailable(localContext);

        if (networkAvailable && UserApi.getCurrentUser() != null
                && !PrefsUtil.getBoolean("push_regist")) {
            RegisterCallback registerCallback = new RegisterCallback();
            ApiRequest localCommonRequest = new ApiRequest(ApiEndpoints.pushUrl, registerCallback,
                    new ResponseParser());
            localCommonRequest.putValue("user_id", userId);
            localCommonRequest.putValue("channel_id", channelId);
            localCommonRequest.putValue("device_type", Integer.valueOf(2));
            NetClient.getInstance().execute(localCommonRequest);
        }
    }

    /**
     * Re-sends the ids saved by onBind, for when the first upload was skipped, for example before
     * login. Both ids must be non-empty.
     */
    public static synchronized void registerIfNeeded() {
        String str1 = PrefsUtil.getString("push_userId");
        String str2 = PrefsUtil.getString("push_channelId");
        if (!TextUtils.isEmpty(str1) && !TextUtils.isEmpty(str2)) {
            uploadBinding(str1, str2);
        }
    }

    /**
     * An empty message posts nothing. With no fragment spec the tap opens EntryAct; otherwise
     * SimpleFragAct shows the given fragment.
     */
    static void showNotification(String message, FragmentSpec fragmentSpec) {
        if (TextUtils.isEmpty(message))
            return;
        Context localContext = AppConfig.getContext();
        if (localContext != null) {
            Intent localobject = new Intent(localContext, EntryAct.class);
            if (fragmentSpec != null) {
                localobject = SimpleFragAct.createIntent(localContext, fragmentSpec);
            }
            // The message hash is both the PendingIntent request code and the notification id, so
            // the same text replaces its earlier notification and its target, and two texts with
            // the same hash collide.
            int requestCode = message.hashCode();
            // FLAG_IMMUTABLE sets the mutability flag that Android 12 and later require, and
            // FLAG_UPDATE_CURRENT puts the new intent's extras into a matching existing
            // PendingIntent.
            PendingIntent localobject0 = PendingIntent.getActivity(localContext, requestCode,
                    localobject, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            ApplicationInfo localApplicationInfo = localContext.getApplicationInfo();
            // The app label serves as ticker, title and channel name, and the app icon as the
            // small icon.
            String tickerText = localContext.getString(localApplicationInfo.labelRes);
            int icon = localApplicationInfo.icon;
            NotificationManager manager = (NotificationManager) localContext.getSystemService(Context.NOTIFICATION_SERVICE);
            // Removed on tap, with the default sound.
            Notification.Builder notification = new Notification.Builder(localContext).setSmallIcon(icon)
                    .setTicker(tickerText).setContentTitle(tickerText).setContentText(message)
                    .setContentIntent(localobject0).setAutoCancel(true).setDefaults(Notification.DEFAULT_SOUND);
            if (Build.VERSION.SDK_INT >= 26) { // since Android 8 a notification shows only in a channel
                // Creating a channel whose id already exists changes nothing but its name, so this
                // can run for every notification.
                manager.createNotificationChannel(new NotificationChannel(TAG, tickerText,
                        NotificationManager.IMPORTANCE_DEFAULT));
                notification.setChannelId(TAG);
            }
            manager.notify(requestCode, notification.build());
        }
    }

    @Override
    public void onBind(Context paramContext, int paramInt, String paramString1, String paramString2,
            String paramString3, String paramString4) {

        String str = "onBind errorCode=" + paramInt + " appid=" + paramString1 + " userId=" + paramString2
                + " channelId=" + paramString3 + " requestId=" + paramString4;
        Logger.info(TAG, str);

        // Zero is the success code. The ids are saved before the upload so a skipped or failed
        // upload can be retried later through registerIfNeeded.
        if (paramInt == 0) {
            Logger.info(TAG, "本地绑定成功");
            PrefsUtil.putString("push_userId", paramString2);
            PrefsUtil.putString("push_channelId", paramString3);
            uploadBinding(paramString2, paramString3);
        }
    }

    @Override
    public void onDelTags(Context paramContext, int paramInt, List<String> paramList1,
            List<String> paramList2, String paramString) {

        String str = "onDelTags errorCode=" + paramInt + " sucessTags="
                + paramList1 + " failTags=" + paramList2 + " requestId=" + paramString;
        Logger.info(TAG, str);
    }

    @Override
    public void onListTags(Context paramContext, int paramInt,
            List<String> paramList, String paramString) {

        String str = "onListTags errorCode=" + paramInt + " tags=" + paramList;
        Logger.info(TAG, str);
    }

    @Override
    public void onMessage(Context paramContext, String paramString1, String paramString2) {
        String str = "透传消息 message=\"" + paramString1 + "\" customContentString="
                + paramString2;

        Logger.info(TAG, str);
        // Example: {"aps":{"alert":"Hi","type":1,"link":"page","title":"T"}} posts "Hi", and
        // tapping it opens a web view of "page" titled "T". A missing type reads as 0 and gives a
        // plain notification; types other than 0 to 2 do nothing.
        if (!TextUtils.isEmpty(paramString1)) {
            try {
                // A message that is not a JSON object is caught and printed; a message without
                // "aps" is ignored.
                JSONObject localJSONObject = new JSONObject(paramString1).optJSONObject("aps");

                if (localJSONObject != null) {
                    String alert = localJSONObject.optString("alert");
                    int type = localJSONObject.optInt("type");

                    switch (type) {
                    case 0:
                        showNotification(alert, null);
                        break;
                    case 1:
                        String link = localJSONObject.optString("link");
                        String title = localJSONObject.optString("title");
                        showNotification(alert, WebViewFrag.createFragmentSpec(title, link));
                        break;
                    case 2:
                        // Nothing is posted yet. OrderNotifyCallback posts the alert only after
                        // the order fetch succeeds, and a missing orderId reads as 0 and skips the
                        // fetch.
                        int orderId = localJSONObject.optInt("orderId");
                        if (orderId > 0) {
                            OrderApi.fetchOrder(orderId, new OrderNotifyCallback(this, alert));
                        }
                        break;
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onNotificationArrived(Context context, String title, String description,
            String customContent) {

        String notifyString = "onNotificationArrived  title=\"" + title
                + "\" description=\"" + description + "\" customContent=" + customContent;
        Logger.info(TAG, notifyString);
    }

    @Override
    public void onNotificationClicked(Context paramContext, String title, String description,
            String customContent) {

        String notifyString = "通知点击 title=\"" + title
                + "\" description=\"" + description + "\" customContent=" + customContent;
        Logger.info(TAG, notifyString);

        try {

            // The application context from AppConfig is used when the callback gets no context; if
            // both are null, nothing opens.
            if (paramContext == null) {
                paramContext = AppConfig.getContext();
            }

            if (paramContext != null) {
                if (!TextUtils.isEmpty(customContent)) {
                    JSONObject json = new JSONObject(customContent);
                    // The type is read as text and parsed. For example, "type":2 and "type":"2"
                    // both become 2, while a missing or non-numeric type leaves 0, which opens the
                    // entry screen.
                    String type = json.optString("type");
                    int typeInt = 0;
                    try {
                        typeInt = Integer.valueOf(type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    switch (typeInt) {
                    case 0:
                        Intent localIntent2 = new Intent(paramContext, EntryAct.class);
                        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a context
                        // that is not an activity.
                        localIntent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        paramContext.startActivity(localIntent2);
                        break;
                    case 1:
                        String url = json.optString("link");
                        String linkTitle = json.optString("title");
                        Intent localIntent1 = SimpleFragAct.createIntent(paramContext,
                                WebViewFrag.createFragmentSpec(linkTitle, url));
                        localIntent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        paramContext.startActivity(localIntent1);
                        break;
                    case 2:
                        // Nothing opens until the fetch succeeds; OrderPushCallback then starts
                        // the order screen. A missing orderId reads as 0 and skips the fetch.
                        int orderId = json.optInt("orderId");
                        if (orderId > 0) {
                            OrderApi.fetchOrder(orderId, new OrderPushCallback(this));
                        }
                        break;
                    }
                } else {
                    // With no custom content the tap simply opens the entry screen.
                    Intent localIntent0 = new Intent(paramContext, EntryAct.class);
                    localIntent0.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    paramContext.startActivity(localIntent0);
                }
            }

        } catch (JSONException e) {
            // Custom content that is not valid JSON is printed and nothing opens.
            e.printStackTrace();
        }
    }

    @Override
    public void onSetTags(Context paramContext, int paramInt, List<String> paramList1,
            List<String> paramList2, String paramString) {

        String str = "onSetTags errorCode=" + paramInt + " sucessTags="
                + paramList1 + " failTags=" + paramList2 + " requestId=" + paramString;
        Logger.info(TAG, str);

    }

    @Override
    public void onUnbind(Context paramContext, int paramInt, String paramString) {
        String str = "onUnbind errorCode=" + paramInt
                + " requestId = " + paramString;
        Logger.info(TAG, str);

        // Unbinding only logs; the saved ids and the push_regist flag are left as they are.
        if (paramInt == 0) {
            Logger.info(TAG, "解绑成功");
        }

    }

}
