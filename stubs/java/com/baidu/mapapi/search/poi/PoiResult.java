/*
 * Stand-in for the Baidu search SDK's com.baidu.mapapi.search.poi.PoiResult: one page of places found.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {

    List<PoiInfo> allPoi;
    int currentPageNum;
    int totalPageNum;
    int totalPoiNum;

    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }

    public int getCurrentPageNum() {
        return currentPageNum;
    }

    public int getTotalPageNum() {
        return totalPageNum;
    }

    public int getTotalPoiNum() {
        return totalPoiNum;
    }
}
