/*
 * Reloads OrderRecordFrag's orders when the order refresh action is broadcast. OrderCancelCallback
 * and OrderCreateCallback send that action after a successful cancel or create.
 */
package com.calnovex.eshijia.core.ui.order.frag;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.calnovex.eshijia.common.receiver.BaseReceiver;

final class OrderRecordRefreshReceiver extends BaseReceiver {
    final OrderRecordFrag recordFrag;

    OrderRecordRefreshReceiver(OrderRecordFrag frag) {
        this.recordFrag = frag;
    }

    @Override
    protected final IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.calnovex.eshijia.intent.action.order.refresh");
        return filter;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String act = intent.getAction();
        // The filter admits only this action, and this check stops any other intent from
        // triggering a reload.
        if ("com.calnovex.eshijia.intent.action.order.refresh".equals(act)) {
            recordFrag.loadOrders();
        }
    }

}
