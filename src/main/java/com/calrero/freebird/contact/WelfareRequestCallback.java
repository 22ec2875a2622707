package com.calrero.freebird.contact;

import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.event.ShebaoNoticeEvent;
import com.calrero.freebird.request.result.FuliInfoResult;
import com.calrero.swift.event.EventBus;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;

/**
 * 类描述：福利回调
 * 
 */
class WelfareRequestCallback implements ResponseListener<FuliInfoResult> {

    final ShebaoFragment fragment;

    WelfareRequestCallback(ShebaoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(FuliInfoResult jsonResult, int cacheState, RequestParams... requestParams) {
        // Requires an attached fragment whose activity is a BaseActivity. When the filter returns
        // true, nothing else runs.
        if (((BaseActivity) fragment.getActivity()).handlerReqFilter(jsonResult)) {
            return;
        }
        if (jsonResult.getData() != null) {
            // Stored before rendering, so onClick and onResume index the same list the widgets
            // were built from.
            fragment.welfareInfo = jsonResult.getData();
            fragment.showWelfare(jsonResult.getData());
            // 首页福利标签的红点：有未读福利时显示
            boolean unread = false;
            if (jsonResult.getData().getWelfareItemList() != null) {
                for (FuliInfoResult.FuliInfo item : jsonResult.getData().getWelfareItemList()) {
                    unread |= item.isReadFlag();
                }
            }
            EventBus.getDefault().post(new ShebaoNoticeEvent(unread));
        }
    }

    @Override
    public void onFailure(ClientException ex, RequestParams... requestParams) {
        // Failures only show a toast; the current widgets stay as they are.
        fragment.showToast(ex.getMessage());
    }
}
