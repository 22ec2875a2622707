/*
 * Handles the reply to the sign submission, closing the progress dialog first. When
 * handlerReqFilter returns false, it shows a title-only dialog and posts
 * NavigateHomeAfterDelayRunnable 3000 ms later to open the home tabs and finish the screen. A
 * failure shows the error, or a fixed fallback, as a toast.
 */
package com.calrero.freebird.activity;

import android.os.Handler;

import com.calrero.freebird.util.DialogUtil;
import com.calrero.swift.annotation.marker.ResponseBean;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.util.ToastUtil;

class SubmitSignCallback implements ResponseListener<ResponseBean> {

    final SubmitActivity activity;

    SubmitSignCallback(SubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseBean result, int statusCode,
                          RequestParams... params) {
        activity.setFreeBirdDialogShowOrCancle(false);
        if (!activity.handlerReqFilter(result)) {
            DialogUtil.showOnlyTitleDialog(activity, "外勤签到信息正奔向审批人");
            // new Handler() binds to the calling thread's Looper, so this callback must run on a
            // thread that has one for the delayed navigation to fire.
            new Handler().postDelayed(new NavigateHomeAfterDelayRunnable(this), 3000L);
        }
    }

    @Override
    public void onFailure(ClientException exception, RequestParams... params) {
        activity.setFreeBirdDialogShowOrCancle(false);
        ToastUtil.show5(activity, StringUtil.isBlank(exception.getMessage()) ? "请求异常,请重试！" : exception.getMessage());
    }
}
