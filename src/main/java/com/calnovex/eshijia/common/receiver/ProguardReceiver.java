/*
 * Watches connectivity and other broadcasts to start CoreService. A connectivity change starts the
 * service with the netchage action only when the device moves to connected, and the last state is
 * kept in preferences under KEY_NETCHANGE. Every other action starts the service with the active
 * action.
 */
package com.calnovex.eshijia.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.util.device.NetworkUtil;
import com.android.util.misc.PrefsUtil;
import com.calnovex.eshijia.common.service.CoreService;

public class ProguardReceiver extends BroadcastReceiver {

    private static void startCoreService(Context paramContext, String paramString) {
        Intent localIntent = new Intent(paramContext, CoreService.class);
        localIntent.setAction(paramString);
        paramContext.startService(localIntent);
    }

    @Override
    public void onReceive(Context paramContext, Intent paramIntent) {
        // str.equals assumes the broadcast carries an action.
        String str = paramIntent.getAction();

        if (str.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            boolean localBoolean = NetworkUtil.isNetworkAvailable(paramContext);

            if (localBoolean) {
                String localObject1 = PrefsUtil.getString("KEY_NETCHANGE");

                // Example: two connectivity broadcasts arrive while online. The first finds no
                // "connected" value, saves it and starts the service. The second sees "connected"
                // and does nothing, until a lost connection writes "disconnected".
                if (!"connected".equals(localObject1)) {
                    PrefsUtil.putString("KEY_NETCHANGE", "connected");
                    startCoreService(paramContext, "com.calnovex.eshijia.intent.action.netchage");
                }

            } else {
                PrefsUtil.putString("KEY_NETCHANGE", "disconnected");
            }
        } else {
            // any other action (date change, time set, ...) wakes the core service
            startCoreService(paramContext, "com.calnovex.eshijia.intent.action.active");
        }
    }
}
