/*
 * Receives the start date picked in the date window, writes it to the view field that holds the
 * start date, and recomputes the trip's day count.
 */
package com.calrero.freebird.presenter;

import com.calrero.freebird.widget.ChooseDateWindow;

class StartDateCallback implements ChooseDateWindow.ResultInter {
    final TravelApplyPresenter presenter;

    StartDateCallback(TravelApplyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getResult(String[] result) {
        // Only a four-element result is accepted; the first three parts are joined and the fourth
        // is ignored.
        if (result == null || result.length != 4) return;
        presenter.view.setEmail(result[0] + result[1] + result[2]);
        presenter.updateDayCount();
    }
}
