/*
 * City picker: lists the cities stored by CarService and shows the device's located city at the
 * top. Cached cities are shown first; cities are fetched only when that list is empty and the
 * network is up. Tapping the located city or a list row saves it as the default city, broadcasts a
 * city change action and closes the screen. Screens that read the default city, such as the home
 * page on resume, then show the new one.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.util.device.NetworkUtil;
import com.android.util.net.task.Cancellable;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.FragmentSpec;
import com.calnovex.eshijia.common.SimpleFrag;
import com.calnovex.eshijia.common.SimpleFragAct;
import com.calnovex.eshijia.core.api.car.CarService;
import com.calnovex.eshijia.core.api.car.model.BrandGroup;
import com.calnovex.eshijia.core.ui.esj.adapter.SimpleTextAdapter;
import com.calnovex.eshijia.util.UrlUtils;

import lbs.baidu.location.LocationInfo;
import lbs.baidu.location.LocationManager;

import java.util.ArrayList;
import java.util.List;

public class CityFrag extends SimpleFrag implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    private TextView cityText;
    private SimpleTextAdapter adapter;

    private Cancellable request;

    /**
     * Both flags are read here to avoid duplicate requests; locating is set when a location
     * request starts.
     */
    boolean locating, loadingCities;
    private List<BrandGroup> cities;

    /**
     * Opens the city picker; the home tab's city text calls it.
     */
    public static void start(Context context) {
        SimpleFragAct.start(context, new FragmentSpec(R.string.city_select, CityFrag.class));
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.frag_city;
    }

    @Override
    protected final void initViews() {
        cityText = (TextView) findViewById(R.id.text_located_city);
        setClickListenerById(R.id.text_location, this);

        ListView listView = (ListView) findViewById(R.id.list_view);
        adapter = new SimpleTextAdapter(hostActivity, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // Runs before the empty check below, so cached cities prevent a network fetch.
        loadCities();

        // The last known location fills the label at once while a fresh request runs.
        LocationInfo location = LocationManager.getInstance(hostActivity).getLocation();
        showLocation(location);
        startLocating();

        if (adapter.getItems().isEmpty() && NetworkUtil.isNetworkAvailable(hostActivity)) {
            // A load still in flight is not started again.
            if (!loadingCities) {
                showLoading();
                request = CarService.getCities(new CityCallback(this));
            }
        }
    }

    public final void loadCities() {
        // cities holds the list given to the adapter, and onItemClick indexes it by row position.
        cities = CarService.loadCachedBrandGroups();
        adapter.setItems(cities);
    }

    void showLocation(LocationInfo place) {

        // The placeholder text set for a null place also serves as the sentinel that onClick
        // checks before retrying location.
        if (place != null) {
            cityText.setText(UrlUtils.stripCityMarker(place.city));
        } else {
            cityText.setText("未知");
        }
    }

    /**
     * Saving comes before the broadcast, so any receiver that reads the default city sees the new
     * one.
     */
    private void selectCity(String city) {
        CarService.saveDefaultCity(city);

        Intent intent = new Intent("com.calnovex.eshijia.intent.action.city.change");
        hostActivity.sendBroadcast(intent);

        exitHost();
    }

    private void startLocating() {
        // Skips the request while one is already running or when there is no network.
        if (!locating && NetworkUtil.isNetworkAvailable(hostActivity)) {
            locating = true;

            LocationManager.getInstance(hostActivity).requestLocation(new CityLocateCallback(this));
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

        case R.id.text_location:
            String location = cityText.getText().toString();
            // A real city is selected; the placeholder instead retries locating.
            if (!"未知".equals(location)) {
                selectCity(location);
            } else {
                startLocating();
            }
            break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String city = cities.get(position).name;
        selectCity(city);
    }
}
