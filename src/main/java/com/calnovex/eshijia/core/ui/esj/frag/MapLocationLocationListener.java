/*
 * Receives location fixes for the map location fragment and shows each fix on the map as the
 * user's position. On the first fix it centers the map there and starts a nearby search if no
 * places are listed yet.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import com.android.util.misc.ToastUtil;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

public final class MapLocationLocationListener implements BDLocationListener {
	
	final MapLocationFrag frag;
	
	public MapLocationLocationListener(MapLocationFrag frag) {
		this.frag = frag;
	}

	@Override
	public final void onReceiveLocation(BDLocation location) {
		// A null fix or a missing map view only shows a toast. firstLocate stays set, so a later
		// fix can still center the map.
		if (location == null || frag.mapView == null) {
			ToastUtil.showToast("无法定位您的地理位置");
			return;
		}

		frag.location = location;

		MyLocationData locData = new MyLocationData.Builder()
				.accuracy(location.getRadius())
				.direction(100).latitude(location.getLatitude())
				.longitude(location.getLongitude()).build();
		frag.baiduMap.setMyLocationData(locData);

		// firstLocate is cleared before the zero check. So if the first fix has a zero latitude or
		// longitude, the error view is shown and no later fix recenters the map.
		if (frag.firstLocate) {
			frag.firstLocate = false;
			LatLng ll = new LatLng(location.getLatitude(),
					location.getLongitude());

			if (ll.latitude == 0 || ll.longitude == 0) {
				MapLocationFrag.showErrorView(frag);
				return;
			}

			MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
			frag.baiduMap.animateMapStatus(u);

			// The nearby search is skipped when places are already listed.
			if (frag.poiList.isEmpty())
				MapLocationFrag.searchNearby(frag);
		}
	}

}
