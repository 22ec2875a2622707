/*
 * Click handler for PersonMsgCheckedActivity that sends a company brief query for the activity's
 * companyId through the activity's saveRelationRequest.
 */
package com.calrero.freebird.activity;

import android.view.View;

import com.calrero.freebird.request.FreebirdRequests;

class PersonMsgCheckedClickListener implements View.OnClickListener {

    final PersonMsgCheckedActivity activity;

    PersonMsgCheckedClickListener(PersonMsgCheckedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        FreebirdRequests.queryCompanyBrief(activity.saveRelationRequest,activity.companyId);
    }
}
