// Stand-in for the Baidu Map SDK's PoiInfo: one place found by a search.
package com.baidu.mapapi.search.core;

import android.location.Address;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {

    public String name;
    public String address;
    public String city;
    /** Null when the place has no coordinate. */
    public LatLng location;

    /** Builds a place from an android.location.Geocoder answer. */
    public static PoiInfo fromAddress(Address a) {
        PoiInfo info = new PoiInfo();
        info.address = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : a.getThoroughfare();
        info.name = a.getFeatureName() != null ? a.getFeatureName() : info.address;
        info.city = a.getLocality();
        if (a.hasLatitude() && a.hasLongitude()) {
            info.location = new LatLng(a.getLatitude(), a.getLongitude());
        }
        return info;
    }
}
