package com.calrero.freebird.model;

/**
 * Event whose only state is the ready flag read through isReady.
 */
public class ContactNoticeEvent {
	private  boolean ready;
	
	public boolean isReady() {
		return ready;
	}
}
