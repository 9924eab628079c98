/*
 * Favourites page built on SimpleListFragment. createTask supplies the fetchCollects request, and
 * onDataLoaded takes its CarListResponse to fill the adapter and the empty view. setupListView
 * also registers a receiver for the car.collect action, so the list reloads whenever that
 * broadcast arrives, and onDestroy unregisters it.
 */
package com.calnovex.eshijia.core.ui.user.frag;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.android.util.device.DeviceUtil;
import com.android.util.net.callback.ResponseCallback;
import com.android.util.net.task.Cancellable;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.FragmentSpec;
import com.calnovex.eshijia.common.SimpleFragAct;
import com.calnovex.eshijia.common.SimpleListFragment;
import com.calnovex.eshijia.common.receiver.BaseReceiver;
import com.calnovex.eshijia.core.api.car.model.CarModel;
import com.calnovex.eshijia.core.model.response.CarListResponse;
import com.calnovex.eshijia.core.user.api.UserApi;
import com.calnovex.eshijia.core.ui.esj.adapter.CarListAdapter;
import com.calnovex.eshijia.core.ui.esj.frag.CarModelDetailFrag;

import common.widget.ptr.material.SwipeRefreshListView;

import java.util.ArrayList;

public class UserCollection extends SimpleListFragment {

    private CarListAdapter adapter;
    private BaseReceiver   receiver;

    public static void launch(Context context) {
        SimpleFragAct.start(context, createPageInfo());
    }

    /**
     * Also used by LoginRedirect.COLLECTION, so a login can continue to this page.
     */
    public static FragmentSpec createPageInfo() {
        return new FragmentSpec(R.string.menu_user_favorites, UserCollection.class);
    }

    @Override
    public final Cancellable createTask(final ResponseCallback callback) {
        return UserApi.fetchCollects(callback);
    }

    @Override public final void onListViewReady(final SwipeRefreshListView listView) {
        // Starts with an empty list; rows arrive through setItems in onDataLoaded.
        this.adapter = new CarListAdapter(hostActivity, new ArrayList<CarModel>());
        listView.setAdapter(adapter);
        // Item views send clicks to CollectionItemClickListener, which starts an order for the
        // car, while onItemClick below opens the car's detail page.
        adapter.setClickListener(new CollectionItemClickListener(this));
    }

    @Override public final void onDataLoaded(final Object result) {
        final CarListResponse response = (CarListResponse) result;
        adapter.setItems(response.cars);
        // Passing the same list lets the base class choose between the list and its empty view.
        updateEmptyView(response.cars);
    }

    @Override public final void setupListView() {
        // 10 dp is used for the left, top and right padding and for the divider height; the bottom
        // padding is 0.
        final int padding = DeviceUtil.dpToPx(hostActivity, 10.0F);
        listView.setPadding(padding, padding, padding, 0);
        listView.setDividerHeight(padding);
        // Kept so onDestroy can unregister it from the same host activity.
        receiver = new CollectionReceiver(this, "com.calnovex.eshijia.intent.action.car.collect").register(hostActivity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field stays null if setupListView never ran.
        if (receiver != null) receiver.unregister(hostActivity);
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position,
            final long id) {
        // Uses the adapter's item at the clicked position, cast to CarModel.
        CarModelDetailFrag.open(hostActivity, (CarModel) adapter.getItem(position));
    }

}
