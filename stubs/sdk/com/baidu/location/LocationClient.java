// Stand-in for the Baidu Location SDK's LocationClient: each start() reads the newest last known fix
// of any android.location.LocationManager provider on a worker thread, adds address, province and
// city from android.location.Geocoder when the option asks for an address, and reports it (null
// when there is no fix) to the registered listeners on the main looper.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static Geocoder geocoder;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private volatile boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option != null ? option : new LocationClientOption();
    }

    /** The Geocoder every client asks for addresses: one per process, so a test can set its answers. */
    public static synchronized Geocoder getGeocoder(Context context) {
        if (geocoder == null) {
            geocoder = new Geocoder(context.getApplicationContext());
        }
        return geocoder;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Unlike the Baidu SDK, which keeps sending fixes every scanSpan milliseconds once that span
     * is at least 1000, this stub reports one fix per start(); it ignores the scan span,
     * coordinate type and GPS flag, and gives Android coordinates unconverted.
     */
    public void start() {
        started = true;
        final boolean needAddress = option.isNeedAddress;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final BDLocation location = locate(needAddress);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        report(location);
                    }
                });
            }
        }).start();
    }

    public void stop() {
        started = false;
    }

    private void report(BDLocation location) {
        if (!started) {
            return;
        }
        List<BDLocationListener> copy;
        synchronized (this) {
            copy = new ArrayList<BDLocationListener>(listeners);
        }
        for (BDLocationListener l : copy) {
            l.onReceiveLocation(location);
        }
    }

    @SuppressWarnings("deprecation")
    private BDLocation locate(boolean needAddress) {
        Location best = null;
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : lm.getAllProviders()) {
                Location fix = lm.getLastKnownLocation(provider);
                if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                    best = fix;
                }
            }
        } catch (Exception e) {
            // No location service or no permission: no fix.
            e.printStackTrace();
        }
        // With no fix the stub reports null, where the Baidu SDK sends a BDLocation whose location
        // type holds an error code.
        if (best == null) {
            return null;
        }
        String addrStr = null, province = null, city = null;
        if (needAddress && Geocoder.isPresent()) {
            try {
                List<Address> found = getGeocoder(context).getFromLocation(best.getLatitude(),
                        best.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    addrStr = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null;
                    province = a.getAdminArea();
                    city = a.getLocality() != null ? a.getLocality() : a.getSubAdminArea();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new BDLocation(best.getLatitude(), best.getLongitude(), best.getAccuracy(), addrStr,
                province, city);
    }
}
