/*
 * Posts a TabSelectedEvent on the shared EventBus when the home tab host switches to the tab
 * tagged "2". Any other tag, and a blank or null tag, is ignored.
 */
package com.calrero.freebird.activity;

import android.widget.TabHost;

import com.calrero.freebird.event.TabSelectedEvent;
import com.calrero.swift.event.EventBus;
import com.calrero.swift.util.StringUtil;

class TabChangeListener implements TabHost.OnTabChangeListener {

    final TabHomeFragmentActivity activity;

    TabChangeListener(TabHomeFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String s) {
        if(StringUtil.isBlank(s)){
            return;
        }
        if(s.equals("2")){
            EventBus.getInstance().post(new TabSelectedEvent());
        }
    }
}
