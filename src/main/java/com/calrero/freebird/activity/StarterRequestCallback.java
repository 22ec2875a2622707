/*
 * Handles the start-up request reply by waiting 500 ms. It then runs StarterResultDelayedTask on
 * success or StarterErrorDelayedTask on failure.
 */
package com.calrero.freebird.activity;

import android.os.Handler;

import com.calrero.freebird.request.result.BaseBeanResult;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;

class StarterRequestCallback implements ResponseListener<BaseBeanResult> {
  
  final LPStarterActivity activity;

  StarterRequestCallback(LPStarterActivity parent) {
    activity = parent;
  }

  @Override
  public void onSuccess(BaseBeanResult result, int tag, RequestParams... param) {
    // new Handler() binds to the calling thread's Looper, so this callback must run on a thread
    // that has one.
    new Handler().postDelayed(new StarterResultDelayedTask(this, result), 500);
  }

  @Override
  public void onFailure(ClientException ex, RequestParams... param) {
    
    new Handler().postDelayed(new StarterErrorDelayedTask(this), 500);
  }

}
