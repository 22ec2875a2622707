/*
 * Handles the auth check response on the picture upload screen: it hides the dialog and, unless
 * the request filter rejects the result, opens CaptureFinishActivity. When the data reports
 * checkAuth it passes type 2 with the url, category, sign and uuid and finishes this screen;
 * otherwise it passes type 1 with only the url.
 */
package com.calrero.freebird.activity;

import android.content.Intent;

import com.calrero.freebird.request.result.SignInResult;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.util.ToastUtil;

class ChoiceUploadAuthCallback implements ResponseListener<SignInResult> {
    final ChoiceUploadPicturesActivity activity;

    ChoiceUploadAuthCallback(ChoiceUploadPicturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SignInResult result, int code, RequestParams... params) {
        this.activity.setDialogShowOrCancle(false);
        if(!this.activity.handlerReqFilter(result)) {
            Intent finish;
            if(result.getData().isCheckAuth()) {
                finish = new Intent(this.activity, CaptureFinishActivity.class);
                finish.putExtra("type", 2);
                finish.putExtra("url", this.activity.url);
                finish.putExtra("category", this.activity.category);
                finish.putExtra("sign", this.activity.sign);
                finish.putExtra("uuid", this.activity.uuid);
                this.activity.startActivity(this.activity, finish);
                // Only the type 2 branch finishes this screen, so leaving the finish screen after
                // a type 1 launch returns here.
                this.activity.finish();
            } else {
                finish = new Intent(this.activity, CaptureFinishActivity.class);
                finish.putExtra("type", 1);
                finish.putExtra("url", this.activity.url);
                this.activity.startActivity(this.activity, finish);
            }
        }

    }

    @Override
    public void onFailure(ClientException error, RequestParams... params) {
        this.activity.setFreeBirdDialogShowOrCancle(false);
        ToastUtil.show(this.activity, StringUtil.isBlank(error.getMessage())?"请求异常,请重试！":error.getMessage());
    }
}
