/*
 * Stand-in for the Baidu search SDK's com.baidu.mapapi.search.poi.PoiSearch (the search service can't be
 * had): place search answered from the places list in stubs/resources, delivered on the main thread. A
 * nearby search gives the places matching the keyword within the radius, nearest first; a city search the
 * city's places matching the keyword; both a page at a time. With no match the result carries
 * RESULT_NOT_FOUND.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        if (option.location == null) {
            return false;
        }
        // The matches come from the bundled list at once, with no request sent, and only their
        // delivery waits for the main thread.
        deliver(page(Places.nearby(option.location, option.radius, option.keyword), option.pageNum,
                option.pageCapacity));
        return true;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        deliver(page(Places.inCity(option.city, option.keyword), option.pageNum, option.pageCapacity));
        return true;
    }

    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        final PoiDetailResult result = new PoiDetailResult();
        Places.Place place = Places.byUid(option.poiUid);
        if (place == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.uid = place.uid;
            result.name = place.name;
            result.address = place.address();
            result.location = place.location;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiDetailResult(result);
                }
            }
        });
        return true;
    }

    private static PoiResult page(List<Places.Place> found, int pageNum, int pageCapacity) {
        PoiResult result = new PoiResult();
        // A non-positive capacity falls back to ten and a negative page to the first. For example,
        // 23 places at capacity 10 make (23+9)/10 = 3 pages. Page 3 starts at 30, past the end, so
        // it gives RESULT_NOT_FOUND with no list and zero counts.
        int capacity = pageCapacity > 0 ? pageCapacity : 10;
        int from = Math.max(0, pageNum) * capacity;
        if (from >= found.size()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return result;
        }
        List<PoiInfo> poiList = new ArrayList<PoiInfo>();
        for (Places.Place place : found.subList(from, Math.min(found.size(), from + capacity))) {
            poiList.add(place.toPoiInfo());
        }
        result.allPoi = poiList;
        result.currentPageNum = Math.max(0, pageNum);
        result.totalPoiNum = found.size();
        result.totalPageNum = (found.size() + capacity - 1) / capacity;
        return result;
    }

    private void deliver(final PoiResult result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
