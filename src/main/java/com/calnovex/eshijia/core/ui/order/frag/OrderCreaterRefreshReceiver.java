/*
 * Reloads OrderCreaterFrag whenever it receives a broadcast. The action it listens for is the one
 * given to the constructor and handed to SimpleReceiver, and onReceive does not check the action
 * again.
 */
package com.calnovex.eshijia.core.ui.order.frag;

import android.content.Context;
import android.content.Intent;

import com.calnovex.eshijia.common.receiver.SimpleReceiver;

final class OrderCreaterRefreshReceiver extends SimpleReceiver {
    final OrderCreaterFrag createrFrag;

    OrderCreaterRefreshReceiver(OrderCreaterFrag frag, String action) {
        super(action);
        this.createrFrag = frag;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // 重新加载
        createrFrag.reload();
    }
}
