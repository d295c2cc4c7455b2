// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.poi): the newer form of a detail answer; the stand-in answers with PoiDetailResult only.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailSearchResult extends SearchResult {
}
