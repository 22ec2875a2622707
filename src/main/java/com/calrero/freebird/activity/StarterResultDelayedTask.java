/*
 * Decides, after the start-up reply, whether to go on and load chat groups.
 */
package com.calrero.freebird.activity;

import android.text.TextUtils;

import com.calrero.freebird.app.FreeBirdApplication;
import com.calrero.freebird.request.result.BaseBeanResult;
import com.calrero.freebird.util.AppUtil;
import com.calrero.swift.util.SessionStore;

class StarterResultDelayedTask implements Runnable {
  final StarterRequestCallback callback;
  final BaseBeanResult result;

  StarterResultDelayedTask(StarterRequestCallback parent, BaseBeanResult current) {
    callback = parent;
    result = current;
  }

  @Override
  public void run() {
    
    
    // Groups are skipped only when a session key exists, handlerReqFilter(result, false) returns
    // true, the result is not null and its code is a redirect code. Every other case loads them.
    if (TextUtils.isEmpty(SessionStore.getSessionKey(FreeBirdApplication.getInstance()))
        || !callback.activity.handlerReqFilter(result, false)
        || result == null || !AppUtil.isRedirectCode(result.getCode())) {
      callback.activity.loadChatGroups();
    }
  }
}
