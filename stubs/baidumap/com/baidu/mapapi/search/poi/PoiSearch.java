// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.poi): searches a small list of made-up places held here, by keyword and city, and answers on the main looper as the real service answers asynchronously.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult.ERRORNO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PoiSearch {
    static final int PAGE_CAPACITY = 10;

    static final List<PoiInfo> PLACES = Arrays.asList(
            new PoiInfo("hz01", "湖畔小馆", "杭州市西湖区北山街12号", "杭州市", new LatLng(30.2600, 120.1460), true),
            new PoiInfo("hz02", "运河人家饭店", "杭州市拱墅区小河路88号", "杭州市", new LatLng(30.3050, 120.1390), true),
            new PoiInfo("hz03", "钱江食府", "杭州市上城区之江路210号", "杭州市", new LatLng(30.2190, 120.1720), true),
            new PoiInfo("hz04", "城西仓储中心", "杭州市余杭区文一西路500号", "杭州市", new LatLng(30.2880, 120.0350), false),
            new PoiInfo("sh01", "外滩一号餐厅", "上海市黄浦区中山东一路1号", "上海市", new LatLng(31.2400, 121.4900), true),
            new PoiInfo("sh02", "弄堂面馆", "上海市静安区南京西路15号", "上海市", new LatLng(31.2290, 121.4550), true),
            new PoiInfo("sh03", "浦东餐具配送站", "上海市浦东新区张江路99号", "上海市", new LatLng(31.2030, 121.5900), false),
            new PoiInfo("sh04", "老城隍庙小吃", "上海市黄浦区方浜中路249号", "上海市", new LatLng(31.2270, 121.4920), true),
            new PoiInfo("bj01", "胡同里饭店", "北京市东城区南锣鼓巷30号", "北京市", new LatLng(39.9370, 116.4030), true),
            new PoiInfo("bj02", "京味餐厅", "北京市西城区西单北大街120号", "北京市", new LatLng(39.9130, 116.3740), true),
            new PoiInfo("bj03", "朝阳餐具仓库", "北京市朝阳区酒仙桥路8号", "北京市", new LatLng(39.9690, 116.4930), false),
            new PoiInfo("bj04", "后海小馆", "北京市西城区后海南沿6号", "北京市", new LatLng(39.9400, 116.3850), true));

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** Places in the city whose name or address holds the keyword, PAGE_CAPACITY to a page. */
    public boolean searchInCity(PoiCitySearchOption option) {
        if (option == null || option.keyword == null || option.keyword.trim().isEmpty()) {
            return false;
        }
        String keyword = option.keyword.trim();
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo poi : PLACES) {
            if (sameCity(poi.city, option.city) && (poi.name.contains(keyword) || poi.address.contains(keyword))) {
                found.add(poi);
            }
        }
        int from = Math.min(found.size(), option.pageNum * PAGE_CAPACITY);
        List<PoiInfo> page = new ArrayList<>(found.subList(from, Math.min(found.size(), from + PAGE_CAPACITY)));
        final PoiResult result = new PoiResult(found.isEmpty() ? ERRORNO.RESULT_NOT_FOUND : ERRORNO.NO_ERROR, page);
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onGetPoiResult(result);
            }
        });
        return true;
    }

    /**
     * The answer carries only the error code, found or not, with no details of the place. The real
     * PoiDetailResult also gives the place's name, address and location.
     */
    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        ERRORNO error = ERRORNO.RESULT_NOT_FOUND;
        for (PoiInfo poi : PLACES) {
            if (option != null && poi.uid.equals(option.uid)) {
                error = ERRORNO.NO_ERROR;
            }
        }
        final PoiDetailResult result = new PoiDetailResult(error);
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onGetPoiDetailResult(result);
            }
        });
        return true;
    }

    /** After this no answer is delivered. */
    public void destroy() {
        listener = null;
    }

    /** "杭州" and "杭州市" name the same city. */
    private static boolean sameCity(String a, String b) {
        return a != null && b != null && strip(a).equals(strip(b));
    }

    private static String strip(String city) {
        city = city.trim();
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }
}
