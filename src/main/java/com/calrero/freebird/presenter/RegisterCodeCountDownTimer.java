/*
 * CountDownTimer that sends the remaining seconds to the RegisterPresenter's view on each tick and
 * calls the view once when the time is up.
 */
package com.calrero.freebird.presenter;

import android.os.CountDownTimer;

/**
 * Countdown for resending the verification code.
 */
class RegisterCodeCountDownTimer extends CountDownTimer {
    final RegisterPresenter presenter;

    /**
     * The total length and the tick interval are in milliseconds and go straight to
     * CountDownTimer.
     */
    RegisterCodeCountDownTimer(RegisterPresenter presenter, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.presenter = presenter;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Whole seconds, truncated: for example, 59500 ms shows as 59.
        presenter.view.setCountdown(millisUntilFinished / 1000);
    }

    @Override
    public void onFinish() {
        // At the end it hands control back to the view's startCountdown.
        presenter.view.startCountdown();
    }
}
