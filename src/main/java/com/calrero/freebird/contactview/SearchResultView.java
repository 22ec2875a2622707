/*
 * Declares a view contract that exposes its ListView and loads results from a query, a page size
 * and a load-more flag, taking an ErrorReloadListener.
 */
package com.calrero.freebird.contactview;

import android.widget.ListView;

import com.calrero.freebird.view.ErrorReloadListener;
import com.calrero.swift.contract.DialogView;
import com.calrero.swift.contract.RequestView;

public interface SearchResultView extends DialogView, RequestView {

    ListView getListView();

    void loadResults(String searchQuery, int pageSize, boolean loadMore, ErrorReloadListener errorListener);

}
