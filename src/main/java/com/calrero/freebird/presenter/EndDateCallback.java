/*
 * Receives the end date picked in the date window and writes it to the view field that holds the
 * end date, then recomputes the trip's day count.
 */
package com.calrero.freebird.presenter;

import com.calrero.freebird.widget.ChooseDateWindow;

class EndDateCallback implements ChooseDateWindow.ResultInter {
    final TravelApplyPresenter presenter;

    EndDateCallback(TravelApplyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getResult(String[] result) {
        // Only a four-element result is accepted; the first three parts are joined and the fourth
        // is ignored.
        if (result == null || result.length != 4) return;
        presenter.view.setAvatarUrl(result[0] + result[1] + result[2]);
        // Recomputing here keeps the day count, its colour and the submit button in step with the
        // new end date.
        presenter.updateDayCount();
    }
}
