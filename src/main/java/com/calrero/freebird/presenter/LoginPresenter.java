/*
 * Runs the phone-and-password login. login validates the number and fires the registered login
 * request, and handleLoginResult stores the session and chat credentials and picks the next
 * screen. The constructor registers both handlers under the keys these methods look up, so it must
 * run first.
 */
package com.calrero.freebird.presenter;

import android.content.Intent;

import com.calrero.freebird.R;
import com.calrero.freebird.activity.TabHomeFragmentActivity;
import com.calrero.freebird.app.FreeBirdApplication;
import com.calrero.freebird.contactview.TextInputView;
import com.calrero.freebird.http.api.ApiConfig;
import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.request.param.LoginParam;
import com.calrero.freebird.request.result.SignInResult;
import com.calrero.freebird.util.AppUtil;
import com.calrero.freebird.util.PasswordUtil;
import com.calrero.freebird.util.ChatNotificationManager;
import com.calrero.freebird.util.PrefUtil;
import com.calrero.swift.annotation.marker.ResponseBean;
import com.calrero.swift.net.request.ApiCaller;
import com.calrero.swift.util.SessionStore;

public class LoginPresenter extends BaseNavigator {
    TextInputView view;

    public LoginPresenter(TextInputView view) {
        this.view = view;

        // The check task is fired only from handleLoginResult; the login handler below is reused
        // by every login call.
        subscribe("LoginPresentercheck", new LoginCheckCallback(this), ResponseBean.class);
        subscribeWithParams("LoginPresenterlogin", view, ApiConfig.LOGIN, new LoginCallback(this), SignInResult.class,
                new LoginParam());
    }

    public void login(String phoneNumber, String password) {
        // An invalid number only shows the error toast; no dialog opens and no request is sent.
        if (!AppUtil.isValidPhone(phoneNumber)) {
            view.showToast(getActivity2(view).getString(R.string.phone_error));

        } else {
            view.setDialogShowOrCancle(true);
            // The caller keeps the LoginParam given at registration, so each attempt overwrites
            // its phone and password; only the output of PasswordUtil.encrypt is sent.
            ApiCaller caller = getHandler("LoginPresenterlogin", view);
            ((LoginParam) caller.getParams()).phoneNumber = phoneNumber;
            ((LoginParam) caller.getParams()).password = PasswordUtil.encrypt(password);
            caller.requestDefault();
        }
    }

    void handleLoginResult(SignInResult result) {
        view.setDialogShowOrCancle(false);

        // Token and username are saved when flag is 1, before checkRequestFilter runs, so they are
        // stored whatever the filter decides.
        if (1 == result.getFlag()) {
            // 保存登录成功后获得的token
            SessionStore.saveSessionKey(FreeBirdApplication.getInstance(), result.getData().getUserToken());
            // 保存username
            SessionStore.saveUsername(getActivity2(view), view.getText());
        }

        if (checkRequestFilter(view, result)) {
            return;
        }

        // A filtered reply, or one without data, stays on the login screen.
        if (result.getData() != null) {
            // 登录成功之后登录到环信中服务器
            ChatNotificationManager.getInstance().login2(result.getData().getHxId(), result.getData().getHxPassword());
            // Approve status 1 needs one more request, and its LoginCheckCallback moves to home.
            // Any other status goes home directly and also stores the hx id and password in
            // PrefUtil.
            if (result.getData().getApproveStatu() == 1) {
                FreebirdRequests.getRecordSummary(getTask("LoginPresentercheck"));
            } else {
                Intent intent = new Intent(getActivity2(view), TabHomeFragmentActivity.class);
                startWithAnim(getActivity2(view), intent);

                // 保存username
                SessionStore.saveUsername(getActivity2(view), view.getText());

                // 存储hxid
                PrefUtil.save(PrefUtil.HX_ID, result.getData().getHxId());
                // 存储hx password
                PrefUtil.save(PrefUtil.HX_PASSWORD, result.getData().getHxPassword());
                finishWithAnim(getActivity2(view));
            }
        }
    }

}
