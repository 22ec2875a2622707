/*
 * Countdown for the owner presenter's view: each tick shows the whole seconds left and sets
 * countingDown; finishing restores the 获取 hint and clears it.
 */
package com.calrero.freebird.presenter;

import android.os.CountDownTimer;

class CodeCountDownTimer extends CountDownTimer {
    final PhoneChangePresenter owner;

    CodeCountDownTimer(PhoneChangePresenter owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        owner.view.setLoading(false);
        // Integer division drops the fraction: 59500 ms left shows 59秒后.
        owner.view.setHint(millisUntilFinished / 1000 + "秒后");
        owner.countingDown = true;
    }

    @Override
    public void onFinish() {
        owner.view.setHint("获取");
        owner.view.setLoading(true);
        owner.countingDown = false;
    }
}
