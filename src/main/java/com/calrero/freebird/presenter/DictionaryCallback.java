/*
 * Handles the dictionary response for ShebaoFormPresenter. Unless the view's request filter claims
 * it, the response's checksum is stored under PrefUtil.DICTIONARY_MD5 and the dictionary is then
 * saved through the presenter. Failures only toast the message, falling back to a generic text.
 */
package com.calrero.freebird.presenter;

import com.calrero.freebird.request.result.DictionaryAndMD5Result;
import com.calrero.freebird.util.PrefUtil;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;

class DictionaryCallback implements ResponseListener<DictionaryAndMD5Result> {
    final ShebaoFormPresenter presenter;

    DictionaryCallback(ShebaoFormPresenter shebaoFormPresenter) {
        presenter = shebaoFormPresenter;
    }

    @Override
    public void onSuccess(DictionaryAndMD5Result shebaoDictionaryAndMD5Result, int i, RequestParams... requestParams) {
        // A claimed response stops here, so neither the checksum nor the dictionary is updated.
        if (presenter.checkRequestFilter(presenter.view, shebaoDictionaryAndMD5Result))
            return;
        PrefUtil.put(PrefUtil.DICTIONARY_MD5, shebaoDictionaryAndMD5Result.getData().getMd5());
        presenter.saveDictionary(shebaoDictionaryAndMD5Result);
    }


    @Override
    public void onFailure(ClientException e, RequestParams... params) {
        presenter.view.showToast(StringUtil.isEmpty(e.getMessage()) ? "请求异常,请重试！" : e.getMessage());
    }

}
