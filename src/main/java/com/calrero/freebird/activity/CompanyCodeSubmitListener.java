/*
 * Submit handler that forwards the activity's mode field to presenter.onSubmit. The mode is read
 * at click time, not when the listener is built.
 */
package com.calrero.freebird.activity;

import android.view.View;

class CompanyCodeSubmitListener implements View.OnClickListener {

    final CompanyCodeActivity activity;

    CompanyCodeSubmitListener(CompanyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.presenter.onSubmit(activity.mode);
    }
}
