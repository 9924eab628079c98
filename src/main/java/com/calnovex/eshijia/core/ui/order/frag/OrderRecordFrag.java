/*
 * Shows the user's cancelled and completed orders in a pull-to-refresh list. initViews wires the
 * list, the adapter, the refresh listener and a refresh receiver, shows the loading view and calls
 * loadOrders. loadOrders sends one request for both statuses through OrderRecordLoadCallback,
 * which is given the fragment. onDestroy cancels that request and unregisters the receiver.
 */
package com.calnovex.eshijia.core.ui.order.frag;

import android.content.Context;
import android.view.View;

import com.android.util.device.DeviceUtil;
import com.android.util.device.NetworkUtil;
import com.android.util.misc.ToastUtil;
import com.android.util.net.task.Cancellable;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.FragmentSpec;
import com.calnovex.eshijia.common.SimpleFrag;
import com.calnovex.eshijia.common.SimpleFragAct;
import com.calnovex.eshijia.common.receiver.BaseReceiver;
import com.calnovex.eshijia.core.order.OrderApi;
import com.calnovex.eshijia.core.order.model.Order;
import com.calnovex.eshijia.core.order.model.OrderStatus;
import com.calnovex.eshijia.core.ui.order.adapter.OrderListAdapter;

import common.widget.ptr.material.SwipeRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class OrderRecordFrag extends SimpleFrag {

    /**
     * The same list instance backs the adapter created in initViews.
     */
    private List<Order> orders = new ArrayList<>();
    OrderListAdapter orderAdapter;
    SwipeRefreshListView listView;
    View emptyView;

    /**
     * While true, loadOrders sends nothing, so overlapping refreshes do not stack requests.
     */
    boolean loading;
    private final int pageSize = 20;
    private Cancellable loadRequest;

    private BaseReceiver refreshReceiver;

    public static void startRecord(Context context) {
        FragmentSpec fragmentSpec = createFragment();
        SimpleFragAct.start(context, fragmentSpec);
    }

    public static FragmentSpec createFragment() {
        return new FragmentSpec(R.string.title_fragment_order_record, OrderRecordFrag.class);
    }

    final void loadOrders() {
        // Without a network no request is made, so the refresh spinner and the loading view are
        // stopped right here.
        if (!NetworkUtil.isNetworkAvailable(hostActivity)) {
            ToastUtil.showToastRes(R.string.error_network_unavailable);
            listView.setRefreshing(false);
            hideLoading();
        } else if (!loading) {
            // The record covers the two finished states, both asked for in one call.
            int[] statusArray = {OrderStatus.CANCELD.code, OrderStatus.COMPLETED.code};
            loadRequest = OrderApi.listOrdersByStatus(statusArray, new OrderRecordLoadCallback
                    (this));
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_pull_to_refresh_material_list;
    }

    @Override
    protected final void initViews() {
        emptyView = findViewById(R.id.emptyView);
        listView = (SwipeRefreshListView) findViewById(R.id.listView);
        listView.setDivider(getResources().getDrawable(R.drawable.divider_vertical));
        listView.setDividerHeight(DeviceUtil.dpToPx(hostActivity, 10.0F));
        listView.setOnRefreshListener(new OrderRecordRefreshListener(this));
        orderAdapter = new OrderListAdapter(hostActivity, orders);
        listView.setAdapter(orderAdapter);
        orderAdapter.setActionListener(new OrderRecordItemClick(this));

        refreshReceiver = new OrderRecordRefreshReceiver(this).register(hostActivity);

        // The loading view is shown before the first load; loadOrders itself hides it only on the
        // no-network path.
        showLoading();
        loadOrders();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (loadRequest != null) {
            loadRequest.cancel();
        }
        if (refreshReceiver != null) {
            refreshReceiver.unregister(hostActivity);
        }
    }
}
