/*
 * Handles the reply to PhotoHuKouActivity's submission. Once handlerReqFilter passes, it reports
 * -1 (RESULT_OK) to the caller, stores both image paths in preferences and closes the screen. A
 * failure only closes the dialog and shows a toast.
 */
package com.calrero.freebird.activity;

import com.calrero.freebird.request.result.PhotoHuKouResult;
import com.calrero.freebird.util.PrefUtil;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.util.ToastUtil;

class PhotoHuKouCallback implements ResponseListener<PhotoHuKouResult> {
    final PhotoHuKouActivity activity;

    PhotoHuKouCallback(PhotoHuKouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PhotoHuKouResult result, int statusCode,
                          RequestParams... params) {
        activity.setFreeBirdDialogShowOrCancle(false); // 关闭圆圈形式的提示框
        if (!activity.handlerReqFilter(result)) {
            activity.setResult(-1);
            // The paths are written only after a successful response, so a failed request leaves
            // any previously saved values in place.
            PrefUtil.putString("hukou_card_path", activity.hukouPath);
            PrefUtil.putString("self_hukou_card_path", activity.selfHukouPath);
            activity.finish();
        }
    }

    @Override
    public void onFailure(ClientException exception, RequestParams... params) {
        activity.setFreeBirdDialogShowOrCancle(false); // 关闭圆圈形式的提示框
        // Falls back to a fixed message when the exception's message is blank.
        ToastUtil.show5(activity, StringUtil.isBlank(exception.getMessage()) ? "请求异常,请重试！" : exception.getMessage());
    }
}
