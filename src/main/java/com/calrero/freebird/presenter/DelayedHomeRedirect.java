/*
 * Runnable that LeaveSubmitCallback posts three seconds after a successful submission; it opens
 * TabHomeFragmentActivity with the presenter's transition and then finishes the leave screen's
 * activity.
 */
package com.calrero.freebird.presenter;

import android.content.Intent;

import com.calrero.freebird.activity.TabHomeFragmentActivity;

class DelayedHomeRedirect implements Runnable {
    final LeaveSubmitCallback callback;

    DelayedHomeRedirect(LeaveSubmitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.presenter.startWithAnim(callback.presenter.getActivity2(callback.presenter.view), new Intent(
                callback.presenter.getActivity2(callback.presenter.view), TabHomeFragmentActivity.class));
        // Finishing after the home screen is started removes the leave form from the back stack.
        callback.presenter.getActivity2(callback.presenter.view).finish();
    }
}
