/*
 * Shows a list of car models in one of two modes, chosen by the launch argument. With a search
 * filter, it builds a request from the filter, the brand id and the saved default city. With a
 * finished response, it shows that response's cars as they are. setupListView reads the arguments,
 * sets the title and the filter entry, and registers a receiver; onListViewReady creates the
 * adapter that both setupListView and onDataLoaded fill. Destroying the fragment unregisters the
 * receiver and clears the filter screen's selections.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.util.device.DeviceUtil;
import com.android.util.net.callback.ResponseCallback;
import com.android.util.net.task.Cancellable;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.FragmentSpec;
import com.calnovex.eshijia.common.SimpleFragAct;
import com.calnovex.eshijia.common.SimpleListFragment;
import com.calnovex.eshijia.common.receiver.BaseReceiver;
import com.calnovex.eshijia.core.api.car.CarService;
import com.calnovex.eshijia.core.api.car.model.CarBrand;
import com.calnovex.eshijia.core.api.car.model.CarFilter;
import com.calnovex.eshijia.core.api.car.model.CarModel;
import com.calnovex.eshijia.core.model.response.CarListResponse;
import com.calnovex.eshijia.core.ui.esj.adapter.CarListAdapter;

import common.widget.ptr.material.SwipeRefreshListView;

import java.util.ArrayList;

public class CarModelListFrag extends SimpleListFragment {

    /**
     * Stores the filter under the key setupListView reads back; no response argument is set, so
     * the list comes from a request.
     */
    public static void startWithFilter(Context host, CarFilter filter) {
        Bundle args = new Bundle();
        args.putSerializable("param_filter", filter);
        SimpleFragAct.start(host, new FragmentSpec("", CarModelListFrag.class, args));
    }

    /**
     * With no filter argument, createTask builds nothing and the cars come straight from this
     * response.
     */
    public static void startWithResponse(Context host, CarListResponse response) {
        Bundle args = new Bundle();
        args.putSerializable("param_response", response);
        SimpleFragAct.start(host, new FragmentSpec("", CarModelListFrag.class, args));
    }

    private CarFilter filter;
    CarListResponse response;
    /**
     * These are private and never changed, so each request asks for the first 100 models.
     */
    private int offset = 0, limit = 100;

    CarListAdapter adapter;
    int brandId;

    private String city;

    private BaseReceiver receiver;

    @Override
    public final Cancellable createTask(ResponseCallback callback) {
        // Returns null in response mode, where no filter exists. The keyword is sent even when a
        // brand is set.
        return (filter != null) ? CarService.searchCarModels(brandId, filter.price, filter.transmission, filter.level,
                filter.country, filter.keyword, city, offset, limit, callback) : null;
    }

    @Override
    public final void onListViewReady(SwipeRefreshListView listView) {
        adapter = new CarListAdapter(hostActivity, new ArrayList<CarModel>());
        listView.setAdapter(adapter);
        adapter.setClickListener(new CarModelOrderClickListener(this));
    }

    @Override
    public final void onDataLoaded(Object data) {
        CarListResponse response = (CarListResponse) data;
        adapter.setItems(response.cars);
        updateEmptyView(response.cars);
    }

    @Override
    public final void setupListView() {
        loadOnStart = false;

        response = (CarListResponse) getArguments().getSerializable("param_response");
        filter = (CarFilter) getArguments().getSerializable("param_filter");
        city = CarService.loadDefaultCity();

        // 10 dp pads the left, top and right and also spaces the rows; the bottom gets no padding.
        int padding = DeviceUtil.dpToPx(hostActivity, 10);
        listView.setPadding(padding, padding, padding, 0);
        listView.setDividerHeight(padding);

        // Title shows the brand name, else the search keyword
        String title = null;

        // A brand wins over the keyword: with both set, the title is the brand name and brandId is
        // set; otherwise brandId stays 0.
        if (filter != null) {

            CarBrand brand = filter.brand;
            if (brand != null) {
                title = brand.name;
                brandId = brand.id;
            } else if (!TextUtils.isEmpty(filter.keyword)) {
                title = filter.keyword;
            }
        }

        // Covers a null filter, a filter with neither brand nor keyword, and an empty brand name.
        if (TextUtils.isEmpty(title)) {
            title = "全部品牌";
        }
        titleBar.setTitle(title);

        TextView titleText = titleBar.titleText;
        titleText.setCompoundDrawablePadding(DeviceUtil.dpToPx(hostActivity, 3));

        Drawable img = getResources().getDrawable(R.drawable.model_list_down_icon);
        // setCompoundDrawables uses the bounds as given, so they are set to the icon's own size
        // first.
        img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
        titleText.setCompoundDrawables(null, null, img, null);

        titleBar.setRightText(getString(R.string.title_right_filter));
        titleBar.rightText.setOnClickListener(new CarModelListFilterClickListener(this));
        titleText.setOnClickListener(new CarModelListClickListener(this));

        receiver = new CarModelListReceiver(this).register(hostActivity);

        // Response mode fills the list at once, which needs the adapter from onListViewReady to
        // exist already.
        if (response != null) {
            adapter.setItems(response.cars);
            updateEmptyView(response.cars);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (receiver != null) {
            receiver.unregister(hostActivity);
        }

        // This static call clears the selections kept by CarFilterFrag.
        CarFilterFrag.resetSelections();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CarModel car = (CarModel) adapter.getItem(position);
        CarModelDetailFrag.open(hostActivity, car);
    }
}
