/*
 * Brand picker screen: an indexed, pull-to-refresh list of all car brands with a header grid of
 * hot brands. Both lists come from BrandCache when it holds data and otherwise from CarService
 * requests whose callbacks fill the adapters; the loading flags stop a second request of each kind
 * while one is running. Tapping a brand opens the model list filtered by that brand, the title
 * bar's right text opens the filter, and an alphabet bar jumps within the list. Pending requests
 * are cancelled and the order-created receiver is unregistered in onDestroy.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.android.util.device.NetworkUtil;
import com.android.util.net.task.Cancellable;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.BaseListAdapter;
import com.calnovex.eshijia.common.FragmentSpec;
import com.calnovex.eshijia.common.SimpleFrag;
import com.calnovex.eshijia.common.SimpleFragAct;
import com.calnovex.eshijia.common.image.ImageLoaderHelper;
import com.calnovex.eshijia.common.receiver.BaseReceiver;
import com.calnovex.eshijia.common.ui.AlphabetLayout;
import com.calnovex.eshijia.core.api.BrandCache;
import com.calnovex.eshijia.core.api.car.CarService;
import com.calnovex.eshijia.core.api.car.model.CarBrand;
import com.calnovex.eshijia.core.api.car.model.CarFilter;
import com.calnovex.eshijia.core.ui.esj.adapter.IndexedListAdapter;

import common.widget.ptr.material.SwipeRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌选择
 */
public class CarBrandFrag extends SimpleFrag {

    private BaseReceiver receiver;
    /**
     * Holds the value returned by CarService.loadDefaultCity() and is passed as-is to
     * getCarBrands.
     */
    private String apiToken;
    SwipeRefreshListView lv;
    IndexedListAdapter adapter;
    // 品牌列表
    List<CarBrand> datas = new ArrayList<CarBrand>();
    // 品牌列表筛选后
    List<CarBrand> filterdatas = new ArrayList<CarBrand>();

    int selectedIndex = -1;

    int lastIndex;

    BaseListAdapter<CarBrand> hotBrandsAdapter;
    /**
     * Read before each request is issued; clearBrandListLoading resets the brand-list flag so a
     * later refresh can request again.
     */
    boolean hotBrandsLoading;
    boolean brandListLoading;
    private Cancellable brandRequest;
    private Cancellable hotBrandRequest;

    public static void open(Activity activity) {
        FragmentSpec fragment = new FragmentSpec(R.string.car_select_brand, CarBrandFrag.class);
        fragment.setDefaultAnimations();
        SimpleFragAct.start(activity, fragment);
    }

    /**
     * 打开品牌下的车型列表
     */
    static void openModelList(CarBrandFrag frag, CarBrand brand) {
        // Only the brand is set on a fresh CarFilter, so the model list starts filtered by brand
        // alone.
        CarFilter query = new CarFilter();
        query.brand = brand;
        CarModelListFrag.startWithFilter(frag.hostActivity, query);
    }

    /**
     * 获取热门品牌
     */
    final void requestHotBrands() {
        // Offline, no request is made and the refresh spinner is stopped so the pull gesture does
        // not stay stuck refreshing.
        if (!NetworkUtil.isConnected(hostActivity)) {
            lv.setRefreshing(false);
        } else if (!hotBrandsLoading) {
            // The returned handle is kept so onDestroy can cancel the call.
            hotBrandRequest = CarService.getHotCarBrands(new CarBrandHotBrandsCallback(this));
        }
    }

    /**
     * 获取品牌List
     */
    final void requestBrandList() {
        if (!NetworkUtil.isConnected(hostActivity)) {
            lv.setRefreshing(false);
        } else if (!brandListLoading) {
            brandRequest = CarService.getCarBrands(this.apiToken, new CarBrandDataCallback(this));
        }
    }

    /**
     * Static helper that resets brandListLoading, letting requestBrandList issue a new request.
     */
    static void clearBrandListLoading(CarBrandFrag frag) {
        frag.brandListLoading = false;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.a_model;
    }

    @Override
    protected final void initViews() {
        // Read once per view setup and reused by every later requestBrandList call, including
        // pull-to-refresh.
        this.apiToken = CarService.loadDefaultCity();

        // Registered against the host activity, so onDestroy must unregister it from the same
        // activity.
        this.receiver = new CarBrandReceiver(
                this, "com.calnovex.eshijia.intent.action.order.createSuccess").register(hostActivity);

        titleBar.setRightText(getString(R.string.car_model_filter));
        titleBar.rightText.setOnClickListener(new CarBrandFilterClickListener(this));

        lv = (SwipeRefreshListView) findViewById(R.id.lv);
        lv.setOnRefreshListener(new CarBrandRefreshListener(this));

        View vHeader = View.inflate(hostActivity, R.layout.filter_items, null);
        lv.addHeaderView(vHeader);

        // Both adapters start empty; data is put in below from the cache or later by the request
        // callbacks.
        adapter = new IndexedListAdapter(hostActivity, new ArrayList<>());
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new CarBrandListItemClickListener(this));
        TextView txtIndex = (TextView) findViewById(R.id.idx_tip);
        AlphabetLayout idxLayout = (AlphabetLayout) findViewById(R.id.idx_bar);
        idxLayout.setListView(lv.getListView());
        idxLayout.setTipView(txtIndex);

        idxLayout.setLocator(new CarBrandLetterLocator(this));
        idxLayout.setup();
        idxLayout.show();

        GridView hotBrands = (GridView) vHeader.findViewById(R.id.hot_city_grid_brand);
        DisplayImageOptions modelOptions = ImageLoaderHelper.createOptions(R.drawable.default_model);

        Paint loadPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        loadPaint.setDither(true);
        loadPaint.setFilterBitmap(true);
        hotBrandsAdapter = new CarBrandHotBrandsAdapter(
                this, hostActivity, new ArrayList<>(), modelOptions, loadPaint);

        hotBrands.setAdapter(hotBrandsAdapter);

        hotBrands.setOnItemClickListener(new CarBrandHotBrandClickListener(this));

        // Cached hot brands skip the network request entirely.
        List<CarBrand> returnHotBrands = BrandCache.hotBrands;
        if (returnHotBrands != null) {
            List<CarBrand> hotBrandItems = new ArrayList();
            // A blank CarBrand is put at position 0, so grid position n holds cached hot brand
            // n-1; with three cached brands the grid has four items.
            hotBrandItems.add(0, new CarBrand());
            hotBrandItems.addAll(returnHotBrands);
            hotBrandsAdapter.setItems(hotBrandItems);

        } else {
            requestHotBrands();
        }

        List<CarBrand> brands = BrandCache.allBrands;
        if (brands != null) {
            // datas and filterdatas each get their own list holding the cached entries, while the
            // list adapter is given the cached list itself.
            datas.clear();
            datas.addAll(brands);

            filterdatas.clear();
            filterdatas.addAll(brands);

            adapter.setItems(brands);

        } else {
            requestBrandList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Either request may still be null when its data came from BrandCache or the device was
        // offline.
        if (brandRequest != null)
            brandRequest.cancel();

        if (hotBrandRequest != null)
            hotBrandRequest.cancel();

        if (this.receiver != null)
            this.receiver.unregister(hostActivity);
    }

    @Override
    public void onResume() {
        // Every return to this screen clears the static filter choices kept by CarFilterFrag, so
        // the next filter session starts from the default options.
        super.onResume();

        //清除筛选条件
        CarFilterFrag.resetSelections();
    }
}
