/*
 * Keeps OrderListFragment in step with the user session and with order changes. The filter admits
 * the login, logout, order refresh and create-success actions. Logout shows the list container and
 * empties the adapter. The other three actions hide the container and call loadData again.
 */
package com.calnovex.eshijia.core.ui.order.frag;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.calnovex.eshijia.common.receiver.BaseReceiver;
import com.calnovex.eshijia.core.order.model.Order;

import java.util.ArrayList;

final class OrderListUserReceiver extends BaseReceiver {
    final OrderListFragment orderListFrag;

    OrderListUserReceiver(OrderListFragment frag) {
        this.orderListFrag = frag;
    }

    @Override
    protected final IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.calnovex.eshijia.intent.action.user.login");
        filter.addAction("com.calnovex.eshijia.intent.action.user.logout");
        // 订单相关的刷新
        filter.addAction("com.calnovex.eshijia.intent.action.order.refresh");
        filter.addAction("com.calnovex.eshijia.intent.action.order.createSuccess");
        return filter;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String act = intent.getAction();
        // The action is compared again here, so any intent that matches none of the branches below
        // does nothing.
        if ("com.calnovex.eshijia.intent.action.user.logout".equals(act)) {
            // 注销
            orderListFrag.listContainer.setVisibility(View.VISIBLE);
            // An empty list is passed so the adapter shows no rows for the logged-out user.
            orderListFrag.orderAdapter.setItems(new ArrayList<Order>());
        } else if ("com.calnovex.eshijia.intent.action.user.login".equals(act)
                || "com.calnovex.eshijia.intent.action.order.refresh".equals(act)
                || "com.calnovex.eshijia.intent.action.order.createSuccess".equals(act)) {
            // 登录或者订单刷新，刷新列表
            orderListFrag.listContainer.setVisibility(View.GONE);
            orderListFrag.loadData();
        }
    }
}
