// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.poi): the answer to an indoor search, which the stand-in never makes.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
