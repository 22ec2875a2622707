/*
 * Runnable scheduled by onResume that sends the fragment's shared system-message request through
 * FreebirdRequests.getCompanyStaffs.
 */
package com.calrero.freebird.contact;

import com.calrero.freebird.request.FreebirdRequests;

class ResumePollRunnable implements Runnable {
    final ConversationListFragment fragment;

    ResumePollRunnable(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        FreebirdRequests.getCompanyStaffs(fragment.request);
    }
}
