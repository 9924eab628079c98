// Stand-in for the Baidu Map SDK's SDKInitializer: keeps the application context, and is the search
// stand-ins' way to android.location.Geocoder (one shared instance, which getGeocoder hands to tests).
package com.baidu.mapapi;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class SDKInitializer {

    private static Context context;
    private static Geocoder geocoder;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /** The Geocoder the searches use; null before initialize. */
    public static synchronized Geocoder getGeocoder() {
        if (geocoder == null && context != null) {
            geocoder = new Geocoder(context);
        }
        return geocoder;
    }

    /**
     * Up to 10 addresses around point, or named name when point is null; empty when there is no
     * geocoder, no answer or an error. Blocks, so it runs off the main thread.
     */
    @SuppressWarnings("deprecation")
    public static List<Address> findAddresses(String name, LatLng point) {
        List<Address> found = null;
        try {
            Geocoder g = getGeocoder();
            if (g != null && Geocoder.isPresent() && (point != null || name != null && name.length() > 0)) {
                if (Build.VERSION.SDK_INT >= 33) {
                    final List<List<Address>> answer = new ArrayList<List<Address>>();
                    final CountDownLatch done = new CountDownLatch(1);
                    Geocoder.GeocodeListener listener = new Geocoder.GeocodeListener() {
                        @Override
                        public void onGeocode(List<Address> addresses) {
                            answer.add(addresses);
                            done.countDown();
                        }

                        @Override
                        public void onError(String errorMessage) {
                            done.countDown();
                        }
                    };
                    if (point != null) {
                        g.getFromLocation(point.latitude, point.longitude, 10, listener);
                    } else {
                        g.getFromLocationName(name, 10, listener);
                    }
                    done.await(30, TimeUnit.SECONDS);
                    found = answer.isEmpty() ? null : answer.get(0);
                } else if (point != null) {
                    found = g.getFromLocation(point.latitude, point.longitude, 10);
                } else {
                    found = g.getFromLocationName(name, 10);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return found != null ? found : new ArrayList<Address>();
    }
}
