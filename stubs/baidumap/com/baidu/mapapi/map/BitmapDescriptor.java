// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): a marker icon, kept as a drawable resource id.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
