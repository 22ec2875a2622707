/*
 * Handles OutWorkActivity's sign-in request: success sets the red unread tip from the returned
 * data, failure closes the loading dialog and shows a toast. Both paths read fields of the
 * activity, so it must have its redTipView and signInRequest set before the request runs.
 */
package com.calrero.freebird.activity;

import android.view.View;

import com.calrero.freebird.request.result.SignInResult;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.net.request.ResultCallback;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.util.ToastUtil;

/**
 * Sign-in callback (OutWorkActivity version).
 */
class OutWorkSignInCallback implements ResultCallback<SignInResult> {

    final OutWorkActivity activity;

    OutWorkSignInCallback(OutWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SignInResult result) {
        // The unread flag is read only when handlerReqFilter returns false; otherwise the red tip
        // is left as it is.
        if (!activity.handlerReqFilter(result)) {
            if (result.getData().isHasUnread()) {
                // VISIBLE when the server reports unread items, GONE otherwise so the tip takes no
                // space.
                activity.redTipView.setRedTipsVisibility(View.VISIBLE);
            } else {
                activity.redTipView.setRedTipsVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFailure(ClientException e) {
        // Only failure closes the loading dialog here; onSuccess leaves it to handlerReqFilter or
        // the screen.
        activity.setFreeBirdDialogShowOrCancle(false);
        // The message comes from the request's stored exception, not from e; a blank message falls
        // back to the generic retry text.
        ToastUtil.show5(activity,
                StringUtil.isBlank(activity.signInRequest.getLastError().getMessage())
                        ? "请求异常,请重试！"
                        : activity.signInRequest.getLastError().getMessage());
    }
}
