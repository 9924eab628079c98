// Stand-in for the Baidu Map SDK's GeoCoder: asks android.location.Geocoder on a worker thread and
// answers the registered listener on the main looper.
package com.baidu.mapapi.search.geocode;

import android.location.Address;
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
                // City and address are joined into one text for the Android geocoder, where the
                // Baidu SDK sends them as separate fields to its own service.
                String name = (TextUtils.isEmpty(option.city) ? "" : option.city)
                        + (TextUtils.isEmpty(option.address) ? "" : option.address);
                List<Address> found = SDKInitializer.findAddresses(name, null);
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
        // The stub always returns true, even when no geocoder exists; the Baidu SDK's return tells
        // whether the request could be sent.
        return true;
    }

    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Address> found = SDKInitializer.findAddresses(null, option.location);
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
}
