/*
 * Hot car models tab: shows the cached hot models at once, then requests fresh ones, with pull to
 * refresh handled by a listener that holds this fragment. A receiver for the order created action
 * is registered on open and removed on destroy. Tapping a row opens that model's detail screen.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import android.view.View;
import android.widget.AdapterView;

import com.android.util.device.DeviceUtil;
import com.android.util.device.NetworkUtil;
import com.android.util.misc.ToastUtil;
import com.android.util.net.task.Cancellable;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.SimpleFrag;
import com.calnovex.eshijia.common.receiver.BaseReceiver;
import com.calnovex.eshijia.common.ui.TitleBarView;
import com.calnovex.eshijia.core.api.car.CarService;
import com.calnovex.eshijia.core.api.car.model.CarModel;
import com.calnovex.eshijia.core.ui.esj.adapter.CarListAdapter;

import common.widget.ptr.material.SwipeRefreshListView;

import java.util.List;

public class HotCarModelFrag extends SimpleFrag implements AdapterView.OnItemClickListener {

    SwipeRefreshListView listView;

    CarListAdapter adapter;
    private Cancellable request;
    private BaseReceiver receiver;

    boolean loading;

    @Override
    protected final int getLayoutId() {
        return R.layout.frag_hot_car_model;
    }

    @Override
    protected final void initViews() {
        TitleBarView titleBar = (TitleBarView) findViewById(R.id.titlebar);
        titleBar.setTitle(R.string.title_hot_models);
        titleBar.backButton.setVisibility(View.GONE);

        // Kept so onDestroy can unregister it from the same activity.
        receiver = new HotCarModelReceiver(this, "com.calnovex.eshijia.intent.action.order.createSuccess")
                .register(hostActivity);

        listView = (SwipeRefreshListView) findViewById(R.id.list_view);
        listView.setDividerHeight(DeviceUtil.dpToPx(hostActivity, 10));

        List<CarModel> cached = CarService.loadCachedHotCarModels();
        adapter = new CarListAdapter(hostActivity, cached);
        adapter.setClickListener(new HotCarModelOrderClickListener(this));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(new HotCarModelRefreshListener(this));

        loadList(true);
    }

    /**
     * auto is true for the call from initViews; it only decides whether a missing network shows a
     * toast.
     */
    void loadList(boolean auto) {

        if (!NetworkUtil.isNetworkAvailable(hostActivity)) {
            // Stops any refresh spinner, since no request will end it.
            listView.setRefreshing(false);
            if (!auto) {
                ToastUtil.showToastRes(R.string.toast_network_unavailable);
            }
        } else {
            // While loading marks a request as running, no second one is sent.
            if (!loading) {
                request = CarService.getHotCarModels(new HotCarModelLoadCallback(this));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Null if the network was down at every load, so it is checked before cancelling.
        if (request != null) {
            request.cancel();
        }

        if (receiver != null) {
            receiver.unregister(hostActivity);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows index the adapter's items, which start as the cached list.
        CarModel car = (CarModel) adapter.getItem(position);
        CarModelDetailFrag.open(hostActivity, car);
    }
}
