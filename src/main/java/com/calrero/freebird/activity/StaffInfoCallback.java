/*
 * Passes an accepted staff-info response to WorkInfoActivity.applyStaffInfo. On failure it closes
 * the loading dialog and shows the error or a generic retry prompt.
 */
package com.calrero.freebird.activity;

import com.calrero.freebird.request.result.StaffInfoResult;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.util.ToastUtil;

class StaffInfoCallback implements ResponseListener<StaffInfoResult> {

    final WorkInfoActivity activity;

    StaffInfoCallback(WorkInfoActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(StaffInfoResult result, int statusCode, RequestParams... parameters) {

        // Unlike the failure path, success does not close the dialog here, and a filtered result
        // leaves it as it is.
        if (activity.handlerReqFilter(result)) {
            return;
        }

        activity.applyStaffInfo(result);
    }

    @Override
    public void onFailure(ClientException exception, RequestParams... parameters) {
        activity.setFreeBirdDialogShowOrCancle(false);
        ToastUtil.show5(activity, StringUtil.isBlank(exception.getMessage()) ? "请求异常,请重试！" : exception.getMessage());
    }
}
