/*
 * UI-thread step that shows a long deletion-failed toast when RemoveUserRunnable threw; the dialog
 * was already hidden there.
 */
package com.calrero.freebird.activity;

import android.widget.Toast;

class RemoveUserFailRunnable implements Runnable {

	final RemoveUserRunnable parent;

	RemoveUserFailRunnable(RemoveUserRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		Toast.makeText(parent.parent.adapter.activity.getApplicationContext(), "删除失败", Toast.LENGTH_LONG).show();
	}

}
