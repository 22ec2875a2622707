/*
 * Declares the view contract for a contact list screen. It hands out its ListView and SideBar
 * widgets, accepts a ContactListAdapter and a GroupListAdapter filter, and lets a presenter scroll
 * the list and toggle the loading, empty, header, footer and side bar states.
 */
package com.calrero.freebird.contactview;

import android.widget.ListView;

import com.calrero.freebird.adapter.ContactListAdapter;
import com.calrero.freebird.adapter.GroupListAdapter;
import com.calrero.freebird.view.ErrorReloadListener;
import com.calrero.swift.contract.DialogView;
import com.calrero.swift.contract.RequestView;
import com.calrero.swift.widget.sortlist.SideBar;

public interface ContactListView extends DialogView, RequestView {

    ListView getListView();

    void loadItems(String text, int resId, boolean show, ErrorReloadListener listener);

    void setAdapter(ContactListAdapter contactListAdapter);

    void setLoading(boolean loading);

    void setSortPosition(int tabIndex);

    void scrollToPosition(int position, int offset);

    void setFilter(GroupListAdapter groupListAdapter);

    /**
     * Returns the SideBar widget directly, so callers can attach their own behaviour to it.
     */
    SideBar getSideBar();

    void setSideBarVisible(boolean visible);

    void setEmptyVisible(boolean visible);

    void setHeaderVisible(boolean visible);

    void setFooterVisible(boolean visible);

}
