/*
 * Runnable scheduled by pollDelayed that sends the fragment's shared system-message request
 * through FreebirdRequests.getCompanyStaffs.
 */
package com.calrero.freebird.contact;

import com.calrero.freebird.request.FreebirdRequests;

class DelayedPollRunnable implements Runnable {
    final ConversationListFragment fragment;

    DelayedPollRunnable(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        FreebirdRequests.getCompanyStaffs(fragment.request);
    }
}
