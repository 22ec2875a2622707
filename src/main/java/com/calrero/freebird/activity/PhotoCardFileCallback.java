/*
 * Shows the picture returned by a file request in PhotoCardActivity. The reply's file string is
 * kept as photoPath, saved under a fixed preference key, decoded from Base64 into a bitmap for
 * photoView, and cached through ActivityManagerUtil. Both outcomes hide the dialog.
 */
package com.calrero.freebird.activity;

import android.graphics.Bitmap;

import com.calrero.freebird.request.result.FileResult;
import com.calrero.freebird.util.BitmapDecoder;
import com.calrero.freebird.util.PrefUtil;
import com.calrero.freebird.manager.ActivityManagerUtil;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.util.ToastUtil;

class PhotoCardFileCallback implements ResponseListener<FileResult> {

    final PhotoCardActivity activity;

    PhotoCardFileCallback(PhotoCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(FileResult basicResult, int requestSerialNumber, RequestParams... params) {
        activity.setFreeBirdDialogShowOrCancle(false);
        if(!activity.handlerReqFilter(basicResult)){
            // photoPath receives the file string, which decodeBase64 below reads as Base64 data.
            activity.photoPath = basicResult.getData().getFile();
            // PhotoCardUploadCallback writes this same key again after a successful upload.
            PrefUtil.saveString("zheng_jian_zhao_path", activity.photoPath);
            Bitmap photoAdd = BitmapDecoder.decodeBase64(activity.photoPath);
            activity.photoView.setImageBitmap(photoAdd);
            // The cache key is photoView's toString value, so a lookup must use the same string
            // from the same view.
            ActivityManagerUtil.cacheBitmap(activity.photoView.getContext(),activity.photoView.toString(),photoAdd);
        }
    }

    @Override
    public void onFailure(ClientException error, RequestParams... params) {
        activity.setFreeBirdDialogShowOrCancle(false);
        ToastUtil.showText(activity, StringUtil.isBlank(error.getMessage())?"请求异常,请重试！":error.getMessage());
    }
}
