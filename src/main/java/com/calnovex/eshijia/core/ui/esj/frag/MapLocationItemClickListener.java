/*
 * Handles a tap on a place in the POI list. It stores the place as the fragment's current address,
 * then either selects it directly or asks the geocoder for its position.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.calnovex.eshijia.core.api.car.CarService;
import com.calnovex.eshijia.core.api.car.model.Coordinate;
import com.calnovex.eshijia.core.api.car.model.PlaceInfo;

final class MapLocationItemClickListener implements AdapterView.OnItemClickListener {

	final MapLocationFrag frag;
	
	MapLocationItemClickListener(MapLocationFrag frag) {
		this.frag = frag;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// The tapped position indexes the adapter's items directly. The place is kept in
		// currentAddress so it is still available whichever branch runs.
		frag.currentAddress = (PlaceInfo) frag.poiAdapter.getItems().get(position);
		
		Coordinate loc = frag.currentAddress.getCoordinate(); 
		
		// A missing coordinate, or a zero latitude or longitude, has the place geocoded instead.
		if(loc!=null&&loc.getLatitude()!=0&&loc.getLongitude()!=0)
		{
			MapLocationFrag.onPlaceSelected(frag,frag.currentAddress);
		}
		else
		{
			String city_name = frag.currentAddress.getCity();
			
			// A null or empty city falls back to CarService's stored default city, so the geocode
			// request always carries a city name.
			if(TextUtils.isEmpty(city_name))
			{
				city_name = CarService.loadDefaultCity();
			}
			
			frag.geoCoder.geocode(new GeoCodeOption().city(city_name).address(frag.currentAddress.getAddress()));
		}
 	}

}
