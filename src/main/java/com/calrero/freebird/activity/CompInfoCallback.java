/*
 * Handles the company-info response for WorkInfoActivity. It writes the company's display name
 * into userName and loads the company photo into userIcon, using the work logo drawable as the
 * fallback image.
 */
package com.calrero.freebird.activity;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.request.result.CompInfoResult;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;
import com.calrero.swift.util.ToastUtil;

class CompInfoCallback implements ResponseListener<CompInfoResult> {

    final WorkInfoActivity activity;

    CompInfoCallback(WorkInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CompInfoResult result, int statusCode, RequestParams... parameters) {

        // When handlerReqFilter returns true, the result is not used further and no view is
        // changed.
        if (activity.handlerReqFilter(result)) {
            return;
        }
        activity.userName.setText(result.getData().getShowCompName());

        ActionBarHelper.displayImage(activity, result.getData().getPhoto(), activity.userIcon, R.drawable.work_logo);
    }

    @Override
    public void onFailure(ClientException exception, RequestParams... parameters) {
        // A blank exception message is replaced by a generic retry prompt. The loading dialog is
        // not touched on this path.
        ToastUtil.show5(activity, StringUtil.isBlank(exception.getMessage()) ? "请求异常,请重试！" : exception.getMessage());
    }
}
