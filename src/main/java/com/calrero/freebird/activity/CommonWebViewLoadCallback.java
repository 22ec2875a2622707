/*
 * Loads the activity's webUrl into its web view when the request filter accepts the response; on
 * failure it hides the dialog, loads the bundled index.html asset instead and shows the error or a
 * generic retry message.
 */
package com.calrero.freebird.activity;

import com.calrero.freebird.request.result.SignInResult;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.util.ToastUtil;

class CommonWebViewLoadCallback implements ResponseListener<SignInResult> {
   final CommonWebViewActivity activity;

   CommonWebViewLoadCallback(CommonWebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSuccess(SignInResult result, int code, RequestParams... params) {
      if(!this.activity.handlerReqFilter(result)) {
         this.activity.webView.loadUrl(this.activity.webUrl);
      }

   }

   @Override
   public void onFailure(ClientException error, RequestParams... params) {
      this.activity.setFreeBirdDialogShowOrCancle(false);
      this.activity.webView.loadUrl("file:///android_asset/index.html");
      ToastUtil.show(this.activity, StringUtil.isBlank(error.getMessage())?"请求异常,请重试！":error.getMessage());
   }
}
