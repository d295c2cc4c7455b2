/*
 * Builds a map app's navigation URI from the destination and opens it with ACTION_VIEW. If no
 * installed app handles the URI, a short toast is shown instead.
 */
package com.alvelix.delivery.biz.baidu;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Starts turn-by-turn navigation to a point in one of the phone's map apps.
 */
public class GpsUtil {

    public static final int BAIDU = 0;
    public static final int AMAP = 1;
    public static final int TENCENT = 2;

    /**
     * @param type  BAIDU, AMAP or TENCENT
     * @param point the destination, {latitude, longitude} (Baidu coordinates)
     */
    public static void guide(Activity activity, int type, double[] point) {
        // point must hold at least two entries; a shorter array throws
        // ArrayIndexOutOfBoundsException before any app is opened.
        String lat = String.valueOf(point[0]);
        String lng = String.valueOf(point[1]);
        String uri;
        if (type == AMAP) {
            uri = "androidamap://route?sourceApplication=" + activity.getPackageName() + "&dlat=" + lat + "&dlon=" + lng + "&dev=0&t=0";
        } else if (type == TENCENT) {
            uri = "qqmap://map/routeplan?type=drive&tocoord=" + lat + "," + lng + "&coord_type=3";
        } else {
            // Any type other than AMAP or TENCENT, including unknown values, falls through to
            // Baidu navigation.
            uri = "baidumap://map/direction?destination=" + lat + "," + lng + "&coord_type=bd09ll&mode=driving";
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "请先安装该地图应用", Toast.LENGTH_SHORT).show();
        }
    }
}
