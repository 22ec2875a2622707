/*
 * Receives the date chosen in the picker opened by showEndDatePicker, writes it into the view's
 * hint and recomputes the leave length.
 */
package com.calrero.freebird.presenter;

import com.calrero.freebird.widget.ChooseDateWindow.ResultInter;

class EndDateResultCallback implements ResultInter {
    final LeaveApplyPresenter presenter;

    EndDateResultCallback(LeaveApplyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getResult(String[] dateStr) {
        // Only a result of exactly four parts is applied; the first three are joined as they are
        // and the fourth follows four spaces, the layout that calculateLeaveDays slices by
        // position.
        if (dateStr != null && dateStr.length == 4) {
            presenter.view.setHint(dateStr[0] + dateStr[1] + dateStr[2] + "    " + dateStr[3]);
            presenter.calculateLeaveDays();
        }
    }
}
