// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): a plain FrameLayout in place of the rendered map; its BaiduMap shows each marker as a tappable icon.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private BaiduMap map;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        if (map == null) {
            map = new BaiduMap(this);
        }
        return map;
    }

    /**
     * These lifecycle calls are empty here, whereas the real MapView resumes, pauses and releases
     * its map engine.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
