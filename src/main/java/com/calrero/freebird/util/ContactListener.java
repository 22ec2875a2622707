/*
 * Contact listener for the chat SDK; it keeps its ChatNotificationManager in a package-private
 * final field and declares nothing else.
 */
package com.calrero.freebird.util;

import com.easemob.chat.EMContactListener;

/**
 * The contact listener handed to the chat SDK. The app keeps no roster there
 * (setUseRoster(false)), so no contact change is ever reported to it.
 */
class ContactListener implements EMContactListener {

	final ChatNotificationManager owner;

	ContactListener(ChatNotificationManager owner) {
		this.owner = owner;
	}
}
