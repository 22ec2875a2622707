/*
 * Stand-in for the EaseMob chat SDK's com.easemob.chat.EMGroupManager: the in-process chat service's
 * groups. Groups live in memory for the process; the current user sees those they are a member of. The
 * owner creates, renames, adds and removes members and dissolves the group; members invite (when the group
 * allows it) and exit. A member removed or a group dissolved is told to that user's GroupChangeListeners:
 * at once when they are the current user, else when a listener is next added while they are logged in.
 */
package com.easemob.chat;

import com.easemob.EMValueCallBack;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMGroupManager {

    private static final EMGroupManager INSTANCE = new EMGroupManager();

    private final Map<String, EMGroup> groups = new LinkedHashMap<String, EMGroup>();
    private final List<GroupChangeListener> listeners = new ArrayList<GroupChangeListener>();
    private final Map<String, List<String[]>> pendingNotices = new HashMap<String, List<String[]>>();
    private long nextId = System.currentTimeMillis();

    public static EMGroupManager getInstance() {
        return INSTANCE;
    }

    private static String currentUser() {
        return EMChatManager.getInstance().getCurrentUser();
    }

    synchronized boolean isGroup(String id) {
        return groups.containsKey(id);
    }

    /**
     * Does nothing here, unlike the SDK, which loads saved groups from its local database into
     * memory; groups here exist only for the life of the process.
     */
    public void loadAllGroups() {
    }

    public synchronized EMGroup getGroup(String groupId) {
        EMGroup group = groups.get(groupId);
        return group != null && group.hasMember(currentUser()) ? group : null;
    }

    public synchronized List<EMGroup> getAllGroups() {
        List<EMGroup> mine = new ArrayList<EMGroup>();
        for (EMGroup group : groups.values()) {
            if (group.hasMember(currentUser())) {
                mine.add(group);
            }
        }
        return mine;
    }

    /**
     * Stores the given object as it is, only in memory, with no login or membership check.
     */
    public synchronized void createOrUpdateLocalGroup(EMGroup group) {
        groups.put(group.getGroupId(), group);
    }

    /**
     * No server call: returns the current user's in-memory groups once the login check passes.
     */
    public List<EMGroup> getGroupsFromServer() throws EaseMobException {
        checkLoggedIn();
        return getAllGroups();
    }

    /**
     * Runs through runOnSdkThread instead of contacting a server; a failed login check reaches the
     * callback as the exception's code and message.
     */
    public void asyncGetGroupsFromServer(final EMValueCallBack<List<EMGroup>> callback) {
        EMChatManager.getInstance().runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onSuccess(getGroupsFromServer());
                } catch (EaseMobException e) {
                    callback.onError(e.getErrorCode(), e.getMessage());
                }
            }
        });
    }

    public synchronized EMGroup getGroupFromServer(String groupId) throws EaseMobException {
        checkLoggedIn();
        return memberGroup(groupId);
    }

    public synchronized EMGroup createPrivateGroup(String groupName, String description, String[] members,
            boolean allowInvites, int maxUsers) throws EaseMobException {
        checkLoggedIn();
        if (members.length + 1 > maxUsers) {
            throw new EaseMobException(-1, "too many members");
        }
        // The id comes from a counter seeded with the clock, not from a server, so it is unique
        // only within this process.
        EMGroup group = new EMGroup(String.valueOf(nextId++), groupName, description, currentUser(),
                allowInvites, maxUsers);
        for (String member : members) {
            group.addMember(member);
        }
        groups.put(group.getGroupId(), group);
        return group;
    }

    public synchronized void changeGroupName(String groupId, String newName) throws EaseMobException {
        ownedGroup(groupId).setGroupName(newName);
    }

    public synchronized void addUsersToGroup(String groupId, String[] newMembers) throws EaseMobException {
        addMembers(ownedGroup(groupId), newMembers);
    }

    public synchronized void inviteUser(String groupId, String[] newMembers, String reason)
            throws EaseMobException {
        EMGroup group = memberGroup(groupId);
        if (!group.allowInvites && !group.getOwner().equals(currentUser())) {
            throw new EaseMobException(-1, "only the owner may invite");
        }
        addMembers(group, newMembers);
    }

    private static void addMembers(EMGroup group, String[] newMembers) throws EaseMobException {
        if (group.getAffiliationsCount() + newMembers.length > group.maxUsers) {
            throw new EaseMobException(-1, "too many members");
        }
        for (String member : newMembers) {
            group.addMember(member);
        }
    }

    public void removeUserFromGroup(String groupId, String username) throws EaseMobException {
        String groupName;
        synchronized (this) {
            EMGroup group = ownedGroup(groupId);
            if (username.equals(group.getOwner()) || !group.removeMember(username)) {
                throw new EaseMobException(-1, "not a removable member: " + username);
            }
            groupName = group.getGroupName();
        }
        notice(username, false, groupId, groupName);
    }

    public synchronized void exitFromGroup(String groupId) throws EaseMobException {
        EMGroup group = memberGroup(groupId);
        if (group.getOwner().equals(currentUser())) {
            throw new EaseMobException(-1, "the owner cannot exit, only dissolve");
        }
        group.removeMember(currentUser());
    }

    public void exitAndDeleteGroup(String groupId) throws EaseMobException {
        EMGroup group;
        synchronized (this) {
            group = ownedGroup(groupId);
            groups.remove(groupId);
        }
        for (String member : group.getMembers()) {
            if (!member.equals(group.getOwner())) {
                notice(member, true, groupId, group.getGroupName());
            }
        }
    }

    public void addGroupChangeListener(GroupChangeListener listener) {
        List<String[]> notices;
        synchronized (this) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
            notices = pendingNotices.remove(currentUser());
        }
        if (notices != null) {
            for (String[] notice : notices) {
                tell(notice);
            }
        }
    }

    public synchronized void removeGroupChangeListener(GroupChangeListener listener) {
        listeners.remove(listener);
    }

    private void notice(String user, boolean destroyed, String groupId, String groupName) {
        String[] notice = { destroyed ? "destroy" : "removed", groupId, groupName };
        synchronized (this) {
            if (!user.equals(currentUser()) || listeners.isEmpty()) {
                List<String[]> queue = pendingNotices.get(user);
                if (queue == null) {
                    queue = new ArrayList<String[]>();
                    pendingNotices.put(user, queue);
                }
                queue.add(notice);
                return;
            }
        }
        tell(notice);
    }

    private void tell(String[] notice) {
        List<GroupChangeListener> targets;
        synchronized (this) {
            targets = new ArrayList<GroupChangeListener>(listeners);
        }
        for (GroupChangeListener listener : targets) {
            if ("destroy".equals(notice[0])) {
                listener.onGroupDestroy(notice[1], notice[2]);
            } else {
                listener.onUserRemoved(notice[1], notice[2]);
            }
        }
    }

    private static void checkLoggedIn() throws EaseMobException {
        if (!EMChat.getInstance().isLoggedIn()) {
            throw new EaseMobException(-1, "not logged in");
        }
    }

    private EMGroup memberGroup(String groupId) throws EaseMobException {
        EMGroup group = groups.get(groupId);
        if (group == null || !group.hasMember(currentUser())) {
            throw new EaseMobException(-1, "no such group: " + groupId);
        }
        return group;
    }

    private EMGroup ownedGroup(String groupId) throws EaseMobException {
        EMGroup group = memberGroup(groupId);
        if (!group.getOwner().equals(currentUser())) {
            throw new EaseMobException(-1, "only the owner may do this");
        }
        return group;
    }
}
