package com.calrero.freebird.presenter;

import android.os.CountDownTimer;

/**
 * Runs the resend countdown for the verification code; the button stays disabled while
 * countingDown is true.
 */
class CodeCountDownTimer extends CountDownTimer {
    final PhoneChangePresenter owner;

    CodeCountDownTimer(PhoneChangePresenter owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        owner.view.setCodeButtonEnabled(false);
        // Integer division floors the seconds, so 2999 ms left shows "2秒后".
        owner.view.setCodeButtonText(millisUntilFinished / 1000 + "秒后");
        owner.countingDown = true;
    }

    @Override
    public void onFinish() {
        owner.view.setCodeButtonText("获取");
        owner.view.setCodeButtonEnabled(true);
        // The flag is cleared only after the button is enabled again.
        owner.countingDown = false;
    }
}
