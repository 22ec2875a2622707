/*
 * Waits three seconds, stops the owner's ringtone if it is still playing, and clears
 * samsungRingPlayed. Any exception, including an interruption, is swallowed.
 */
package com.calrero.freebird.util;

class PlayStopThread extends Thread{
	final ChatNotificationManager owner;
	PlayStopThread(ChatNotificationManager owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		try {
			sleep(3000);
			if (owner.ringtone.isPlaying()) {
				owner.ringtone.stop();
			}
			owner.samsungRingPlayed = false;
		} catch (Exception e) {
		}

	}
}
