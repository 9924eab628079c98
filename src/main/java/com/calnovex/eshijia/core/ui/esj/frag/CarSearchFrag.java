/*
 * Search screen: a keyword box starts a car model search, and a grid shows hot brands to pick
 * from. The grid is filled from the brand cache when it holds data, and otherwise from a hot
 * brands request when the network is up. A search builds a filter that holds only the keyword,
 * shows a loading dialog and sends the filter with the saved default city; the result callback
 * takes over from there. Both pending requests are cancelled when the screen is destroyed.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.android.util.device.NetworkUtil;
import com.android.util.misc.ToastUtil;
import com.android.util.net.task.Cancellable;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.BaseListAdapter;
import com.calnovex.eshijia.common.FragmentSpec;
import com.calnovex.eshijia.common.SimpleFrag;
import com.calnovex.eshijia.common.SimpleFragAct;
import com.calnovex.eshijia.core.api.BrandCache;
import com.calnovex.eshijia.core.api.car.CarService;
import com.calnovex.eshijia.core.api.car.model.CarBrand;
import com.calnovex.eshijia.core.api.car.model.CarFilter;

import common.widget.loading.LoadingDialog;

import java.util.ArrayList;

public class CarSearchFrag extends SimpleFrag implements View.OnClickListener {

    /**
     * Pushes the screen onto the back stack with the default animations, so Back returns to the
     * previous screen.
     */
    public static void start(Activity start) {
        FragmentSpec spec = new FragmentSpec("", CarSearchFrag.class);
        spec.addToBackStack();
        spec.setDefaultAnimations();
        SimpleFragAct.start(start, spec);
    }

    private EditText searchInput;
    private GridView hotBrandsGrid;

    BaseListAdapter<CarBrand> hotBrandsAdapter;

    private Cancellable searchRequest, listRequest;
    /**
     * These flags are only read in this file; each stops a second request while one is marked as
     * running.
     */
    boolean searching, loading;

    @Override
    protected final int getLayoutId() {
        return R.layout.frag_car_search;
    }

    @Override
    protected final void initViews() {
        setClickListenerById(R.id.btn_back, this);
        setClickListenerById(R.id.btn_search, this);

        searchInput = (EditText) findViewById(R.id.input_search);
        hotBrandsGrid = (GridView) findViewById(R.id.grid_cars);

        hotBrandsAdapter = new CarSearchListAdapter(this, hostActivity, new ArrayList<CarBrand>());
        hotBrandsGrid.setAdapter(hotBrandsAdapter);
        hotBrandsGrid.setOnItemClickListener(new CarSearchItemClickListener(this));

        // A null cache with no network leaves the grid empty and shows no loading state.
        if (BrandCache.hotBrands != null) {
            hotBrandsAdapter.setItems(BrandCache.hotBrands);
        } else if (NetworkUtil.isNetworkAvailable(hostActivity)) {
            showLoading();

            if (!loading) {
                listRequest = CarService.getHotCarBrands(new CarSearchHotBrandsCallback(this));
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
        case R.id.btn_back:
            exitHost();
            break;

        case R.id.btn_search:
            final String keyword = searchInput.getText().toString();
            // An empty keyword shows a prompt toast and sends nothing.
            if (TextUtils.isEmpty(keyword)) {
                ToastUtil.showToast("请输入你想搜索的车型或品牌");
                break;
            }

            final CarFilter filter = new CarFilter();
            filter.keyword = keyword;

            if (!NetworkUtil.isNetworkAvailable(hostActivity)) {
                ToastUtil.showToastRes(R.string.toast_network_unavailable);
                break;
            }

            if (!searching) {
                // The result callback receives the dialog and closes it.
                LoadingDialog dialog = LoadingDialog.show(hostActivity, "搜索中...");
                String city = CarService.loadDefaultCity();

                // Brand id 0, offset 0 and limit 20 ask for the first 20 matches across all
                // brands. Only the keyword filters them, since the other filter fields keep the
                // values a new CarFilter gives them.
                searchRequest = CarService.searchCarModels(0, filter.price, filter.level, filter.country,
                        filter.transmission, filter.keyword, city, 0, 20, new CarSearchResultCallback(this, dialog));
            }

            break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Either request may be null if it was never started, so each is checked before
        // cancelling.
        if (searchRequest != null) {
            searchRequest.cancel();
        }

        if (listRequest != null) {
            listRequest.cancel();
        }
    }
}
