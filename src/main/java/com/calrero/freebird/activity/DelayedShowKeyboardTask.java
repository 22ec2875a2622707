/*
 * TimerTask that shows the soft keyboard for a view. It looks up showSoftInputUnchecked(int,
 * ResultReceiver) by reflection and invokes it with the stored flags and a null receiver. Any
 * exception from the lookup or the call falls back to the public showSoftInput(view, flags).
 */
package com.calrero.freebird.activity;

import android.os.ResultReceiver;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Method;
import java.util.TimerTask;

final class DelayedShowKeyboardTask extends TimerTask {
	final InputMethodManager manager;
	final int flags;
	final View view;

	DelayedShowKeyboardTask(InputMethodManager manager, int flags, View view) {
		this.manager = manager;
		this.flags = flags;
		this.view = view;
	}

	public void run() {
		try {
			Method method = manager.getClass().getMethod(
					"showSoftInputUnchecked", int.class, ResultReceiver.class);
			method.setAccessible(true);
			method.invoke(manager, flags, null);
		} catch (Exception e1) {
			manager.showSoftInput(view, flags);
		}
	}
}
