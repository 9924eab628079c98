/*
 * Used when a type-2 library notification is tapped. When the order lookup succeeds, it opens the
 * order screen for the first returned order at once, inside SimpleFragAct, using the context from
 * AppConfig. A response without success opens nothing.
 */
package com.calnovex.eshijia.common.receiver;

import android.content.Context;
import android.content.Intent;

import com.android.util.net.callback.NoOpCallback;
import com.calnovex.eshijia.AppConfig;
import com.calnovex.eshijia.common.SimpleFragAct;
import com.calnovex.eshijia.core.order.model.Order;
import com.calnovex.eshijia.core.order.response.OrderPageResponse;
import com.calnovex.eshijia.core.ui.order.frag.OrderCreaterFrag;

final class OrderPushCallback extends NoOpCallback {

    final PushReceiver receiver;

    OrderPushCallback(PushReceiver paramPushReceiver) {
        this.receiver = paramPushReceiver;
    }

    @Override
    public final void onSuccess(Object data) {
        OrderPageResponse res = (OrderPageResponse) data;
        if (res.success) {
            Order order = res.orders.get(0);
            Context localContext1 = AppConfig.getContext();
            Intent localIntent2 = SimpleFragAct.createIntent(localContext1, OrderCreaterFrag.newFragment(order, false));
            // Needed because this start does not come from an activity, so the new screen must get
            // its own task.
            localIntent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            localContext1.startActivity(localIntent2);
        }
    }

}
