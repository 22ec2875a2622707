/*
 * Runs after a successful travel submission: it opens the home tab screen with the transition
 * animation, then closes the form activity.
 */
package com.calrero.freebird.presenter;

import android.content.Intent;

import com.calrero.freebird.activity.TabHomeFragmentActivity;

class NavigateHomeTask implements Runnable {
    final SubmitCallback callback;

    NavigateHomeTask(SubmitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.presenter.startWithAnim(callback.presenter.getActivity2(callback.presenter.view), new Intent(callback.presenter
                .getActivity2(callback.presenter.view), TabHomeFragmentActivity.class));
        // Finishing the form activity keeps the back button from returning to the submitted form.
        callback.presenter.getActivity2(callback.presenter.view).finish();
    }
}
