/*
 * First step of WorkInfoActivity's dictionary load. The server's MD5 is compared with the cache: a
 * match reuses the cached dictionary, and a mismatch sends a new request through the activity's
 * dictionaryRequest.
 */
package com.calrero.freebird.activity;

import com.calrero.freebird.cache.DictionaryCache;
import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.request.result.MD5Result;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.util.ToastUtil;

/**
 * When the MD5 check passes, goes on to fetch the dictionary data, unless the cached dictionary has
 * that MD5.
 */
class MD5Callback implements ResponseListener<MD5Result> {

    final WorkInfoActivity activity;

    MD5Callback(WorkInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MD5Result result, int statusCode, RequestParams... parameters) {
        if (activity.handlerReqFilter(result)) {
            return;
        }
        // On a match no network call is made, and the cached data is applied directly.
        if (DictionaryCache.isCurrent(result)) {
            activity.applyCachedDictionary();
            return;
        }
        //请求数据字典信息
        FreebirdRequests.getAccountInfo(activity.dictionaryRequest);

    }

    @Override
    public void onFailure(ClientException exception, RequestParams... parameters) {
        // Only the failure path closes the loading dialog in this class. On success the dialog is
        // left for later steps.
        activity.setFreeBirdDialogShowOrCancle(false);
        ToastUtil.show5(activity, StringUtil.isBlank(exception.getMessage()) ? "请求异常,请重试！" : exception.getMessage());
    }
}
