/*
 * Declares a view contract that reads an entered verification code, sets a countdown in seconds
 * and starts that countdown.
 */
package com.calrero.freebird.contactview;

import com.calrero.swift.contract.DialogView;
import com.calrero.swift.contract.RequestView;

public interface VerificationCodeView extends DialogView, RequestView {

    void setCountdown(long secondsCount);

    String getVerificationCode();

    void startCountdown();

}
