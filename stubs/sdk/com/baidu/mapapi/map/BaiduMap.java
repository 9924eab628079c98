// Stand-in for the Baidu Map SDK's BaiduMap, a renderer that draws nothing: makes overlays, keeps
// my-location data and map status, and hands marker taps (performMarkerClick) to the marker-click
// listener.
package com.baidu.mapapi.map;

public class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private MyLocationData myLocationData;
    private MapStatus mapStatus = new MapStatus(null, 12.0f);
    private OnMarkerClickListener markerClickListener;

    BaiduMap() {
    }

    public final Overlay addOverlay(OverlayOptions options) {
        return options.createOverlay();
    }

    /**
     * This does nothing here, so overlays are never removed; the Baidu map clears them all.
     */
    public final void clear() {
    }

    public final void setMyLocationConfigeration(MyLocationConfiguration configuration) {
    }

    public final void setMyLocationEnabled(boolean enabled) {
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
