/*
 * Fetches the picture shown by ShowShebaoPictureActivity, closing the progress dialog on both
 * outcomes. On success, when handlerReqFilter returns false, it decodes the Base64 file into a
 * Bitmap, sets it on photoView and saves it via ActivityManagerUtil under the view's toString()
 * value. On failure it shows the error, or a fixed fallback, as a toast.
 */
package com.calrero.freebird.activity;

import android.graphics.Bitmap;

import com.calrero.freebird.request.result.FileResult;
import com.calrero.freebird.util.BitmapDecoder;
import com.calrero.freebird.manager.ActivityManagerUtil;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.util.ToastUtil;

class ShowShebaoPictureCallback implements ResponseListener<FileResult> {

    final ShowShebaoPictureActivity activity;

    ShowShebaoPictureCallback(ShowShebaoPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(FileResult result, int statusCode,
                          RequestParams... params) {
        activity.setFreeBirdDialogShowOrCancle(false); // 关闭圆圈形式的提示框
        // A true return from handlerReqFilter skips decoding entirely, so photoView keeps whatever
        // it showed before.
        if (!activity.handlerReqFilter(result)) {
            String file = result.getData().getFile();
            Bitmap bitmap = BitmapDecoder
                    .decodeBase64(file);
            activity.photoView.setImageBitmap(bitmap);
            ActivityManagerUtil.saveBitmap(activity.photoView.getContext(), activity.photoView.toString(), bitmap);
        }
    }

    @Override
    public void onFailure(ClientException exception, RequestParams... params) {
        activity.setFreeBirdDialogShowOrCancle(false); // 关闭圆圈形式的提示框
        ToastUtil.show5(activity, StringUtil.isBlank(exception.getMessage()) ? "请求异常,请重试！" : exception.getMessage());
    }
}
