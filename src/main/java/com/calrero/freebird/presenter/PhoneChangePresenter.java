/*
 * Drives the change-phone screen in two steps. The first request checks the number through the
 * "validatecode" task. On success, VerifyCodeCallback starts the resend countdown. The second
 * request submits the change through the "def" task, which PhoneChangeCallback answers. Both
 * requests check the number with AppUtil.isValidPhone before anything is sent.
 */
package com.calrero.freebird.presenter;

import com.calrero.freebird.contactview.ToolbarTitleView;
import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.request.result.ChangePhoneResult;
import com.calrero.freebird.request.result.SignInResult;
import com.calrero.freebird.util.AppUtil;
import com.calrero.swift.util.SessionStore;

public class PhoneChangePresenter extends BaseNavigator {
    /**
     * 计时
     */
    public boolean countingDown = false;
    ToolbarTitleView view;

    public PhoneChangePresenter(ToolbarTitleView view) {
        this.view = view;
        // The task keys registered here must match the keys later passed to getTask, or the
        // replies reach no callback.
        registerRequest("def", new PhoneChangeCallback(this), ChangePhoneResult.class);
        registerRequest("validatecode", new VerifyCodeCallback(this), SignInResult.class);
    }

    /**
     * Any exception from creating or starting the timer is swallowed, so a failure here leaves the
     * screen without a countdown.
     */
    final void startCountdown() {
        try {
            new CodeCountDownTimer(this, 60000, 1000).start();
        } catch (Exception e) {
        }
    }

    public void submitVerifyCode() {
        // The view's draft text holds the phone number the user typed.
        String phone = view.getDraftText();
        if (!AppUtil.isValidPhone(phone)) {
            view.showToast("手机号码错误,请重新填写");
            return;
        }
        FreebirdRequests.checkPhoneBound(getTask("validatecode"), phone);
    }

    public void submitPhoneChange() {
        if (!AppUtil.isValidPhone(view.getDraftText())) {
            view.showToast("手机号码错误,请重新填写");
            return;
        }

        // Sends the session username, the typed number and the view's hint value; the number is
        // validated again because it may have changed since the code was requested.
        FreebirdRequests.changePhoneNumber(getTask("def"),
                SessionStore.getUsername(getActivity2(view)),
                view.getDraftText(), view.getHint());
    }

}
