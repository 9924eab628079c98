/*
 * Static wrappers over the Baidu PushManager; each call passes the application context rather than
 * the caller's context. No state is kept here, and nothing stops calls from being made before
 * initWithApiKey has started the service.
 */
package com.baidu.push.receiver;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.pushservice.PushManager;

import java.util.List;

public class BPushApi {

    public static void initWithApiKey(Context context, String apiKey) {
        // A null or empty key skips startWork entirely, so push is never started.
        if (!TextUtils.isEmpty(apiKey)) {
            PushManager.startWork(context.getApplicationContext(), 0, apiKey);
        }
    }

    /**
     * 设置标签
     *
     * @param context
     * @param tag     所设置的标签参数
     */
    public static void setTags(Context context, List<String> tag) {
        PushManager.setTags(context.getApplicationContext(), tag);
    }


    /**
     * 列出标签
     *
     * @param context
     */
    public static void showTags(Context context) {
        PushManager.listTags(context.getApplicationContext());
    }

    /**
     * 删除标签
     *
     * @param context
     * @param tag
     */
    public static void delTags(Context context, List<String> tag) {
        PushManager.delTags(context.getApplicationContext(), tag);
    }
    /**
     * 解绑并停止服务
     *
     * @param context
     */
    public static void unBindForApp(Context context) {
        PushManager.stopWork(context.getApplicationContext());
    }

    /**
     * 设置免推时间段
     *
     * @param context
     */
    public static void setNoDisturbMode(Context context, int startH, int startM, int endH, int endM) {
        // Hours and minutes are passed through unchanged; no range check is done here.
        PushManager.setNoDisturbMode(context.getApplicationContext(), startH, startM, endH, endM);
    }


}
