// Stand-in for the Baidu Map SDK's SDKInitializer: keeps the application context for the other stand-ins.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context context;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /** The context given to initialize, or null before it; used by the search stand-ins. */
    public static Context getContext() {
        return context;
    }
}
