/*
 * Finishes PhotoCardIDActivity after a passing upload reply. It saves photoPath in preferences and
 * returns the reply's file id to the caller as RESULT_OK with the "filedId" extra. Both outcomes
 * hide the dialog, and a failure toasts the message and keeps the screen open.
 */
package com.calrero.freebird.activity;

import android.app.Activity;
import android.content.Intent;

import com.calrero.freebird.request.result.PhotoIDResult;
import com.calrero.freebird.util.PrefUtil;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.util.ToastUtil;

class PhotoCardIdUploadCallback implements ResponseListener<PhotoIDResult> {

    final PhotoCardIDActivity activity;

    PhotoCardIdUploadCallback(PhotoCardIDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PhotoIDResult basicResult, int requestSerialNumber, RequestParams... params) {
        activity.setFreeBirdDialogShowOrCancle(false);
        if(!activity.handlerReqFilter(basicResult)){
            String fileId = basicResult.getData().getFileId();
            // When the activity has no fileId yet, the new id from the reply becomes the
            // preference key; otherwise the value under the existing key is overwritten.
            if(!StringUtil.isBlank(activity.fileId)) {
                PrefUtil.saveString(activity.fileId, activity.photoPath);
            } else {
                PrefUtil.saveString(fileId, activity.photoPath);
            }
            Intent intent = new Intent();
            // The extra key is spelled "filedId", and the caller must read that exact key.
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
