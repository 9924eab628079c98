// Stand-in for the Baidu Map SDK's GeoCoder: asks android.location.Geocoder on a worker thread and
// answers the registered listener on the main looper.
package com.baidu.mapapi.search.geocode;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult.ERRORNO;

import java.util.ArrayList;
import java.util.List;

public class GeoCoder {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(final GeoCodeOption option) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String name = (TextUtils.isEmpty(option.city) ? "" : option.city)
                        + (TextUtils.isEmpty(option.address) ? "" : option.address);
                List<Address> found = lookup(name, null);
                final GeoCodeResult result = new GeoCodeResult();
                result.address = option.address;
                if (!found.isEmpty() && found.get(0).hasLatitude() && found.get(0).hasLongitude()) {
                    result.location = new LatLng(found.get(0).getLatitude(), found.get(0).getLongitude());
                    result.error = ERRORNO.NO_ERROR;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        OnGetGeoCoderResultListener l = listener;
                        if (l != null) {
                            l.onGetGeoCodeResult(result);
                        }
                    }
                });
            }
        }).start();
        return true;
    }

    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Address> found = lookup(null, option.location);
                final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
                result.location = option.location;
                result.poiList = new ArrayList<PoiInfo>();
                for (Address a : found) {
                    result.poiList.add(PoiInfo.fromAddress(a));
                }
                if (!found.isEmpty()) {
                    result.error = ERRORNO.NO_ERROR;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        OnGetGeoCoderResultListener l = listener;
                        if (l != null) {
                            l.onGetReverseGeoCodeResult(result);
                        }
                    }
                });
            }
        }).start();
        return true;
    }

    public void destroy() {
        listener = null;
    }

    /** Addresses for a name, or around a point when name is null; empty when none or on failure. */
    @SuppressWarnings("deprecation")
    static List<Address> lookup(String name, LatLng point) {
        Context context = SDKInitializer.getContext();
        List<Address> found = null;
        try {
            if (context != null && Geocoder.isPresent()) {
                Geocoder geocoder = new Geocoder(context);
                if (point != null) {
                    found = geocoder.getFromLocation(point.latitude, point.longitude, 10);
                } else if (!TextUtils.isEmpty(name)) {
                    found = geocoder.getFromLocationName(name, 10);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return found != null ? found : new ArrayList<Address>();
    }
}
