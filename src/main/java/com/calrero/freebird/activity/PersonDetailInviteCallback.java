/*
 * Reports the result of an invite sent from PersonDetailActivity: a success text is toasted when
 * the reply passes the activity's filter, and the error message is toasted on failure.
 */
package com.calrero.freebird.activity;

import com.calrero.freebird.request.result.BaseBeanResult;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.util.ToastUtil;

class PersonDetailInviteCallback implements ResponseListener<BaseBeanResult> {
    final PersonDetailActivity activity;

    PersonDetailInviteCallback(PersonDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseBeanResult result, int requestSerialNumber, RequestParams... params) {
        // Unlike onFailure, this path does not call setFreeBirdDialogShowOrCancle.
        if(!activity.handlerReqFilter(result)){
            activity.showToast("邀请成功");
        }
    }

    @Override
    public void onFailure(ClientException error, RequestParams... params) {
        activity.setFreeBirdDialogShowOrCancle(false);

        // A blank exception message is replaced by a fixed retry prompt.
        ToastUtil.showText(activity, StringUtil.isBlank(error.getMessage())?"请求异常,请重试！":error.getMessage());
    }
}
