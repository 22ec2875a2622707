/*
 * Handles the response to saving staff entry info. It closes the loading dialog and, when the
 * result passes handlerReqFilter, opens TabHomeFragmentActivity and finishes WorkInfoActivity. On
 * failure the user stays on the form and sees the error or a generic retry prompt.
 */
package com.calrero.freebird.activity;

import android.content.Intent;

import com.calrero.freebird.request.result.BaseBeanResult;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.util.ToastUtil;

class WorkInfoSaveCallback implements ResponseListener<BaseBeanResult> {

    final WorkInfoActivity activity;

    WorkInfoSaveCallback(WorkInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseBeanResult result, int statusCode, RequestParams... parameters) {
        activity.setFreeBirdDialogShowOrCancle(false);
        if (activity.handlerReqFilter(result)) {
            return;
        }
        Intent intent = new Intent(activity, TabHomeFragmentActivity.class);
        // The activity's own two-argument startActivity is called here, not the framework's
        // one-argument form.
        activity.startActivity(activity, intent);
        activity.finish();

    }

    @Override
    public void onFailure(ClientException exception, RequestParams... parameters) {
        activity.setFreeBirdDialogShowOrCancle(false);
        ToastUtil.show5(activity, StringUtil.isBlank(exception.getMessage()) ? "请求异常,请重试！" : exception.getMessage());
    }
}
