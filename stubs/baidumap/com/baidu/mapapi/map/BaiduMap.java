// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): the map controller; it keeps the map type and status, and shows each marker as a tappable icon in its MapView.
package com.baidu.mapapi.map;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView view;
    private int mapType = MAP_TYPE_NORMAL;
    private MapStatus mapStatus = new MapStatus.Builder().build();
    private OnMarkerClickListener markerClickListener;

    BaiduMap(MapView view) {
        this.view = view;
        setMapType(MAP_TYPE_NORMAL);
    }

    public void setMapType(int type) {
        mapType = type;
        view.setBackgroundColor(type == MAP_TYPE_SATELLITE ? Color.rgb(60, 90, 60) : Color.rgb(240, 236, 224));
    }

    public int getMapType() {
        return mapType;
    }

    public Overlay addOverlay(OverlayOptions options) {
        final Overlay overlay = options.create();
        if (overlay instanceof Marker) {
            ImageView icon = new ImageView(view.getContext());
            int size = (int) (24 * view.getResources().getDisplayMetrics().density);
            if (((Marker) overlay).icon != null) {
                icon.setImageResource(((Marker) overlay).icon.resourceId);
            } else {
                icon.setBackgroundColor(Color.RED);
            }
            icon.setOnClickListener(v -> {
                if (markerClickListener != null) {
                    markerClickListener.onMarkerClick((Marker) overlay);
                }
            });
            // Every marker icon goes to the centre of the view, whatever its position, unlike the
            // real map, which draws each marker at its LatLng.
            view.addView(icon, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        }
        return overlay;
    }

    /** Removes every overlay and marker. */
    public void clear() {
        view.removeAllViews();
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.status;
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }
}
