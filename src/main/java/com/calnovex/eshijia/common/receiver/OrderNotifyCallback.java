/*
 * Used for type-2 push messages. When the order lookup succeeds, it takes the first returned
 * order, builds the order screen's FragmentSpec with false as its second argument, and posts the
 * stored push text as a notification that opens that screen. A response without success posts
 * nothing.
 */
package com.calnovex.eshijia.common.receiver;

import com.android.util.net.callback.NoOpCallback;
import com.calnovex.eshijia.common.FragmentSpec;
import com.calnovex.eshijia.core.order.model.Order;
import com.calnovex.eshijia.core.order.response.OrderPageResponse;
import com.calnovex.eshijia.core.ui.order.frag.OrderCreaterFrag;

final class OrderNotifyCallback extends NoOpCallback {

    final PushReceiver receiver;
    private final String message;

    OrderNotifyCallback(PushReceiver paramPushReceiver, String paramString) {
        this.receiver = paramPushReceiver;
        this.message = paramString;
    }

    @Override
    public final void onSuccess(Object data) {
        OrderPageResponse res = (OrderPageResponse) data;
        if (res.success) {
            // Assumes a successful response carries at least one order.
            Order order = res.orders.get(0);
            FragmentSpec fragSpec = OrderCreaterFrag.newFragment(order, false);
            PushReceiver.showNotification(this.message, fragSpec);
        }
    }
}
