/*
 * Lets the user pick a place for an order, either from points of interest around the device's
 * location or from keyword suggestions. A located fix comes from the LocationClient started in
 * initViews. search then sends either a reverse geocode at that fix (no keyword) or a suggestion
 * request in the default city (with a keyword). The Baidu callbacks rebuild the shared poiList,
 * which the adapter displays. A chosen place is written to OrderCreaterFrag.location before the
 * host closes. The static helpers let outside objects holding a fragment reference reach its
 * private search, toggle and selection logic.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult.ERRORNO;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionResult.SuggestionInfo;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.baidu.mapapi.utils.DistanceUtil;
import com.android.util.device.DeviceUtil;
import com.android.util.misc.ToastUtil;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.FragmentSpec;
import com.calnovex.eshijia.common.SimpleFrag;
import com.calnovex.eshijia.common.SimpleFragAct;
import com.calnovex.eshijia.core.api.car.CarService;
import com.calnovex.eshijia.core.api.car.model.Coordinate;
import com.calnovex.eshijia.core.api.car.model.PlaceInfo;
import com.calnovex.eshijia.core.ui.esj.adapter.PlaceListAdapter;
import com.calnovex.eshijia.core.ui.order.frag.OrderCreaterFrag;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图选址界面
 * @ClassName: MapLocationFrag
 */
public class MapLocationFrag extends SimpleFrag implements View.OnClickListener,
		OnGetGeoCoderResultListener, OnGetPoiSearchResultListener,
		OnGetSuggestionResultListener {
	
	/**
	 * Opens this fragment in a SimpleFragAct, with the spec marked to go on the back stack.
	 */
	public static void start(Context context) {
		
		FragmentSpec spec = new FragmentSpec("", MapLocationFrag.class);
		spec.addToBackStack();
		SimpleFragAct.start(context, spec);
	}
	
	MapView mapView;
	BaiduMap baiduMap;
	private LocationClient locationClient;
	
	/**
	 * Built with this fragment so the listener can act on it.
	 */
	public MapLocationLocationListener locationListener = new MapLocationLocationListener(
			this);
	/**
	 * Stays null until a fix is stored, and search returns without sending anything while it is
	 * null.
	 */
	BDLocation location;
	
	private View backButton;
	LinearLayout errorContainer;
	/**
	 * Only read by onGetGeoCodeResult, which copies its address and city onto a geocoded place
	 * when it is non-null.
	 */
	PlaceInfo currentAddress;
	
	private TextView errorText;
	private Button settingsButton;
	
	ListView resultList;
	PlaceListAdapter poiAdapter;
	GeoCoder geoCoder = null;
	private SuggestionSearch suggestionSearch = null;
	boolean firstLocate = true;
	/**
	 * The same list instance is handed to PlaceListAdapter and to every setItems call, so clearing
	 * or filling it changes what the adapter holds.
	 */
	List<PlaceInfo> poiList = new ArrayList<PlaceInfo>();
	
	private RelativeLayout searchBar;
	private EditText searchInput = null;
	private View searchCancelView;
	
	// 搜索框内容变化：有关键字则检索建议，否则清空列表
	static void onSearchTextChanged(MapLocationFrag frag, String keyword) {
		
		// For example, "" or null goes to the else branch and empties the list, while "station"
		// sends a suggestion request.
		if(!TextUtils.isEmpty(keyword)) {
			frag.search(keyword);
		} else {
			frag.poiList.clear();
			frag.poiAdapter.setItems(frag.poiList);
		}
	}
	
	static void setSearchMode(MapLocationFrag frag, boolean show) {
		
		frag.toggleSearch(show);
	}
	
	static void onPlaceSelected(MapLocationFrag frag, PlaceInfo place) {
		
		frag.selectAddress(place);
	}
	
	static void showErrorView(MapLocationFrag frag) {
		
		frag.errorContainer.setVisibility(View.VISIBLE);
		frag.resultList.setVisibility(View.GONE);
	}
	
	/**
	 * A null keyword makes search reverse-geocode the device position, which lists nearby places.
	 */
	static void searchNearby(MapLocationFrag frag) {
		
		frag.search(null);
	}
	
	/**
	 * Search mode is marked by searchCancelView being visible, and handleBackPressed reads that
	 * flag. Showing hides the map and back button and moves the bar's 10dp margin to the left.
	 * Hiding restores both and clears the typed text.
	 */
	private void toggleSearch(boolean show) {
		
		if(show) {
			
			mapView.setVisibility(View.GONE);
			searchCancelView.setVisibility(View.VISIBLE);
			backButton.setVisibility(View.GONE);
			
			searchInput.findFocus();
			
			LinearLayout.LayoutParams ps = (LinearLayout.LayoutParams) searchBar
					.getLayoutParams();
			ps.setMargins(DeviceUtil.dpToPx(hostActivity, 10.0F), 0, 0, 0);
		} else {
			
			mapView.findFocus();
			mapView.setVisibility(View.VISIBLE);
			searchCancelView.setVisibility(View.GONE);
			// Clears the typed keyword so the field is empty the next time search mode opens.
			searchInput.setText("");
			backButton.setVisibility(View.VISIBLE);
			
			LinearLayout.LayoutParams ps = (LinearLayout.LayoutParams) searchBar
					.getLayoutParams();
			ps.setMargins(0, 0, DeviceUtil.dpToPx(hostActivity, 10.0F), 0);
			
			InputMethodManager imm = (InputMethodManager) hostActivity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Closes the soft keyboard that was opened for the search field.
			imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
			
			// If leaving search mode leaves no places listed, the nearby list is requested again
			// so the list is not blank.
			if(poiList.isEmpty()) { search(null); }
		}
	}
	
	/**
	 * Both requests answer asynchronously through this fragment's listener methods, not through a
	 * return value. Each is centred on the last fix, and the suggestion request is also limited to
	 * CarService's default city. A null search object skips the request.
	 */
	private void search(String keyword) {
		
		if(location == null) { return; }
		
		LatLng center = new LatLng(location.getLatitude(), location
				.getLongitude());
		
		if(TextUtils.isEmpty(keyword)) {
			
			if(geoCoder != null) {
				geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
						.location(center));
			}
		} else {
			
			if(suggestionSearch != null) {
				String city = CarService.loadDefaultCity();
				suggestionSearch.requestSuggestion(new SuggestionSearchOption()
						.keyword(keyword).location(center).city(city));
			}
		}
	}
	
	/**
	 * Hands the place over through a static field, so whatever reads OrderCreaterFrag.location
	 * must do so after this runs. The host is then closed.
	 */
	private void selectAddress(PlaceInfo selectedPlaceInfo) {
		
		OrderCreaterFrag.location = selectedPlaceInfo;
		exitHost();
	}
	
	@Override
	protected final int getLayoutId() {
		
		return R.layout.activity_location;
	}
	
	@Override
	protected final void initViews() {
		
		mapView = (MapView) findViewById(R.id.bmapView);
		baiduMap = mapView.getMap();
		
		mapView.showZoomControls(false);
		
		// NORMAL mode keeps the map from following the location, and null uses the default
		// location icon.
		baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
				MyLocationConfiguration.LocationMode.NORMAL, true, null));
		
		// 地理编码
		geoCoder = GeoCoder.newInstance();
		// Both search objects report back to this fragment, which is why it implements the
		// geocoder and suggestion listener interfaces.
		geoCoder.setOnGetGeoCodeResultListener(this);
		
		suggestionSearch = SuggestionSearch.newInstance();
		suggestionSearch.setOnGetSuggestionResultListener(this);
		
		// 地图初始化
		baiduMap.setMyLocationEnabled(true);
		
		backButton = (ImageButton) findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);
		
		searchCancelView = findViewById(R.id.btn_search_cancel);
		searchCancelView.setOnClickListener(this);
		
		errorContainer = (LinearLayout) findViewById(R.id.error_container);
		// The error view is inflated against errorContainer without attaching, so its layout
		// params are LinearLayout ones. That makes the cast below valid, and the cast sets a 30dp
		// top margin.
		View errorView = LayoutInflater.from(hostActivity).inflate(
				R.layout.module_no_data2_old, errorContainer, false);
		
		errorText = (TextView) errorView.findViewById(R.id.no_data_text);
		errorText.setText("无法获取地理位置，请检查是否\n已禁止GPS使用权限");
		errorText.setGravity(Gravity.CENTER_HORIZONTAL);
		errorText.setVisibility(View.VISIBLE);
		
		settingsButton = (Button) errorView.findViewById(R.id.no_data_button);
		settingsButton.setText("开启服务");
		settingsButton.setVisibility(View.VISIBLE);
		settingsButton.setOnClickListener(this);
		
		errorContainer.addView(errorView);
		// Kept hidden until showErrorView is called or a result arrives.
		errorContainer.setVisibility(View.GONE);
		errorContainer.setGravity(Gravity.CENTER_HORIZONTAL);
		LinearLayout.LayoutParams ps = (LinearLayout.LayoutParams) errorView
				.getLayoutParams();
		ps.setMargins(0, DeviceUtil.dpToPx(hostActivity, 30.0F), 0, 0);
		
		resultList = (ListView) findViewById(R.id.map_location_content);
		resultList.setOnItemClickListener(new MapLocationItemClickListener(this));
		
		poiAdapter = new PlaceListAdapter(hostActivity, poiList);
		resultList.setAdapter(poiAdapter);
		
		searchBar = (RelativeLayout) findViewById(R.id.layout_search_bar);
		
		searchInput = (EditText) findViewById(R.id.et_search);
		searchInput.setOnClickListener(this);
		searchInput.addTextChangedListener(new MapLocationTextWatcher(this));
		searchInput
				.setOnFocusChangeListener(new MapLocationFocusListener(this));
		
		// 定位初始化
		locationClient = new LocationClient(hostActivity);
		// The listener must be registered before start so no fix is missed.
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Asks for a new fix about every 1000 ms, so location keeps updating while the client
		// runs.
		option.setScanSpan(1000);
		locationClient.setLocOption(option);
		locationClient.start();
	}
	
	@Override
	public final boolean handleBackPressed() {
		
		// In search mode, Back leaves search mode and consumes the event instead of closing the
		// screen.
		if(searchCancelView.getVisibility() == View.VISIBLE) {
			toggleSearch(false);
			return true;
		}
		
		return super.handleBackPressed();
	}
	
	@Override
	public void onClick(View v) {
		
		if(backButton.equals(v)) {
			exitHost();
		} else if(searchInput.equals(v)) {
			toggleSearch(true);
		} else if(searchCancelView.equals(v)) {
			toggleSearch(false);
		} else if(settingsButton.equals(v)) {
			// Tries to open the system app-management screen. If that cannot be started, for
			// example because the activity is missing on the device, the toast tells the user the
			// manual path to the location permission.
			try {
				Intent intent = new Intent();
				intent.setAction("android.intent.action.MAIN");
				intent.setClassName("com.android.settings",
						"com.android.settings.ManageApplications");
				startActivity(intent);
			} catch(Exception e) {
				e.printStackTrace();
				ToastUtil.showToast("请打开手机设置-->应用管理-->易试驾-->权限管理-->允许定位");
			}
		}
	}
	
	@Override
	public void onDestroy() {
		
		// Search and location objects are released before the map view is destroyed. Any failure
		// here is swallowed so super.onDestroy still runs.
		try {
			// 关闭检索与定位
			geoCoder.destroy();
			suggestionSearch.destroy();
			locationClient.stop();
			// 关闭定位图层
			baiduMap.setMyLocationEnabled(false);
			// 释放内存
			mapView.onDestroy();
			mapView = null;
		} catch(Exception e) {}
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		
		// MapView must receive the fragment's pause and resume calls to manage its own rendering.
		mapView.onPause();
		super.onPause();
	}
	
	@Override
	public void onResume() {
		
		mapView.onResume();
		super.onResume();
	}
	
	@Override
	public void onGetGeoCodeResult(GeoCodeResult results) {
		
		// A forward geocode result that has a location and no error is turned straight into a
		// selection. It is marked and centred on the map, and its address text becomes the place
		// name.
		if(results == null || results.error != ERRORNO.NO_ERROR
				|| results.getLocation() == null) { // 未能找到结果
			
			ToastUtil.showToast("抱歉，未能找到对应的经纬地址");
			
		} else {
			
			// 获取地理编码结果
			baiduMap.clear();
			baiduMap
					.addOverlay(new MarkerOptions()
							.position(results.getLocation())
							.icon(BitmapDescriptorFactory
									.fromResource(R.drawable.icon_gcoding)));
			baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(results
					.getLocation()));
			
			PlaceInfo info = new PlaceInfo();
			info.setName(results.getAddress());
			// A forward geocode result gives no street address or city of its own, so the last
			// chosen place's are reused when one exists.
			if(currentAddress != null) {
				
				info.setAddress(currentAddress.getAddress());
				info.setCity(currentAddress.getCity());
			}
			
			LatLng latLng = results.getLocation();
			// A zero latitude or longitude counts as no position, so (0, 116.4) is rejected with a
			// toast rather than selected.
			if(latLng != null && latLng.latitude != 0 && latLng.longitude != 0) {
				Coordinate coord = new Coordinate();
				coord.setLatitude(latLng.latitude);
				coord.setLongitude(latLng.longitude);
				info.setCoordinate(coord);
				
				selectAddress(info);
			} else {
				ToastUtil.showToast("输入地址不存在，请重新选择");
			}
		}
	}
	
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult results) {
		
		// On success, the map is marked and centred at the geocoded point, and the place list is
		// rebuilt from the nearby POIs.
		if(results == null || results.error != ERRORNO.NO_ERROR
				|| results.getLocation() == null) { // 未能找到结果
			
			ToastUtil.showToast("抱歉，未能找到结果");
			
		} else { // 获取反向地理编码结果
			
			baiduMap.clear();
			baiduMap
					.addOverlay(new MarkerOptions()
							.position(results.getLocation())
							.icon(BitmapDescriptorFactory
									.fromResource(R.drawable.icon_gcoding)));
			baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(results
					.getLocation()));
			
			List<com.baidu.mapapi.search.core.PoiInfo> remotePoiList = results
					.getPoiList();
			List<PlaceInfo> tempPoiList = new ArrayList<PlaceInfo>();
			if(remotePoiList != null) {
				
				for(com.baidu.mapapi.search.core.PoiInfo info : remotePoiList) {
					String address = info.address;
					// Entries without an address are dropped, so the list can be shorter than the
					// POIs returned.
					if(TextUtils.isEmpty(address)){ continue;}
					
					PlaceInfo poi = new PlaceInfo();
					poi.setName(info.name);
					poi.setAddress(address);
					poi.setCity(info.city);
					LatLng latLng = info.location;
					// A place with coordinates gets its distance from the device. The else branch
					// only runs when info.location is null, so the distance there is always 0, and
					// the place then takes the device's own coordinates.
					if(latLng != null) {
						Coordinate coord = new Coordinate();
						coord.setLatitude(latLng.latitude);
						coord.setLongitude(latLng.longitude);
						poi.setCoordinate(coord);
						if(location != null) {
							// Distance from the device to the place, as computed by DistanceUtil.
							poi.setDistance(DistanceUtil.getDistance(
									new LatLng(location.getLatitude(), location.getLongitude()), latLng));
						}
					} else if(location != null) {
					  LatLng selfLatLng = new LatLng(location.getLatitude(), location.getLongitude());
					  double dis = info.location == null ? 0 : DistanceUtil.getDistance(selfLatLng, info.location);
					  poi.setDistance(dis);
					  Coordinate coord = new Coordinate();
					  coord.setLatitude(location.getLatitude());
					  coord.setLongitude(location.getLongitude());
					  poi.setCoordinate(coord);
					}
					
					tempPoiList.add(poi);
				}
			}
			
			// The list is replaced even when no usable POI came back, so an empty result empties
			// it.
			poiList.clear();
			if(!tempPoiList.isEmpty()) {
				poiList.addAll(tempPoiList);
			}
			
			// 通知更新列表
			poiAdapter.setItems(poiList);
			
			// An empty result does not change the list's or the error view's visibility.
			if(!poiList.isEmpty()) {
				resultList.setVisibility(View.VISIBLE);
				errorContainer.setVisibility(View.GONE);
			}
			
		}
	}

	@Override
	public void onGetSuggestionResult(SuggestionResult results) {
		
		// Only RESULT_NOT_FOUND is treated as failure here. Other error codes fall through and use
		// whatever suggestions the result holds.
		if(results == null || results.error == ERRORNO.RESULT_NOT_FOUND) { // 未能找到结果
			
			ToastUtil.showToast("抱歉，没有找到您搜索的地址信息");
			
		} else { // 获取在线建议检索结果
			
			List<SuggestionInfo> remotePoiList = results.getAllSuggestions();
			List<PlaceInfo> tempPoiList = new ArrayList<PlaceInfo>();
			// When no suggestions come back, poiList and the adapter are left as they were.
			if(remotePoiList != null && !remotePoiList.isEmpty()) {
				
				for(SuggestionInfo info : remotePoiList) {
					
					String name = info.key;
					String city = info.city;
					// A suggestion has no coordinate of its own: a picked one is geocoded by its
					// name, which stands as its address, in its city.
					if(TextUtils.isEmpty(name) || TextUtils.isEmpty(city)){ continue;}
					
					PlaceInfo poi = new PlaceInfo();
					poi.setName(name);
					poi.setAddress(name);
					poi.setCity(city);
					
					// Duplicate removal depends on PlaceInfo.equals.
					if(!tempPoiList.contains(poi)){ tempPoiList.add(poi);}
				}
				
				poiList.clear();
				if(!tempPoiList.isEmpty()) {
					poiList.addAll(tempPoiList);
				}
				
				// 通知更新列表
				poiAdapter.setItems(poiList);
			}
			
			if(!poiList.isEmpty()) {
				resultList.setVisibility(View.VISIBLE);
				errorContainer.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	public void onGetPoiResult(PoiResult results) {
		
		// The toast and early return happen only for a null or not-found result.
		if(results == null || results.error == ERRORNO.RESULT_NOT_FOUND) {
			ToastUtil.showToast("未找到结果");
			return;
		}
		
		List<com.baidu.mapapi.search.core.PoiInfo> remotePoiList = results
				.getAllPoi();
		
		// Clears only when new POIs arrived, so an empty result keeps the current list.
		if(remotePoiList != null && !remotePoiList.isEmpty()) {
			poiList.clear();
		}
		
		if(remotePoiList != null) {
			for(com.baidu.mapapi.search.core.PoiInfo info : remotePoiList) {
				
				String address = info.address;
				if(TextUtils.isEmpty(address)){ continue;}
				
				LatLng latLng = info.location;
				// Places without a position, or with a zero latitude or longitude, are skipped, as
				// in forward geocoding.
				if(latLng == null || latLng.latitude == 0 || latLng.longitude == 0){ continue;}
				
				PlaceInfo poi = new PlaceInfo();
				poi.name = info.name;
				poi.city = info.city;
				poi.address = address;
				
				Coordinate coord = new Coordinate();
				coord.latitude = latLng.latitude;
				coord.longitude = latLng.longitude;
				poi.coordinate = coord;
				
				if(!poiList.contains(poi)) {poiList.add(poi);}
			}
		}
		poiAdapter.setItems(poiList);
	}
	
	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
		
		// Only reports a failed detail lookup. A successful one changes nothing on screen.
		if(result.error != ERRORNO.NO_ERROR) {
			ToastUtil.showToast("抱歉，未找到结果");
		}
	}
}
