/*
 * UI-thread step after a failed group fetch; it still refreshes the member list.
 */
package com.calrero.freebird.activity;

class GroupDetailLoadFailureRunnable implements Runnable {
	final GroupDetailLoadTask task;

	GroupDetailLoadFailureRunnable(GroupDetailLoadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.refreshMembers();
	}
}
