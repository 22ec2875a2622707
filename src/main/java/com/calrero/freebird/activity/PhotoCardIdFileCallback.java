/*
 * Shows the picture returned by a file request in PhotoCardIDActivity. The reply's file string
 * becomes photoPath, is saved in preferences with the activity's fileId as the key, and is decoded
 * from Base64 into photoView. Unlike PhotoCardFileCallback, no bitmap cache is written.
 */
package com.calrero.freebird.activity;

import android.graphics.Bitmap;

import com.calrero.freebird.request.result.FileResult;
import com.calrero.freebird.util.BitmapDecoder;
import com.calrero.freebird.util.PrefUtil;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.util.ToastUtil;

class PhotoCardIdFileCallback implements ResponseListener<FileResult> {

    final PhotoCardIDActivity activity;

    PhotoCardIdFileCallback(PhotoCardIDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(FileResult basicResult, int requestSerialNumber, RequestParams... params) {
        activity.setFreeBirdDialogShowOrCancle(false);

        if(!activity.handlerReqFilter(basicResult)){
            activity.photoPath = basicResult.getData().getFile();
            // PhotoCardIdUploadCallback writes to this same key when the activity's fileId is not
            // blank.
            PrefUtil.saveString(activity.fileId, activity.photoPath);
            Bitmap photoAdd = BitmapDecoder.decodeBase64(activity.photoPath);
            activity.photoView.setImageBitmap(photoAdd);
        }
    }

    @Override
    public void onFailure(ClientException error, RequestParams... params) {
        activity.setFreeBirdDialogShowOrCancle(false);

        ToastUtil.showText(activity, StringUtil.isBlank(error.getMessage())?"请求异常,请重试！":error.getMessage());
    }
}
