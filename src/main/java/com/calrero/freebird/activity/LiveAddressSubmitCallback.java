/*
 * Handles the address submit response. The progress dialog is hidden in both outcomes. An accepted
 * result starts a fresh account info request, and a failure shows a toast.
 */
package com.calrero.freebird.activity;

import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.request.result.MD5Result;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.ToastUtil;
import com.calrero.swift.util.StringUtil;

class LiveAddressSubmitCallback implements ResponseListener<MD5Result> {
  final LiveAddressActivity activity;

  LiveAddressSubmitCallback(LiveAddressActivity parent) {
    activity = parent;
  }

  @Override
  public void onSuccess(MD5Result result, int tag, RequestParams... param) {

    activity.setFreeBirdDialogShowOrCancle(false);

    if (!activity.handlerReqFilter(result)) {
      // The reply to this follow-up call goes to the activity's dictionaryRequest listener.
      // Nothing is sent when handlerReqFilter returns true.
      FreebirdRequests.getAccountInfo(activity.dictionaryRequest);
    }
  }

  @Override
  public void onFailure(ClientException ex, RequestParams... param) {
    activity.setFreeBirdDialogShowOrCancle(false);
    // Falls back to a fixed retry text when the exception message is blank.
    ToastUtil.show5(activity, StringUtil.isBlank(ex.getMessage()) ? "请求异常,请重试！" : ex.getMessage());
  }
}
