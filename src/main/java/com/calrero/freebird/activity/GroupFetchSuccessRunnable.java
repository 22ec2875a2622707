/*
 * After the group is fetched and stored locally, its members are loaded on the UI thread.
 */
package com.calrero.freebird.activity;

class GroupFetchSuccessRunnable implements Runnable {
	final GroupFetchTask task;

	GroupFetchSuccessRunnable(GroupFetchTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.loadGroupMembers();
	}
}
