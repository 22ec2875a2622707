/*
 * Stores the device UUID sent by the server in preferences under RequestHelper.deviceUuidKey.
 */
package com.calrero.freebird.activity;

import com.calrero.freebird.request.result.UuidResult;
import com.calrero.freebird.util.AppUtil;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestHelper;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;

class StarterUuidCallback implements ResponseListener<UuidResult> {

  final LPStarterActivity activity;

  StarterUuidCallback(LPStarterActivity parent) {
    activity = parent;
  }

  @Override
  public void onSuccess(UuidResult result, int tag, RequestParams... param) {
    // Saved only when flag is 1 and data is present. In any other case, and on failure, the stored
    // value stays as it was.
    if (result != null && result.getFlag() == 1 && result.getData() != null) {
      AppUtil.setPref(RequestHelper.deviceUuidKey, String.valueOf(result.getData().getDeviceUuid()));
    }
  }

  @Override
  public void onFailure(ClientException ex, RequestParams... param) {
  }
}
