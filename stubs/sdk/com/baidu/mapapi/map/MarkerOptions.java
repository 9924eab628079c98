// Stand-in for the Baidu Map SDK's MarkerOptions: builds a Marker.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {

    private LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    /** The stand-in draws nothing, so the icon is not kept. */
    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    @Override
    Overlay createOverlay() {
        return new Marker(position);
    }
}
