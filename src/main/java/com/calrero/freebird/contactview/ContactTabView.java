/*
 * Declares a view contract that exposes its ListView, its bottom bar LinearLayout and its
 * HorizontalScrollView to callers. It also takes refresh state, checked state per list position
 * and a loadItems call that carries an ErrorReloadListener.
 */
package com.calrero.freebird.contactview;

import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.calrero.freebird.view.ErrorReloadListener;
import com.calrero.swift.contract.DialogView;
import com.calrero.swift.contract.RequestView;

public interface ContactTabView extends DialogView, RequestView {

    ListView getListView();

    void loadItems(String text, int resId, boolean show, ErrorReloadListener listener);

    void setRefreshing(boolean refresh);

    void setItemChecked(int position, boolean flag);

    LinearLayout getBottomBar();

    HorizontalScrollView getTabScroll();

}
