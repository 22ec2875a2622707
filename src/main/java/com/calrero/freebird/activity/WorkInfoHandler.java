/*
 * Handler that toggles WorkInfoActivity's next button: message code 1 hides it with GONE, and code
 * 2 shows it. Any other code is ignored. The no-argument Handler constructor binds to the creating
 * thread's Looper.
 */
package com.calrero.freebird.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class WorkInfoHandler extends Handler {

    final WorkInfoActivity activity;

    WorkInfoHandler(WorkInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.nextButton.setVisibility(View.GONE);
                break;
            case 2:
                activity.nextButton.setVisibility(View.VISIBLE);
                break;
        }
    }
}
