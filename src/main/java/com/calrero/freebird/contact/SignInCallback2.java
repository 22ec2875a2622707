/*
 * Handles a sign reply in its simplest form: it clears the fragment's dialog, and when
 * handlerReqFilter returns false, it shows the ranking text in a title-only dialog and reloads the
 * staff list.
 */
package com.calrero.freebird.contact;

import com.calrero.freebird.app.BaseActivity;
import com.calrero.freebird.request.FreebirdRequests;
import com.calrero.freebird.request.result.SignInResult;
import com.calrero.freebird.util.DialogUtil;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.util.ToastUtil;

class SignInCallback2 implements ResponseListener<SignInResult> {

    final MainAttendanceFragment fragment;

    SignInCallback2(MainAttendanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(SignInResult result, int statusCode, RequestParams... requests) {
        fragment.showOrCancelDialog(false);
        if(!((BaseActivity)fragment.getActivity()).handlerReqFilter(result)) {
            // No fill-punch check is made here, so this reply never leads to a make-up offer.
            DialogUtil.showOnlyTitleDialog(fragment.getActivity(), result.getData().getRankingDesc());
            FreebirdRequests.fetchStaffList(fragment.homeRequest);
        }
    }

    @Override
    public void onFailure(ClientException error, RequestParams... request) {
        fragment.showOrCancelDialog(false);
        // The fixed retry text is used when the exception message is blank.
        ToastUtil.show(fragment.getActivity(), StringUtil.isBlank(error.getMessage()) ? "请求异常,请重试！" : error
                .getMessage());
    }
}
