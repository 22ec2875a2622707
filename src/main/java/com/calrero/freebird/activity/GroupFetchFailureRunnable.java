/*
 * After a failed group fetch, loadGroupMembers still runs, just as it does on success.
 */
package com.calrero.freebird.activity;

class GroupFetchFailureRunnable implements Runnable {
	final GroupFetchTask task;

	GroupFetchFailureRunnable(GroupFetchTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.loadGroupMembers();
	}
}
