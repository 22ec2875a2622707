/*
 * Receives the date chosen in the picker opened by showStartDatePicker, writes it into the view's
 * title and recomputes the leave length.
 */
package com.calrero.freebird.presenter;

import com.calrero.freebird.widget.ChooseDateWindow.ResultInter;

class StartDateResultCallback implements ResultInter {
    final LeaveApplyPresenter presenter;

    StartDateResultCallback(LeaveApplyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getResult(String[] dateStr) {
        // Only a four-part result is used: the first three parts joined directly, then four spaces
        // and the half-day part.
        if (dateStr != null && dateStr.length == 4) {
            presenter.view.setTitle(dateStr[0] + dateStr[1] + dateStr[2] + "    " + dateStr[3]);
            presenter.calculateLeaveDays();
        }
    }
}
