/*
 * Lists the current user's orders for one status on top of the shared list base class.
 * setupListView reads the status from the arguments, adds a login prompt to the list container and
 * registers a user receiver. createTask builds the request, and onDataLoaded fills the adapter and
 * the empty view from the reply. Tapping a row opens that order in the read-only detail page.
 */
package com.calnovex.eshijia.core.ui.order.frag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.android.util.device.DeviceUtil;
import com.android.util.net.callback.ResponseCallback;
import com.android.util.net.task.Cancellable;
import com.calnovex.eshijia.AppConfig;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.SimpleListFragment;
import com.calnovex.eshijia.common.receiver.BaseReceiver;
import com.calnovex.eshijia.core.order.OrderApi;
import com.calnovex.eshijia.core.order.model.Order;
import com.calnovex.eshijia.core.order.model.OrderStatus;
import com.calnovex.eshijia.core.order.response.OrderPageResponse;
import com.calnovex.eshijia.core.user.api.UserApi;
import com.calnovex.eshijia.core.user.model.UserInfo;
import com.calnovex.eshijia.core.ui.order.adapter.OrderListAdapter;

import common.widget.ptr.material.SwipeRefreshListView;

import java.util.ArrayList;

public class OrderListFragment extends SimpleListFragment {

    /**
     * The status code sent with the list request; it stays 0 when no arguments were given.
     */
    private int orderStatus;
    OrderListAdapter orderAdapter;

    private BaseReceiver refreshReceiver;

    /**
     * The status is stored as the enum and turned into its code in setupListView.
     */
    public static Bundle createArgs(OrderStatus orderStatus) {
        Bundle args = new Bundle();
        args.putSerializable("orderStatus", orderStatus);
        return args;
    }

    @Override
    public final Cancellable createTask(ResponseCallback callback) {
        UserInfo user = UserApi.getCurrentUser();
        // Without a logged-in user no request is built and null goes back to the base class.
        if (user == null) {
            return null;
        }

        // One status per list, so the array holds a single code.
        return OrderApi.listOrdersByStatus(new int[]{orderStatus}, callback);
    }

    @Override
    public final void onListViewReady(SwipeRefreshListView listView) {
        // Starts empty; onDataLoaded replaces the items.
        orderAdapter = new OrderListAdapter(hostActivity, new ArrayList<Order>());
        listView.setAdapter(orderAdapter);
        listView.setDivider(getResources().getDrawable(R.drawable.divider_vertical));
        listView.setDividerHeight(DeviceUtil.dpToPx(hostActivity, 10.0F));
        orderAdapter.setActionListener(new OrderListItemClick(this));
    }

    @Override
    public final void onDataLoaded(Object response) {
        OrderPageResponse pageResponse = (OrderPageResponse) response;
        // With the mock flag on, every loaded order is forced to the waiting state, setting both
        // the enum and its code so that code reading either field agrees.
        if (AppConfig.mockOrders) {
            for (Order order : pageResponse.orders) {
                order.state = OrderStatus.WAIT_SERVICE;
                order.status = OrderStatus.WAIT_SERVICE.code;
            }
        }

        orderAdapter.setItems(pageResponse.orders);
        updateEmptyView(pageResponse.orders);
    }

    @Override
    public final void setupListView() {
        if (getArguments() != null) {
            orderStatus = ((OrderStatus) getArguments().getSerializable("orderStatus")).code;
        }

        loadOnStart = false;

        LayoutInflater inflater = LayoutInflater.from(getActivity());

        // The login prompt fills listContainer, which is shown only while nobody is logged in; its
        // button is handled by OrderListLoginClick.
        View loginView = inflater.inflate(R.layout.view_order_login, null, false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        loginView.findViewById(R.id.loginButton).setOnClickListener(new OrderListLoginClick(this));
        listContainer.addView(loginView, params);

        UserInfo user = UserApi.getCurrentUser();
        listContainer.setVisibility(user == null ? View.VISIBLE : View.GONE);

        // Registered here and unregistered in onDestroy.
        refreshReceiver = new OrderListUserReceiver(this).register(hostActivity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (refreshReceiver != null) {
            refreshReceiver.unregister(hostActivity);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter's items directly, and the order opens with createOrder
        // false, which is the read-only detail.
        Order order = (Order) orderAdapter.getItems().get(position);
        OrderCreaterFrag.startWithOrder(hostActivity, order, false);
    }
}
