/*
 * Back button handler that finishes WuXianYiJinActivity, returning to the previous screen.
 */
package com.calrero.freebird.activity;

import android.view.View;

class WuXianYiJinBackListener implements View.OnClickListener {

    final WuXianYiJinActivity activity;

    WuXianYiJinBackListener(WuXianYiJinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
