/*
 * Handles the image download shown in PhotoHuKouActivity's selfPhotoView. The progress dialog is
 * closed on both outcomes. On success the Base64 file field is decoded into a Bitmap, displayed
 * and saved through ActivityManagerUtil. On failure a toast shows the error.
 */
package com.calrero.freebird.activity;

import android.graphics.Bitmap;

import com.calrero.freebird.manager.ActivityManagerUtil;
import com.calrero.freebird.request.result.FileResult;
import com.calrero.freebird.util.BitmapDecoder;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.util.ToastUtil;

class PhotoHuKouBackImageCallback implements ResponseListener<FileResult> {

    final PhotoHuKouActivity activity;

    PhotoHuKouBackImageCallback(PhotoHuKouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(FileResult result, int statusCode,
                          RequestParams... params) {
        activity.setFreeBirdDialogShowOrCancle(false); // 关闭圆圈形式的提示框
        // Processing continues only when handlerReqFilter returns false; a true result skips
        // decoding, so selfPhotoView keeps what it showed before.
        if (!activity.handlerReqFilter(result)) {
            String file = result.getData().getFile();
            Bitmap bitmap = BitmapDecoder
                    .decodeBase64(file);
            activity.selfPhotoView.setImageBitmap(bitmap);
            // The view's toString() value is the name passed to saveBitmap along with the view's
            // context.
            ActivityManagerUtil.saveBitmap(activity.selfPhotoView.getContext(), activity.selfPhotoView.toString(), bitmap);
        }
    }

    @Override
    public void onFailure(ClientException exception, RequestParams... params) {
        activity.setFreeBirdDialogShowOrCancle(false); // 关闭圆圈形式的提示框
        // A blank exception message is replaced by a fixed fallback text, so the toast is never
        // empty.
        ToastUtil.show5(activity, StringUtil.isBlank(exception.getMessage()) ? "请求异常,请重试！" : exception.getMessage());
    }
}
