package com.alvelix.delivery.biz.baidu;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alvelix.delivery.common.utils.ToastUtil;

/**
 * Hands a destination (Baidu bd09 latitude/longitude) to a map app for route guidance:
 * 0 Baidu map, 1 Amap (gcj02), 2 Tencent map (gcj02).
 */
public final class GpsUtil {

    private static final String[] APP_NAMES = {"百度地图", "高德地图", "腾讯地图"};

    private GpsUtil() {
    }

    public static void guide(Activity activity, int app, double[] latLng) {
        if (activity == null || latLng == null || latLng.length < 2 || app < 0 || app > 2) {
            return;
        }
        String uri;
        if (app == 0) {
            uri = "baidumap://map/direction?destination=" + latLng[0] + "," + latLng[1]
                    + "&coord_type=bd09ll&mode=driving";
        } else {
            double[] gcj = bd09ToGcj02(latLng[0], latLng[1]);
            uri = app == 1
                    ? "amapuri://route/plan/?dlat=" + gcj[0] + "&dlon=" + gcj[1] + "&dev=0&t=0"
                    : "qqmap://map/routeplan?type=drive&tocoord=" + gcj[0] + "," + gcj[1];
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            ToastUtil.INSTANCE.shortShow("未安装" + APP_NAMES[app]);
            return;
        }
        activity.startActivity(intent);
    }

    /** Baidu's bd09 offset removed, giving the gcj02 coordinates the other map apps take. */
    static double[] bd09ToGcj02(double lat, double lng) {
        double x = lng - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        return new double[] {z * Math.sin(theta), z * Math.cos(theta)};
    }
}
