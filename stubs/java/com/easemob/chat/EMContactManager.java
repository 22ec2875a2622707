/*
 * Stand-in for the EaseMob chat SDK's com.easemob.chat.EMContactManager: holds the contact listener.
 */
package com.easemob.chat;

public class EMContactManager {

    private static final EMContactManager INSTANCE = new EMContactManager();

    private EMContactListener contactListener;

    public static EMContactManager getInstance() {
        return INSTANCE;
    }

    public void setContactListener(EMContactListener listener) {
        // Only stored, never called, unlike the SDK.
        contactListener = listener;
    }
}
