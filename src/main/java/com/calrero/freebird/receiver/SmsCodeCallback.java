package com.calrero.freebird.receiver;

/**
 * Receives only the digits from an SMS body that contained the keyword.
 */
public interface SmsCodeCallback {

	/**
	 * receives the digits extracted from the message
	 */
	public abstract void onCodeReceived(String code);

}
