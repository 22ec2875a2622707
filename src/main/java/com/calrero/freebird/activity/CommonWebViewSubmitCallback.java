/*
 * Handles the social insurance submission response for the web view: both paths hide the progress
 * dialog. A result the filter accepts shows a title-only dialog that a DialogDismissRunnable
 * receives three seconds later, and a failure shows the error or a generic retry message.
 */
package com.calrero.freebird.activity;

import android.app.Dialog;
import android.os.Handler;

import com.calrero.freebird.request.result.BaseBeanResult;
import com.calrero.freebird.util.DialogUtil;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.util.ToastUtil;

class CommonWebViewSubmitCallback implements ResponseListener<BaseBeanResult> {
   final CommonWebViewActivity activity;

   CommonWebViewSubmitCallback(CommonWebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSuccess(BaseBeanResult result, int code, RequestParams... params) {
      this.activity.setFreeBirdDialogShowOrCancle(false);
      if(!this.activity.handlerReqFilter(result)) {
         // A new Handler binds to the calling thread's looper, so this callback must run on a
         // looper thread such as the main thread.
         Dialog dialog = DialogUtil.showOnlyTitleDialog(this.activity, "社保资料已提交，正飞奔向服务人员…");
         (new Handler()).postDelayed(new DialogDismissRunnable(this, dialog), 3000L);
      }

   }

   @Override
   public void onFailure(ClientException error, RequestParams... params) {
      this.activity.setFreeBirdDialogShowOrCancle(false);
      ToastUtil.show(this.activity, StringUtil.isBlank(error.getMessage())?"请求异常,请重试！":error.getMessage());
   }
}
