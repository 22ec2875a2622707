/*
 * Handles the final submit on the upload screen: when the filter accepts the result and its flag
 * is 1, it opens the common web view on the activity's webUrl with showaction false, posts a
 * CloseWebEvent and finishes this screen; any other flag asks the user to resubmit.
 */
package com.calrero.freebird.activity;

import android.content.Intent;

import com.calrero.freebird.request.result.BaseBeanResult;
import com.calrero.freebird.event.CloseWebEvent;
import com.calrero.swift.event.EventBus;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.util.ToastUtil;

class ChoiceUploadSubmitCallback implements ResponseListener<BaseBeanResult> {
    final ChoiceUploadPicturesActivity activity;

    ChoiceUploadSubmitCallback(ChoiceUploadPicturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseBeanResult result, int code, RequestParams... params) {
        // The dialog is hidden first so it never outlives the response, whichever branch follows.
        this.activity.setDialogShowOrCancle(false);
        if(!this.activity.handlerReqFilter(result)) {
            // Flag 1 is the only success value; a result that passes the filter with any other
            // flag still counts as a failed submit.
            if(result.getFlag() == 1) {
                Intent intent = new Intent(this.activity, CommonWebViewActivity.class);
                intent.putExtra("webUrl", this.activity.webUrl);
                intent.putExtra("showaction", false);
                this.activity.startActivity(intent);
                EventBus.getInstance().post(new CloseWebEvent());
                this.activity.finish();
            } else {
                this.activity.showToast("提交失败，请重新上传");
            }
        }

    }

    @Override
    public void onFailure(ClientException error, RequestParams... params) {
        this.activity.setFreeBirdDialogShowOrCancle(false);
        ToastUtil.show(this.activity, StringUtil.isBlank(error.getMessage())?"请求异常,请重试！":error.getMessage());
    }
}
