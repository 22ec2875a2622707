/*
 * Submit handler for WorkInfoActivity. It logs an analytics event and validates input with
 * checkInput; when validation passes, it sends the entry info and shows the loading dialog.
 */
package com.calrero.freebird.activity;

import android.view.View;

import com.calrero.freebird.R;
import com.calrero.freebird.request.FreebirdRequests;
import com.umeng.analytics.MobclickAgent;

class WorkInfoSubmitListener implements View.OnClickListener {

    final WorkInfoActivity activity;

    WorkInfoSubmitListener(WorkInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //友盟统计
        MobclickAgent.onEvent(activity, "professioninfo_page", activity.getString(R.string.professioninfo_page));

        if (!activity.checkInput()) {
            return;
        }
        // The values are read from the activity's fields at click time, so checkInput must have
        // filled or confirmed them first.
        FreebirdRequests.saveStaffEntryInfo(activity.baseBeanRequest, activity.deptId, activity.jobTitle,
                activity.entryDateFormatted, activity.userKindCode, activity.userStatusCode, activity.email);
        activity.setFreeBirdDialogShowOrCancle(true);
    }
}
