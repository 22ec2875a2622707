/*
 * Runnable that refreshes TabHomeFragmentActivity's new-message dot. When tab 0 is showing, it
 * also asks that tab's fragment to refresh its top section.
 */
package com.calrero.freebird.activity;

import android.support.v4.app.FragmentManager;

import com.calrero.freebird.contact.ConversationListFragment;

class TabRefreshTask implements Runnable {

    final TabHomeFragmentActivity activity;

    TabRefreshTask(TabHomeFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateNewMsgDot();

        if (activity.tabHost.getCurrentTab() == 0) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // The fragment is found by the current tab's tag and cast, so tab 0 must hold a
            // ConversationListFragment added under that tag. A missing fragment is skipped.
            ConversationListFragment fragment = (ConversationListFragment) fragmentManager.findFragmentByTag(activity.tabHost.getCurrentTabTag());
            if(fragment!=null){
                fragment.refreshTop();
            }
        }
    }
}
