/*
 * Stand-in for the EaseMob chat SDK's com.easemob.chat.EMGroup: a group chat, its owner and its members
 * (the owner first).
 */
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Held only in memory and changed only through EMGroupManager and other package code, unlike the
 * SDK's groups, which it syncs with its server and keeps in a local database.
 */
public class EMGroup {

    private final String groupId;
    private String groupName;
    private final String description;
    private final String owner;
    private final List<String> members = new ArrayList<String>();
    final boolean allowInvites;
    final int maxUsers;

    EMGroup(String groupId, String groupName, String description, String owner, boolean allowInvites,
            int maxUsers) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.description = description;
        this.owner = owner;
        this.allowInvites = allowInvites;
        this.maxUsers = maxUsers;
        members.add(owner);
    }

    /** A copy, as a fetch from the server hands out. */
    synchronized EMGroup copy() {
        EMGroup copy = new EMGroup(groupId, groupName, description, owner, allowInvites, maxUsers);
        copy.members.clear();
        copy.members.addAll(members);
        return copy;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getId() {
        return groupId;
    }

    /** The group's conversation id. */
    public String getUsername() {
        return groupId;
    }

    public synchronized String getGroupName() {
        return groupName;
    }

    public String getName() {
        return getGroupName();
    }

    synchronized void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getDescription() {
        return description;
    }

    public String getOwner() {
        return owner;
    }

    public synchronized List<String> getMembers() {
        return new ArrayList<String>(members);
    }

    public synchronized int getAffiliationsCount() {
        return members.size();
    }

    synchronized boolean addMember(String member) {
        if (members.contains(member)) {
            return false;
        }
        members.add(member);
        return true;
    }

    synchronized boolean removeMember(String member) {
        return members.remove(member);
    }

    synchronized boolean hasMember(String member) {
        return members.contains(member);
    }
}
