/*
 * Shows shops on a Baidu map with a swipeable pager of shop cards, in one of two modes chosen by
 * the launch arguments. Single mode shows one shop passed under "shop"; list mode requests every
 * shop for a car model near a location through CarService. In single mode the map zooms to 13 and
 * centers on that shop, with one card and one marker. In list mode the zoom is 12, the title bar
 * gets a toggle, and requestShops sends a request with a callback bound to this fragment.
 * showPager and addMarkers build the cards and numbered markers from the same list, so page i,
 * marker i and focusShop(i) all refer to the same shop.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.FragmentSpec;
import com.calnovex.eshijia.common.SimpleFrag;
import com.calnovex.eshijia.common.SimpleFragAct;
import com.calnovex.eshijia.core.api.car.CarService;
import com.calnovex.eshijia.core.api.car.model.CarModel;
import com.calnovex.eshijia.core.api.car.model.Coordinate;
import com.calnovex.eshijia.core.api.car.model.PlaceInfo;
import com.calnovex.eshijia.core.api.car.model.Shop;
import com.calnovex.eshijia.core.ui.esj.adapter.DistanceAdapter;
import com.calnovex.eshijia.core.ui.esj.adapter.ShopPagerAdapter;
import com.android.util.device.DeviceUtil;
import com.android.util.device.NetworkUtil;
import com.android.util.image.ImageUtil;
import com.android.util.misc.ToastUtil;
import com.android.util.net.task.Cancellable;

import common.widget.LoadingBar;
import common.widget.LoadingState;

import java.util.ArrayList;
import java.util.List;

public class ShopListFrag extends SimpleFrag {
	/**
	 * Opens list mode. requestShops later reads the model's id and series id and the location's
	 * coordinate and address, so neither the model nor the location may be null.
	 */
	public static void startForCarModel(Context context, CarModel model, PlaceInfo location) {
		Bundle args = new Bundle();
		args.putSerializable("location", location);
		args.putSerializable("carModel", model);

		FragmentSpec spec = new FragmentSpec(R.string.frag_shop_list, ShopListFrag.class, args);
		spec.animated = false;
		SimpleFragAct.start(context, spec);
	}

	/**
	 * Opens single-shop mode. Because "shop" is set, initViews sends no request and shows only
	 * this shop.
	 */
	public static void startForShop(Context context, Shop shop) {
		Bundle args = new Bundle();
		args.putSerializable("shop", shop);

		FragmentSpec spec = new FragmentSpec(R.string.frag_shop_list_for_single, ShopListFrag.class, args);
		spec.animated = false;
		SimpleFragAct.start(context, spec);
	}

	ListView listView;
	LoadingBar loadingBar;
	ViewPager viewPager;

	private MapView mapView;
	private BaiduMap map;

	/**
	 * Holds one marker per shop, in the same order as the shop list. addMarkers clears and
	 * rebuilds it.
	 */
	List<Marker> markers = new ArrayList<Marker>();
	
	/** 该页面选中的当前城市 */
	private String cityName = "北京";

	private PlaceInfo location;
	private Shop selectedShop;
	private CarModel carModel;
	private ShopPagerAdapter pagerAdapter;
	/**
	 * The handle of the last shop request, kept so onDestroy can cancel it. It stays null in
	 * single mode.
	 */
	private Cancellable pendingRequest;

	/**
	 * Must be non-null before focusShop runs. In single mode it is a one-element list holding
	 * selectedShop.
	 */
	List<Shop> shops;
	DistanceAdapter shopAdapter;

	boolean showingList;

	@Override
	protected final int getLayoutId() {
		return R.layout.fragment_shop_list;
	}

	@Override
	protected final void initViews() {
		// A key missing from the bundle yields null, which is how the mode is told apart:
		// selectedShop is non-null only when the page was started by startForShop.
		Bundle args = getArguments();
		carModel = (CarModel) args.getSerializable("carModel");
		location = (PlaceInfo) args.getSerializable("location");
		selectedShop = (Shop) args.getSerializable("shop");
		
		// The city sent with the shop request comes from CarService's stored default, replacing
		// the field's initial value.
		cityName = CarService.loadDefaultCity();

		
		mapView = (MapView) findViewById(R.id.mapview);
		map = mapView.getMap();
		mapView.showZoomControls(false);
		map.setMyLocationConfigeration(new MyLocationConfiguration(LocationMode.NORMAL, true, null));
		map.setMyLocationEnabled(true);
		
		// This is the list-mode zoom. The single-shop branch replaces it, and it is applied only
		// at the end of initViews.
		MapStatusUpdate ms = MapStatusUpdateFactory.zoomTo(12.0f);		
		
		map.setOnMarkerClickListener(new ShopListMarkerClickListener(this));

		viewPager = (ViewPager) findViewById(R.id.pager);
		// The 10 dp gap between cards is converted to pixels for this device.
		viewPager.setPageMargin(DeviceUtil.dpToPx(hostActivity, 10.0f));

		listView = (ListView) findViewById(R.id.listview);
		shopAdapter = new DistanceAdapter(hostActivity, new ArrayList<Shop>());
		listView.setAdapter(shopAdapter);
		listView.setOnItemClickListener(new ShopListItemClickListener(this));

		loadingBar = (LoadingBar) findViewById(R.id.loading_bar);
		loadingBar.setOnClickListener(new ShopListClickListener(this));

		if (selectedShop != null) {
			ms = MapStatusUpdateFactory.zoomTo(13.0f);
			// Single mode fetches nothing, so the loading bar is hidden.
			loadingBar.setVisibility(View.GONE);

			// Put focus on shop
			moveMapTo(selectedShop.coordinate);
			shops = new ArrayList<Shop>();
			shops.add(selectedShop);

			// Both calls get the same one-element list, so page 0 and marker 0 are the selected
			// shop. addMarkers then calls focusShop(0), which centers the map on it again.
			showPager(shops);
			addMarkers(shops);
		} else {
			// We use this page for two purposes, showing a single shop and
			// showing all shops of a car model.
			titleBar.setRightText("切换列表");
			titleBar.rightText.setOnClickListener(new ShopListToggleClickListener(this));
			requestShops();
		}
		
		// Applied after the branch, so the zoom it chose, 12 or 13, is the one used.
		map.setMapStatus(ms);

	}

	final void requestShops() {
		// With no network, a toast is shown, the loading bar shows the no-connection state and no
		// request is sent.
		if (!NetworkUtil.isNetworkAvailable(hostActivity)) {
			ToastUtil.showToastRes(R.string.no_network);
			loadingBar.setState(LoadingState.NOCONNECTION);
			return;
		}

		loadingBar.setState(LoadingState.START);

		double loc_lat = location.getCoordinate().latitude;
		double loc_lon = location.getCoordinate().longitude;
		// The search centers on the passed location's coordinate and address, within the stored
		// default city.
		pendingRequest = CarService.getShops(cityName, loc_lat, loc_lon, carModel.id,
				location.address, carModel.seriesId, new ShopListRequestCallback(this));
	}

	/**
	 * Indexes at or past the end of the list are ignored; for example, index 3 with three shops
	 * does nothing.
	 */
	final void focusShop(int index) {
		if (index < shops.size()) {
			Shop shop = shops.get(index);
			moveMapTo(shop.coordinate);
		}
	}
	
	/**
	 * Recenters the map immediately, with no animation, keeping the current zoom level.
	 */
	private void moveMapTo(Coordinate loc) {
		MapStatusUpdate ms = MapStatusUpdateFactory.newLatLng(new LatLng(loc
				.latitude, loc.longitude));
		map.setMapStatus(ms);
	}

	void showPager(List<Shop> shops) {
		// An empty list leaves the pager and any earlier adapter as they were.
		if (shops.isEmpty())
			return;

		// One card per shop. The offscreen limit below is set to the shop count, so every card
		// stays created at once.
		pagerAdapter = new ShopPagerAdapter(shops);

		// Item clicks are only handled when listing several shops
		if (selectedShop == null)
			pagerAdapter.setOnItemClickListener(new ShopListTagClickListener(this));

		// Set page adapter
		viewPager.setOffscreenPageLimit(shops.size());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new ShopListPageChangeListener(this));
	}

	/**
	 * The map's overlays and the marker list are both cleared first, so a second call replaces the
	 * markers instead of adding to them. An empty list leaves the map blank.
	 */
	void addMarkers(List<Shop> shops) {
		map.clear();
		markers.clear();

		if (shops.isEmpty())
			return;

		int count = shops.size();
		for (int i = 0; i < count; i++) {
			Shop shop = shops.get(i);
			Coordinate loc = shop.coordinate;

			LatLng point = new LatLng(loc.latitude, loc.longitude);
			
			// The icon is found by a name built from the 1-based index, so the first shop gets
			// icon_loc1 and the fifth gets icon_loc5.
			int drawID = ImageUtil.getDrawableId("icon_loc" + (i + 1));
			
			OverlayOptions option = new MarkerOptions().position(point).icon(
					BitmapDescriptorFactory
							.fromResource(drawID));

			// addOverlay returns an Overlay, and it is a Marker here because marker options were
			// passed in.
			Marker marker = (Marker) map.addOverlay(option);
			markers.add(marker);
		}

		// Centers the map on the first shop, the one on pager page 0.
		focusShop(0);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Cancelling the pending request stops its callback from working on this fragment after it
		// is destroyed.
		if (pendingRequest != null)
			pendingRequest.cancel();
		
		// The map teardown is wrapped so that an exception there is printed instead of thrown.
		// mapView is set to null after it is destroyed.
		try {
			map.setMyLocationEnabled(false);
			mapView.onDestroy();
			mapView = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPause() {
		// The Baidu MapView is paused and resumed together with this fragment.
		mapView.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		mapView.onResume();
		super.onResume();
	}

}
