/*
 * Loads the image shown in PhotoHuKouActivity's photoView. On success it closes the progress
 * dialog and, if handlerReqFilter returns false, decodes the Base64 file field into a Bitmap,
 * displays it and saves it through ActivityManagerUtil. On failure it closes the dialog and shows
 * the error as a toast.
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

class PhotoHuKouFrontImageCallback implements ResponseListener<FileResult> {
    final PhotoHuKouActivity activity;

    PhotoHuKouFrontImageCallback(PhotoHuKouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(FileResult result, int statusCode, RequestParams... params) {
        // The dialog is closed before the filter check, so it is dismissed whatever the response
        // contains.
        activity.setFreeBirdDialogShowOrCancle(false); // 关闭圆圈形式的提示框
        if (!activity.handlerReqFilter(result)) {
            String file = result.getData().getFile();
            Bitmap bitmap = BitmapDecoder.decodeBase64(file);
            activity.photoView.setImageBitmap(bitmap);
            // The same Bitmap instance is both displayed and passed to saveBitmap, named by the
            // view's toString() value.
            ActivityManagerUtil.saveBitmap(activity.photoView.getContext(), activity.photoView.toString(), bitmap);
        }
    }

    @Override
    public void onFailure(ClientException exception, RequestParams... params) {
        activity.setFreeBirdDialogShowOrCancle(false); // 关闭圆圈形式的提示框
        // A blank exception message is replaced by a fixed fallback text, so the toast always has
        // content.
        ToastUtil.show5(activity, StringUtil.isBlank(exception.getMessage()) ? "请求异常,请重试！" : exception.getMessage());
    }
}
