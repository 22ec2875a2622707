/*
 * Stand-in for the EaseMob chat SDK's com.easemob.chat.EMChatManager (the chat server can't be had): an
 * in-process chat service, kept in memory for the life of the process. A user's first login sets their
 * password, later logins must give it. Each user has their conversations; sending stores the message in
 * the sender's conversation and delivers a copy, unread, to each receiver's (the peer, or every other
 * member of the group); command messages are only delivered as events. Work runs on one SDK thread, as
 * the SDK's does. Events go to the listeners registered for them: at once when the receiver is the current
 * user, else held until that user is logged in and the app is ready (as offline messages). While the
 * device has no network the connection is down: the connection listeners hear of it and logins fail.
 */
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.exceptions.EaseMobException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class EMChatManager {

    /** The SDK's code for a wrong user name or password. */
    static final int INVALID_PASSWORD_USERNAME = -1005;
    static final int NOT_LOGGED_IN = -1001;
    /** The SDK's code for a chat server out of reach. */
    static final int UNABLE_CONNECT_TO_SERVER = -1003;

    private static final EMChatManager INSTANCE = new EMChatManager();

    private final ExecutorService sdkThread = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "EMChat");
            thread.setDaemon(true);
            return thread;
        }
    });
    private final EMChatOptions options = new EMChatOptions();
    private final Map<String, String> passwords = new HashMap<String, String>();
    private final Map<String, Hashtable<String, EMConversation>> stores =
            new HashMap<String, Hashtable<String, EMConversation>>();
    private final Map<String, List<EMMessage>> held = new HashMap<String, List<EMMessage>>();
    private final Map<EMEventListener, List<EMNotifierEvent.Event>> eventListeners =
            new LinkedHashMap<EMEventListener, List<EMNotifierEvent.Event>>();
    private final List<EMConnectionListener> connectionListeners = new ArrayList<EMConnectionListener>();
    volatile String currentUser;
    private volatile boolean online = true;

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    void runOnSdkThread(Runnable task) {
        sdkThread.execute(task);
    }

    public EMChatOptions getChatOptions() {
        return options;
    }

    public void login(final String username, final String password, final EMCallBack callback) {
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                if (!online) {
                    callback.onError(UNABLE_CONNECT_TO_SERVER, "network unavailable");
                    return;
                }
                synchronized (EMChatManager.this) {
                    String known = passwords.get(username);
                    if (username == null || username.length() == 0 || password == null
                            || password.length() == 0 || (known != null && !known.equals(password))) {
                        callback.onError(INVALID_PASSWORD_USERNAME, "invalid user or password");
                        return;
                    }
                    passwords.put(username, password);
                    currentUser = username;
                }
                for (EMConnectionListener listener : connectionListeners()) {
                    listener.onConnected();
                }
                callback.onSuccess();
                if (EMChat.getInstance().isAppInited()) {
                    deliverHeldEvents();
                }
            }
        });
    }

    public void logout(final EMCallBack callback) {
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                currentUser = null;
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public boolean isConnected() {
        return currentUser != null && online;
    }

    /** The device's network came or went; the logged-in user's connection with it. */
    void networkChanged(boolean available) {
        if (available == online) {
            return;
        }
        online = available;
        if (currentUser == null) {
            return;
        }
        for (EMConnectionListener listener : connectionListeners()) {
            if (available) {
                listener.onConnected();
            } else {
                listener.onDisconnected(UNABLE_CONNECT_TO_SERVER);
            }
        }
    }

    public String getCurrentUser() {
        String user = currentUser;
        return user == null ? "" : user;
    }

    public synchronized void loadAllConversations() {
        for (EMConversation conversation : store(getCurrentUser()).values()) {
            conversation.keepNewest(options.numberOfMessagesLoaded);
        }
    }

    public synchronized Hashtable<String, EMConversation> getAllConversations() {
        return store(getCurrentUser());
    }

    public synchronized EMConversation getConversation(String username) {
        return conversation(getCurrentUser(), username);
    }

    /**
     * The isGroup and deleteMessages flags are ignored in this stub, so the conversation is
     * dropped from memory along with its messages either way. EaseMob, by contrast, leaves the
     * stored messages in place when deleteMessages is false.
     */
    public synchronized boolean deleteConversation(String username, boolean isGroup, boolean deleteMessages) {
        return store(getCurrentUser()).remove(username) != null;
    }

    public synchronized int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : store(getCurrentUser()).values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    public String getNewMessageBroadcastAction() {
        return "easemob.newmsg." + (EMChat.getInstance().getContext() != null
                ? EMChat.getInstance().getContext().getPackageName() : "");
    }

    public boolean isSlientMessage(EMMessage message) {
        return message.getBooleanAttribute("em_ignore_notification", false);
    }

    public void sendMessage(final EMMessage message, final EMCallBack callback) {
        final String sender = currentUser;
        synchronized (this) {
            if (sender != null && message.getType() != EMMessage.Type.CMD) {
                EMConversation conversation = conversation(sender, message.getTo());
                if (message.getMsgId() == null || conversation.findMessage(message.getMsgId()) == null) {
                    message.setMsgId(UUID.randomUUID().toString());
                    message.setMsgTime(System.currentTimeMillis());
                    conversation.addMessage(message);
                }
            }
            message.setFrom(sender);
            message.direct = EMMessage.Direct.SEND;
            message.status = EMMessage.Status.INPROGRESS;
        }
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                deliver(sender, message, callback);
            }
        });
    }

    private void deliver(String sender, EMMessage message, EMCallBack callback) {
        if (message.getMsgId() == null) {
            message.setMsgId(UUID.randomUUID().toString());
        }
        List<String> receivers = new ArrayList<String>();
        boolean addressed = false;
        synchronized (this) {
            if (sender != null && message.getChatType() == EMMessage.ChatType.GroupChat) {
                EMGroup group = EMGroupManager.getInstance().getGroup(message.getTo());
                if (group != null) {
                    addressed = true;
                    receivers.addAll(group.getMembers());
                    receivers.remove(sender);
                }
            } else if (sender != null && message.getTo() != null) {
                addressed = true;
                receivers.add(message.getTo());
            }
        }
        if (!addressed) {
            message.status = EMMessage.Status.FAIL;
            if (callback != null) {
                callback.onError(sender == null ? NOT_LOGGED_IN : -1, "message not delivered");
            }
            return;
        }
        List<EMMessage> now = new ArrayList<EMMessage>();
        synchronized (this) {
            message.status = EMMessage.Status.SUCCESS;
            for (String receiver : receivers) {
                EMMessage copy = message.receivedCopy();
                if (copy.getType() != EMMessage.Type.CMD) {
                    String peer = copy.getChatType() == EMMessage.ChatType.GroupChat ? copy.getTo() : sender;
                    conversation(receiver, peer).addMessage(copy);
                }
                if (receiver.equals(currentUser) && EMChat.getInstance().isAppInited()) {
                    now.add(copy);
                } else {
                    List<EMMessage> queue = held.get(receiver);
                    if (queue == null) {
                        queue = new ArrayList<EMMessage>();
                        held.put(receiver, queue);
                    }
                    queue.add(copy);
                }
            }
        }
        if (callback != null) {
            callback.onSuccess();
        }
        for (EMMessage copy : now) {
            dispatch(new EMNotifierEvent(copy.getType() == EMMessage.Type.CMD
                    ? EMNotifierEvent.Event.EventNewCMDMessage : EMNotifierEvent.Event.EventNewMessage, copy));
        }
        if (options.requireDeliveryAck) {
            dispatch(new EMNotifierEvent(EMNotifierEvent.Event.EventDeliveryAck, message));
        }
    }

    /** Hands the current user's held messages to the listeners, as offline messages. */
    void deliverHeldEvents() {
        List<EMMessage> messages;
        synchronized (this) {
            String user = currentUser;
            messages = user == null ? null : held.remove(user);
        }
        if (messages == null) {
            return;
        }
        List<EMMessage> offline = new ArrayList<EMMessage>();
        for (EMMessage message : messages) {
            if (message.getType() == EMMessage.Type.CMD) {
                dispatch(new EMNotifierEvent(EMNotifierEvent.Event.EventNewCMDMessage, message));
            } else {
                offline.add(message);
            }
        }
        if (!offline.isEmpty()) {
            dispatch(new EMNotifierEvent(EMNotifierEvent.Event.EventOfflineMessage, offline));
        }
    }

    public void ackMessageRead(String from, String msgId) throws EaseMobException {
        String user = currentUser;
        if (user == null) {
            throw new EaseMobException(NOT_LOGGED_IN, "not logged in");
        }
        EMMessage sent;
        synchronized (this) {
            sent = conversation(from, user).findMessage(msgId);
            if (sent != null) {
                sent.isAcked = true;
            }
        }
        if (sent != null && from.equals(user)) {
            dispatch(new EMNotifierEvent(EMNotifierEvent.Event.EventReadAck, sent));
        }
    }

    public void setMessageListened(EMMessage message) {
        message.listened = true;
    }

    /** Fetches a received message's attachment: here it is a local file, present or not. */
    public void asyncFetchMessage(final EMMessage message) {
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                String path = null;
                if (message.getBody() instanceof VoiceMessageBody) {
                    path = ((VoiceMessageBody) message.getBody()).getLocalUrl();
                } else if (message.getBody() instanceof ImageMessageBody) {
                    path = ((ImageMessageBody) message.getBody()).getLocalUrl();
                }
                message.status = path == null || new File(path).exists()
                        ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL;
            }
        });
    }

    /** Copies the file that a (file:) remote path names to the local path. */
    public void downloadFile(final String remoteUrl, final String localPath, Map<String, String> headers,
            final EMCallBack callback) {
        // The headers map is never read in this stub, unlike EaseMob, which sends those headers
        // with its HTTP download request.
        runOnSdkThread(new Runnable() {
            @Override
            public void run() {
                File source = new File(remoteUrl.startsWith("file://") ? remoteUrl.substring(7) : remoteUrl);
                if (!source.isFile()) {
                    callback.onError(-1, "file not found: " + remoteUrl);
                    return;
                }
                try {
                    File target = new File(localPath);
                    if (target.getParentFile() != null) {
                        target.getParentFile().mkdirs();
                    }
                    InputStream in = new FileInputStream(source);
                    OutputStream out = new FileOutputStream(target);
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                    }
                    in.close();
                    out.close();
                } catch (IOException e) {
                    callback.onError(-1, e.getMessage());
                    return;
                }
                callback.onProgress(100, "");
                callback.onSuccess();
            }
        });
    }

    public synchronized void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
        eventListeners.put(listener, Arrays.asList(events));
    }

    public synchronized void unregisterEventListener(EMEventListener listener) {
        eventListeners.remove(listener);
    }

    public synchronized void addConnectionListener(EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public synchronized void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    private synchronized List<EMConnectionListener> connectionListeners() {
        return new ArrayList<EMConnectionListener>(connectionListeners);
    }

    private void dispatch(EMNotifierEvent event) {
        List<EMEventListener> targets = new ArrayList<EMEventListener>();
        synchronized (this) {
            for (Map.Entry<EMEventListener, List<EMNotifierEvent.Event>> entry : eventListeners.entrySet()) {
                if (entry.getValue().contains(event.getEvent())) {
                    targets.add(entry.getKey());
                }
            }
        }
        for (EMEventListener listener : targets) {
            listener.onEvent(event);
        }
    }

    private Hashtable<String, EMConversation> store(String user) {
        Hashtable<String, EMConversation> store = stores.get(user);
        if (store == null) {
            store = new Hashtable<String, EMConversation>();
            if (user.length() > 0) {
                stores.put(user, store);
            }
        }
        return store;
    }

    private EMConversation conversation(String user, String peer) {
        Hashtable<String, EMConversation> store = store(user);
        EMConversation conversation = store.get(peer);
        if (conversation == null) {
            conversation = new EMConversation(peer, EMGroupManager.getInstance().isGroup(peer));
            store.put(peer, conversation);
        }
        return conversation;
    }
}
