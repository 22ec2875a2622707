/*
 * Opens InputEmailActivity with FLAG_ACTIVITY_CLEAR_TOP. If an instance is already in the task,
 * the activities above it are cleared rather than a second copy being stacked; this screen itself
 * is not finished.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.view.View;

class InputEmailClickListener implements View.OnClickListener {

    final CompanyCodeActivity activity;

    InputEmailClickListener(CompanyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, InputEmailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
