/*
 * Decides whether PersonalInfoActivity can fill its form from the cached dictionary. A passing
 * checksum reply that DictionaryCache.isCurrent accepts goes straight to fillForm; otherwise
 * getAccountInfo is sent through dictionaryRequest. A filtered reply does neither, and a failure
 * only toasts the message.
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
 * Handles the dictionary checksum reply; on success it goes on to fetch account info, unless the
 * cached dictionary has that checksum.
 */
class PersonalInfoMd5Callback implements ResponseListener<MD5Result> {

    final PersonalInfoActivity activity;

    PersonalInfoMd5Callback(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MD5Result basicResult, int requestSerialNumber, RequestParams... params) {
        if(!activity.handlerReqFilter(basicResult)){
            if (DictionaryCache.isCurrent(basicResult)) {
                // A new PersonalInfoDictionaryCallback is built only to reach fillForm and holds
                // nothing beyond the activity reference.
                new PersonalInfoDictionaryCallback(activity).fillForm();
            } else {
                FreebirdRequests.getAccountInfo(activity.dictionaryRequest);
            }
        }
    }

    @Override
    public void onFailure(ClientException error, RequestParams... params) {
        ToastUtil.showText(activity, StringUtil.isBlank(error.getMessage())?"请求异常,请重试！":error.getMessage());
    }
}
