// Stand-in for the Baidu Map SDK's PoiResult: places found by a POI search (the app starts none).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {

    /**
     * This always returns null in this stub, while the Baidu SDK returns the places found.
     */
    public List<PoiInfo> getAllPoi() {
        return null;
    }
}
