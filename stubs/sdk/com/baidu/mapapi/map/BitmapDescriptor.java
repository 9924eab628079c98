// Stand-in for the Baidu Map SDK's BitmapDescriptor: refers to a drawable resource.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
