/*
 * Stand-in for the EaseMob chat SDK's com.easemob.chat.EMConversation: the messages of one chat (a user or
 * a group) in the current user's store, oldest first. Only the newest are loaded at start; older ones come
 * in through loadMore*FromDB.
 */
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

    public enum EMConversationType {
        Chat, GroupChat, ChatRoom
    }

    private final String userName;
    private final EMConversationType type;
    private final List<EMMessage> messages = new ArrayList<EMMessage>();
    private int loadedFrom;

    EMConversation(String userName, boolean group) {
        this.userName = userName;
        this.type = group ? EMConversationType.GroupChat : EMConversationType.Chat;
    }

    synchronized void addMessage(EMMessage message) {
        messages.add(message);
    }

    /** Keeps only the newest count messages loaded, as the SDK does when it loads conversations. */
    synchronized void keepNewest(int count) {
        loadedFrom = Math.max(0, messages.size() - Math.max(1, count));
    }

    synchronized EMMessage findMessage(String msgId) {
        for (EMMessage message : messages) {
            if (message.getMsgId().equals(msgId)) {
                return message;
            }
        }
        return null;
    }

    public String getUserName() {
        return userName;
    }

    public EMConversationType getType() {
        return type;
    }

    public boolean isGroup() {
        return type == EMConversationType.GroupChat;
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<EMMessage>(messages.subList(loadedFrom, messages.size()));
    }

    public synchronized int getMsgCount() {
        return messages.size() - loadedFrom;
    }

    public synchronized int getAllMsgCount() {
        return messages.size();
    }

    public synchronized EMMessage getMessage(int position) {
        EMMessage message = messages.get(loadedFrom + position);
        message.unread = false;
        return message;
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.unread) {
                count++;
            }
        }
        return count;
    }

    /**
     * Only clears the in-memory flags; the SDK also keeps the read state in its local database.
     */
    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : messages) {
            message.unread = false;
        }
    }

    /**
     * Reads the in-memory list, where the SDK reads its local database.
     */
    public List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        return loadMore(startMsgId, pageSize);
    }

    public List<EMMessage> loadMoreGroupMsgFromDB(String startMsgId, int pageSize) {
        return loadMore(startMsgId, pageSize);
    }

    /** Loads up to pageSize messages older than startMsgId and returns them, oldest first. */
    private synchronized List<EMMessage> loadMore(String startMsgId, int pageSize) {
        int start = -1;
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getMsgId().equals(startMsgId)) {
                start = i;
                break;
            }
        }
        if (start < 0) {
            return new ArrayList<EMMessage>();
        }
        int from = Math.max(0, start - pageSize);
        List<EMMessage> older = new ArrayList<EMMessage>(messages.subList(from, start));
        loadedFrom = Math.min(loadedFrom, from);
        return older;
    }
}
