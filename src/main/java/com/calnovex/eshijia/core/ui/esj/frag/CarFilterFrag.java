/*
 * Car model filter screen with four single-choice option grids (size, price, gearbox,
 * displacement) and a query button. The option lists and current choices are static, so they
 * survive leaving and reopening this screen until resetSelections clears them; initViews rebuilds
 * whatever is null and defaults each choice to option 0. A tap moves the selected flag to the
 * tapped option and redraws that grid. The query button sends the chosen ids with the brand id
 * from the arguments to CarService.searchCarModels, handing the result to CarFilterRequestCallback
 * together with a loading dialog.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.android.util.device.NetworkUtil;
import com.android.util.misc.ToastUtil;
import com.android.util.net.task.Cancellable;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.FragmentSpec;
import com.calnovex.eshijia.common.SimpleFrag;
import com.calnovex.eshijia.common.SimpleFragAct;
import com.calnovex.eshijia.core.api.car.CarService;
import com.calnovex.eshijia.core.api.car.model.CarFilterOption;

import common.widget.loading.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 车型筛选
 */
public class CarFilterFrag extends SimpleFrag implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * 0 when the screen is opened through open().
     */
    private int brandId;
    private GridView sizeGrid;
    private GridView priceGrid;
    private GridView gearboxGrid;
    private GridView displacementGrid;
    boolean openModelList;
    /**
     * Only read here: while it is true, the query button makes no new request.
     */
    boolean searching;
    private Cancellable searchRequest;

    /**
     * Option lists shared by every instance; in each list the ids run from 0 and equal the
     * positions, so id 0 is always the 不限 entry.
     */
    static ArrayList<CarFilterOption> gearboxOptions;
    static ArrayList<CarFilterOption> sizeOptions;
    static ArrayList<CarFilterOption> priceOptions;
    static ArrayList<CarFilterOption> displacementOptions;

    /**
     * Current choice per group, pointing at an entry of the matching list; that entry's selected
     * flag mirrors the choice.
     */
    static CarFilterOption selectedGearbox;
    static CarFilterOption selectedPrice;
    static CarFilterOption selectedSize;
    static CarFilterOption selectedDisplacement;

    public static void open(Activity activity) {
        // Opens with brand 0 and the model-list flag set.
        openWithBrand(activity, 0, true);
    }

    /**
     * @param activity      Activity上下文
     * @param brandId       品牌ID
     * @param openModelList 是否打开车型列表
     */

    public static void openWithBrand(Activity activity, int brandId, boolean openModelList) {
        Bundle bundle = new Bundle();
        // These keys must match the ones read back in initViews.
        bundle.putBoolean("openModelListPage", openModelList);
        bundle.putInt("brandId", brandId);
        FragmentSpec fragment = new FragmentSpec(R.string.car_model_filter, CarFilterFrag.class, bundle);
        fragment.setDefaultAnimations();
        SimpleFragAct.start(activity, fragment);
    }

    /**
     * 绑定筛选选项
     *
     * @param grid GridView列表
     * @param list 筛选选项
     */
    private void bindOptions(GridView grid, List<CarFilterOption> list) {
        // Each grid gets an adapter over the shared static list, so flag changes made in
        // onItemClick appear once notifyDataSetChanged runs.
        grid.setAdapter(new CarFilterListAdapter(this, this.hostActivity, list));
    }

    /**
     * Lists and choices are cleared together; clearing only the lists would leave choices pointing
     * at options that are no longer in any grid.
     */
    public static void resetSelections() {
        gearboxOptions = null;
        sizeOptions = null;
        priceOptions = null;
        displacementOptions = null;
        selectedGearbox = null;
        selectedPrice = null;
        selectedSize = null;
        selectedDisplacement = null;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.a_model_filter;
    }

    @Override
    protected final void initViews() {
        this.openModelList = getArguments().getBoolean("openModelListPage");
        this.brandId = getArguments().getInt("brandId");
        // 初始化筛选选项
        if (gearboxOptions == null) {
            gearboxOptions = new ArrayList<>();

            gearboxOptions.add(new CarFilterOption(0, "不限"));
            gearboxOptions.add(new CarFilterOption(1, "自动"));
            gearboxOptions.add(new CarFilterOption(2, "手动"));
        }

        // Only a missing choice is defaulted, so a choice made on an earlier visit is kept along
        // with its flag.
        if (selectedGearbox == null) {
            selectedGearbox = gearboxOptions.get(0);
            selectedGearbox.selected = true;
        }

        if (sizeOptions == null) {
            sizeOptions = new ArrayList<>();

            sizeOptions.add(new CarFilterOption(0, "不限"));
            sizeOptions.add(new CarFilterOption(1, "紧凑型"));
            sizeOptions.add(new CarFilterOption(2, "小型车"));
            sizeOptions.add(new CarFilterOption(3, "中型车"));
            sizeOptions.add(new CarFilterOption(4, "SUV"));
            sizeOptions.add(new CarFilterOption(5, "MPV"));
        }

        if (selectedSize == null) {
            selectedSize = sizeOptions.get(0);
            selectedSize.selected = true;
        }

        if (priceOptions == null) {
            priceOptions = new ArrayList<>();

            priceOptions.add(new CarFilterOption(0, "不限"));
            priceOptions.add(new CarFilterOption(1, "10万以下"));
            priceOptions.add(new CarFilterOption(2, "10-15万"));
            priceOptions.add(new CarFilterOption(3, "15-20万"));
            priceOptions.add(new CarFilterOption(4, "20-25万"));
            priceOptions.add(new CarFilterOption(5, "25-40万"));
            priceOptions.add(new CarFilterOption(6, "40-60万"));
            priceOptions.add(new CarFilterOption(7, "60万以上"));
        }

        if (selectedPrice == null) {
            selectedPrice = priceOptions.get(0);
            selectedPrice.selected = true;
        }

        if (displacementOptions == null) {
            displacementOptions = new ArrayList<>();

            displacementOptions.add(new CarFilterOption(0, "不限"));
            displacementOptions.add(new CarFilterOption(1, "1.0L以下"));
            displacementOptions.add(new CarFilterOption(2, "1.1L-1.6L"));
            displacementOptions.add(new CarFilterOption(3, "1.7L-2.0L"));
            displacementOptions.add(new CarFilterOption(4, "2.1L-2.5L"));
            displacementOptions.add(new CarFilterOption(5, "2.6L-3.0L"));
            displacementOptions.add(new CarFilterOption(6, "3.1L-4.0L"));
            displacementOptions.add(new CarFilterOption(7, "4.0L以上"));
        }

        if (selectedDisplacement == null) {
            selectedDisplacement = displacementOptions.get(0);
            selectedDisplacement.selected = true;
        }

        // Grids are bound after all four lists exist; the same listener serves all of them and
        // onItemClick tells them apart by parent.
        sizeGrid = (GridView) findViewById(R.id.car_size);
        bindOptions(sizeGrid, sizeOptions);
        sizeGrid.setOnItemClickListener(this);

        priceGrid = (GridView) findViewById(R.id.car_price);
        bindOptions(priceGrid, priceOptions);
        priceGrid.setOnItemClickListener(this);

        gearboxGrid = (GridView) findViewById(R.id.car_gearbox);
        bindOptions(gearboxGrid, gearboxOptions);
        gearboxGrid.setOnItemClickListener(this);

        displacementGrid = (GridView) findViewById(R.id.car_displacement);
        bindOptions(displacementGrid, displacementOptions);
        displacementGrid.setOnItemClickListener(this);

        setClickListenerById(R.id.btn_query, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_query:
                if (!NetworkUtil.isConnected(hostActivity)) {
                    ToastUtil.showToastRes(R.string.net_disable);
                    return;
                }

                LoadingDialog loadingDialog = LoadingDialog.show(hostActivity, "请稍后");

                if (!searching) {
                    String cityId = CarService.loadDefaultCity();

                    // After the brand id the ids go in the order price, gearbox, size,
                    // displacement; with 10-15万 chosen, the price id sent is 2.
                    searchRequest = CarService.searchCarModels(
                            brandId,
                            CarFilterFrag.selectedPrice.id,
                            CarFilterFrag.selectedGearbox.id,
                            CarFilterFrag.selectedSize.id,
                            CarFilterFrag.selectedDisplacement.id, null,
                            cityId, 0, 100, new CarFilterRequestCallback(this, loadingDialog));
                }
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels a search still in flight when the screen goes away.
        if (searchRequest != null) {
            searchRequest.cancel();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each group first clears the old option's flag, then takes the option at the tapped
        // position and sets its flag; tapping 1.1L-1.6L gives position 2, so selectedDisplacement
        // becomes id 2.
        if (parent == gearboxGrid) {
            if (selectedGearbox != null)
                selectedGearbox.selected = false;

            selectedGearbox = gearboxOptions.get(position);
            selectedGearbox.selected = true;

        } else if (parent == priceGrid) {
            if (selectedPrice != null)
                selectedPrice.selected = false;

            selectedPrice = priceOptions.get(position);
            selectedPrice.selected = true;
        } else if (parent == sizeGrid) {
            if (selectedSize != null)
                selectedSize.selected = false;

            selectedSize = sizeOptions.get(position);
            selectedSize.selected = true;
        } else if (parent == displacementGrid) {
            if (selectedDisplacement != null)
                selectedDisplacement.selected = false;

            selectedDisplacement = displacementOptions.get(position);
            selectedDisplacement.selected = true;
        }

        // The grid's adapter is cast to BaseAdapter so the changed flags are redrawn.
        BaseAdapter adapter = (BaseAdapter) parent.getAdapter();
        adapter.notifyDataSetChanged();
    }
}
