/*
 * Forwards the SDK's removal and dissolution events to the chat screen's UI thread as runnables
 * that receive the group id.
 */
package com.calrero.freebird.activity;

/**
 * Group listener of an open group chat. The chat SDK calls it off the UI thread; the runnables
 * close the chat on the UI thread when the user was removed from this group or it was dissolved.
 */
class GroupChangeListener implements com.easemob.chat.GroupChangeListener {

    final ChatActivity activity;

    GroupChangeListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserRemoved(String groupId, String groupName) {
        // Events for any group are posted; no group check is made here, so that is left to the
        // runnable.
        activity.runOnUiThread(new RemovedFromGroupRunnable(this, groupId));
    }

    @Override
    public void onGroupDestroy(String groupId, String groupName) {
        activity.runOnUiThread(new GroupDisbandedRunnable(this, groupId));
    }
}
