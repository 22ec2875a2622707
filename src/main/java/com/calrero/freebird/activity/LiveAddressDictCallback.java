/*
 * Handles the dictionary response on the live address screen. The progress dialog is hidden in
 * both outcomes. An accepted result has its MD5 and its dictionary stored, and a failure shows a
 * toast.
 */
package com.calrero.freebird.activity;

import com.calrero.freebird.request.result.DictionaryAndMD5Result;
import com.calrero.freebird.util.PrefUtil;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.ToastUtil;
import com.calrero.swift.util.StringUtil;

class LiveAddressDictCallback implements ResponseListener<DictionaryAndMD5Result> {
  final LiveAddressActivity activity;

  LiveAddressDictCallback(LiveAddressActivity parent) {
    activity = parent;
  }

  @Override
  public void onSuccess(DictionaryAndMD5Result result, int tag, RequestParams... param) {
    activity.setFreeBirdDialogShowOrCancle(false);
    // Nothing is stored when handlerReqFilter returns true. Otherwise the MD5 is written to
    // preferences under PrefUtil.keyMd5 before the dictionary is saved.
    if (!activity.handlerReqFilter(result)) {
      PrefUtil.save(PrefUtil.keyMd5, result.getData().getMd5());
      activity.saveDictionary(result);
    }
  }

  @Override
  public void onFailure(ClientException ex, RequestParams... param) {
    activity.setFreeBirdDialogShowOrCancle(false);
    // Falls back to a fixed retry message when the exception message is blank.
    ToastUtil.show5(activity, StringUtil.isBlank(ex.getMessage()) ? "请求异常,请重试！" : ex.getMessage());
  }
}
