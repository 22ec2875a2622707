package com.calrero.freebird.event;

/**
 * Event with one on/off flag, fixed at construction: news for the me tab, such as a new version.
 */
public class ContactNoticeEvent {
	private final boolean show;

	public ContactNoticeEvent(boolean show) {
		this.show = show;
	}

	public boolean isShow() {
		return show;
	}
}
