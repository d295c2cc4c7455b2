// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.poi): a detail search for one place by its uid.
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchOption {
    String uid;

    public PoiDetailSearchOption poiUid(String uid) {
        this.uid = uid;
        return this;
    }
}
