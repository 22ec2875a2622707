/*
 * Stand-in for the EaseMob chat SDK's com.easemob.chat.GroupChangeListener: told when the current user is
 * removed from a group or a group of theirs is dissolved.
 */
package com.easemob.chat;

/**
 * Only two callbacks; the SDK's listener also has invitation and application ones.
 */
public interface GroupChangeListener {

    void onUserRemoved(String groupId, String groupName);

    void onGroupDestroy(String groupId, String groupName);
}
