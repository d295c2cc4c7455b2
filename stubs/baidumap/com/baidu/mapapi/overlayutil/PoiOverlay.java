// Stand-in for the map SDK demo's PoiOverlay (com.baidu.mapapi.overlayutil): puts a search result's places on a BaiduMap as markers and reports a tapped one by index.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

public class PoiOverlay implements BaiduMap.OnMarkerClickListener {
    private final BaiduMap baiduMap;
    private PoiResult poiResult;
    private final List<Marker> markers = new ArrayList<>();

    public PoiOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setData(PoiResult poiResult) {
        this.poiResult = poiResult;
    }

    public PoiResult getPoiResult() {
        return poiResult;
    }

    /** Adds one marker per place, in the result's order. */
    public void addToMap() {
        markers.clear();
        if (poiResult == null || poiResult.getAllPoi() == null) {
            return;
        }
        for (PoiInfo poi : poiResult.getAllPoi()) {
            if (poi.location != null) {
                markers.add((Marker) baiduMap.addOverlay(new MarkerOptions().position(poi.location)));
            }
        }
    }

    /** Centres the map on the markers, zoomed so that their span fits. */
    public void zoomToSpan() {
        if (markers.isEmpty()) {
            return;
        }
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (Marker marker : markers) {
            LatLng p = marker.getPosition();
            minLat = Math.min(minLat, p.latitude);
            maxLat = Math.max(maxLat, p.latitude);
            minLng = Math.min(minLng, p.longitude);
            maxLng = Math.max(maxLng, p.longitude);
        }
        double span = Math.max(Math.max(maxLat - minLat, maxLng - minLng), 0.001);
        // Zoom is the floor of log2(360 / span), clamped to 3..21. For example, a span of 0.04
        // degrees gives log2(9000) ≈ 13.1, so zoom 13. The demo class instead fits the map to the
        // markers' LatLngBounds.
        float zoom = (float) Math.max(3, Math.min(21, Math.floor(Math.log(360 / span) / Math.log(2))));
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .target(new LatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2)).zoom(zoom).build()));
    }

    /** Called with the index of the tapped place; true when handled. */
    public boolean onPoiClick(int index) {
        return false;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        int index = markers.indexOf(marker);
        return index >= 0 && onPoiClick(index);
    }
}
