/*
 * Takes the date picked in a ChooseDateWindow and shows it as the entry date on WorkInfoActivity's
 * join-time widget.
 */
package com.calrero.freebird.activity;

import com.calrero.freebird.widget.ChooseDateWindow.ResultInter;

class ChooseDateResultListener implements ResultInter {

    final WorkInfoActivity activity;

    ChooseDateResultListener(WorkInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getResult(String[] strings) {
        // Anything other than exactly four parts is ignored. Only the first three parts are joined
        // into entryDateDisplay, so the fourth never reaches the display.
        if (strings == null || strings.length != 4) {
            return;
        }
        activity.entryDateDisplay = strings[0] + strings[1] + strings[2];
        activity.joinTimeWidget.getmCheckText().setText(activity.entryDateDisplay);
    }

}
