package com.calrero.freebird.activity;

import android.view.View;

import com.calrero.freebird.request.FreebirdRequests;

/**
 * Click handler that shows the dialog and sends the materials of the activity's category and kind
 * to the service staff's e-mail.
 */
class ShowDialogClickListener implements View.OnClickListener {

    final CommonWebViewActivity activity;

    ShowDialogClickListener(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The dialog is shown before the request is sent, so it is already visible when the
        // response arrives.
        activity.setFreeBirdDialogShowOrCancle(true);
        FreebirdRequests.sendEmailCode(activity.baseRequest, activity.category, activity.kind);
    }

}
