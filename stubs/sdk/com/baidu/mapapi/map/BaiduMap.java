// Stand-in for the Baidu Map SDK's BaiduMap: keeps overlays, my-location state and map status, and
// hands marker taps (performMarkerClick) to the marker-click listener.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private MyLocationConfiguration myLocationConfiguration;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private MapStatus mapStatus = new MapStatus(null, 12.0f);
    private OnMarkerClickListener markerClickListener;

    BaiduMap() {
    }

    public final Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlays.add(overlay);
        return overlay;
    }

    public final void clear() {
        overlays.clear();
    }

    /** The overlays added since the last clear, in order. */
    public final List<Overlay> getOverlays() {
        return Collections.unmodifiableList(overlays);
    }

    public final void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public final MyLocationConfiguration getLocationConfigeration() {
        return myLocationConfiguration;
    }

    public final void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public final boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public final void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public final MyLocationData getLocationData() {
        return myLocationData;
    }

    public final void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.applyTo(mapStatus);
    }

    public final void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public final MapStatus getMapStatus() {
        return mapStatus;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** Acts as a tap on the marker: returns what the listener returns, false without one. */
    public final boolean performMarkerClick(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }
}
