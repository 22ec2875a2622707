package com.calrero.freebird.event;

/**
 * Event whose only state is the show flag read through isShow.
 */
public class ContactNoticeEvent {
	private  boolean show;
	
	public boolean isShow() {
		return show;
	}
}
