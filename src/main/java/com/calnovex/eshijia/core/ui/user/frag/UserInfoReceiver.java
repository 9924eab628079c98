/*
 * Listens for four user actions and keeps UserFrag current. Login and refreshPoints mark the
 * points as stale, refetch them and call PushReceiver.registerIfNeeded, and every action received
 * ends by rebuilding the menu and header.
 */
package com.calnovex.eshijia.core.ui.user.frag;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.calnovex.eshijia.common.receiver.BaseReceiver;
import com.calnovex.eshijia.common.receiver.PushReceiver;

final class UserInfoReceiver extends BaseReceiver {

    final UserFrag userFrag;

    UserInfoReceiver(final UserFrag frag) {
        this.userFrag = frag;
    }

    @Override
    protected final IntentFilter getIntentFilter() {
        final IntentFilter filter = new IntentFilter();
        // login comes from LoginCallback, logout from LogoutCallback and refreshInfo from
        // NickNameCallback.
        filter.addAction("com.calnovex.eshijia.intent.action.user.login");
        filter.addAction("com.calnovex.eshijia.intent.action.user.logout");
        filter.addAction("com.calnovex.eshijia.intent.action.user.refreshPoints");
        filter.addAction("com.calnovex.eshijia.intent.action.user.refreshInfo");
        return filter;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        final String action = intent.getAction();
        if ("com.calnovex.eshijia.intent.action.user.login".equals(action)
                || "com.calnovex.eshijia.intent.action.user.refreshPoints".equals(action)) {
            userFrag.needsRefresh = true;
            userFrag.refreshPoints();
            PushReceiver.registerIfNeeded();
        }
        // Also runs for logout and refreshInfo, so after a logout the header shows its logged-out
        // state.
        userFrag.refreshMenu();
    }

}
