/*
 * Closes the group details screen when the SDK reports that the user was removed from its group or
 * that the group was destroyed; events for other groups are ignored.
 */
package com.calrero.freebird.activity;

/**
 * Group listener of the group details screen: when the user is removed from the shown group or it
 * is dissolved, the screen closes on the UI thread.
 */
class GroupDetailsChangeListener implements com.easemob.chat.GroupChangeListener {

    final GroupDetailsActivity activity;

    GroupDetailsChangeListener(GroupDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserRemoved(String groupId, String groupName) {
        closeIfShown(groupId);
    }

    @Override
    public void onGroupDestroy(String groupId, String groupName) {
        closeIfShown(groupId);
    }

    private void closeIfShown(String groupId) {
        // The SDK's groupId is the receiver of equals, so a null activity.groupId just fails the
        // match.
        if (groupId.equals(activity.groupId)) {
            // finish is posted because the SDK calls in off the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.finish();
                }
            });
        }
    }
}
