/*
 * Stand-in for the EaseMob chat SDK's com.easemob.chat.EMContactListener. The app keeps no roster in the
 * chat service (setUseRoster(false)), so nothing is ever reported to it.
 */
package com.easemob.chat;

/**
 * Declares no callbacks, unlike the SDK's contact listener.
 */
public interface EMContactListener {
}
