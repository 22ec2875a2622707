/*
 * Handles the full dictionary response for WorkInfoActivity. It hides the loading dialog, stores
 * the returned MD5 in preferences under DICTIONARY_MD5_KEY and hands the data to applyDictionary.
 */
package com.calrero.freebird.activity;

import com.calrero.freebird.request.result.DictionaryAndMD5Result;
import com.calrero.freebird.util.PrefUtil;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.util.ToastUtil;

class DictionaryCallback implements ResponseListener<DictionaryAndMD5Result> {

    final WorkInfoActivity activity;

    DictionaryCallback(WorkInfoActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(DictionaryAndMD5Result result, int statusCode, RequestParams... parameters) {
        // The dialog is hidden before the filter check, so it closes whether or not the result is
        // accepted.
        activity.setFreeBirdDialogShowOrCancle(false);

        if (activity.handlerReqFilter(result)) {
            return;
        }
        //更新MD5
        PrefUtil.save(PrefUtil.DICTIONARY_MD5_KEY, result.getData().getMd5());
        //处理字典信息
        activity.applyDictionary(result);
    }

    @Override
    public void onFailure(ClientException exception, RequestParams... parameters) {
        // Failure also closes the dialog and shows the error or a generic retry prompt. The stored
        // MD5 stays unchanged.
        activity.setFreeBirdDialogShowOrCancle(false);
        ToastUtil.show5(activity, StringUtil.isBlank(exception.getMessage()) ? "请求异常,请重试！" : exception.getMessage());
    }
}
