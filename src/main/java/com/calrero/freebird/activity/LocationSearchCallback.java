/*
 * Fills the shared static locationBeans list with search results and shows them, or shows a toast
 * when the search fails.
 */
package com.calrero.freebird.activity;

import android.widget.Toast;

import com.baidu.mapapi.search.poi.PoiResult;
import com.calrero.freebird.modle.LocationBean;
import com.calrero.freebird.util.PoiCallback;

import java.util.ArrayList;
import java.util.List;

class LocationSearchCallback implements PoiCallback {

  final LocationChatActivity activity;

  LocationSearchCallback(LocationChatActivity parent) {
    activity = parent;
  }

  @Override
  public void onSuccess(List<LocationBean> results, PoiResult r) {
    // Results are dropped if the search box is blank when they arrive, for example when it was
    // cleared while the search ran.
    if (activity.searchInput.getText().toString().trim().length() > 0) {

      // The list is created lazily and then refilled in place, so anyone holding the same list
      // sees the new contents.
      if (LocationChatActivity.locationBeans == null) {
        LocationChatActivity.locationBeans = new ArrayList<>();
      }
      LocationChatActivity.locationBeans.clear();
      LocationChatActivity.locationBeans.addAll(results);

      activity.showSearchResults();
    }
  }

  @Override
  public void onFailed() {
    Toast.makeText(LocationChatActivity.chatContext, "抱歉，未能找到结果",
        Toast.LENGTH_SHORT).show();
  }
}
