// Stand-in for ShareSDK's ShareSDK: keeps the application context and hands out platforms that share
// through Android's own share sheet.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    private static Context context;

    public static void initSDK(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Platform getPlatform(String name) {
        return new Platform(context, name);
    }
}
