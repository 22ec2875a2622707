/*
 * Click handler that saves the group name through the activity and then finishes it, so the save
 * runs before the activity closes.
 */
package com.calrero.freebird.activity;

import android.view.View;

class CreateGroupNameClickListener implements View.OnClickListener {


    final CreateGroupNameActivity activity;

    CreateGroupNameClickListener(CreateGroupNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.saveGroupName();
        activity.finish();
    }
}
