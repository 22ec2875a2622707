/*
 * Finishes PhotoCardActivity after a passing upload reply. photoPath is saved under the fixed key
 * also written by PhotoCardFileCallback, and the reply's file id goes back to the caller as
 * RESULT_OK with the "filedId" extra. Both outcomes hide the dialog, and a failure toasts the
 * message.
 */
package com.calrero.freebird.activity;

import android.app.Activity;
import android.content.Intent;

import com.calrero.freebird.request.result.PhotoResult;
import com.calrero.freebird.util.PrefUtil;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.util.ToastUtil;

class PhotoCardUploadCallback implements ResponseListener<PhotoResult> {

    final PhotoCardActivity activity;

    PhotoCardUploadCallback(PhotoCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PhotoResult basicResult, int requestSerialNumber, RequestParams... params) {
        activity.setFreeBirdDialogShowOrCancle(false);
        if(!activity.handlerReqFilter(basicResult)){
            PrefUtil.saveString("zheng_jian_zhao_path", activity.photoPath);
            // getData is read without a null check, so a passing reply must carry data.
            String fileId = basicResult.getData().getFileId();
            Intent intent = new Intent();
            // This is the same extra key PhotoCardIdUploadCallback uses, so a caller can read both
            // results with one key.
            intent.putExtra("filedId", fileId);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    @Override
    public void onFailure(ClientException error, RequestParams... params) {
        activity.setFreeBirdDialogShowOrCancle(false);
        ToastUtil.showText(activity, StringUtil.isBlank(error.getMessage())?"请求异常,请重试！":error.getMessage());
    }
}
