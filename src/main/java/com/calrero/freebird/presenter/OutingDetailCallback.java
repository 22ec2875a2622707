/*
 * Opens the detail screen for the outing record that ClientListPresenter requested. A reply that
 * passes the filter and has data starts WQDetialActivity with the whole result and a date-range
 * label built from the presenter's query param. A failure dismisses the dialog and shows the
 * exception message or a fixed fallback.
 */
package com.calrero.freebird.presenter;

import android.content.Intent;

import com.calrero.freebird.activity.WQDetialActivity;
import com.calrero.freebird.request.result.WQDetialResult;
import com.calrero.freebird.util.DateUtil;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;

class OutingDetailCallback implements ResponseListener<WQDetialResult> {
    final ClientListPresenter owner;

    OutingDetailCallback(ClientListPresenter clientlistpresenter) {
        this.owner = clientlistpresenter;
    }

    @Override
    public void onSuccess(WQDetialResult wqdetialresult, int i, RequestParams... arequestparams) {
        owner.view.setDialogShowOrCancle(false);
        if (!owner.checkRequestFilter(owner.view, wqdetialresult) && wqdetialresult.getData() != null) {
            Intent intent = new Intent(owner.getContext(owner.view), WQDetialActivity.class);
            // Both dates are converted from yyyyMMdd to yyyy/MM/dd and joined with a hyphen,
            // giving a label of the form yyyy/MM/dd-yyyy/MM/dd.
            intent.putExtra("time", (new StringBuilder()).append(DateUtil.formatDate(owner.queryParam.getBeginDate(), "yyyyMMdd", "yyyy/MM/dd")).append("-").append(DateUtil.formatDate(owner.queryParam.getEndDate(), "yyyyMMdd", "yyyy/MM/dd")).toString());
            // The whole result goes in as one extra, which compiles only because WQDetialResult
            // matches a Serializable or Parcelable putExtra overload.
            intent.putExtra("detail", wqdetialresult);
            owner.startWithAnim(owner.getContext(owner.view), intent);
        }
    }

    @Override
    public void onFailure(ClientException clientexception, RequestParams... arequestparams) {
        owner.view.setDialogShowOrCancle(false);
        owner.view.showToast(StringUtil.isBlank(clientexception.getMessage()) ? "\u8BF7\u6C42\u5F02\u5E38,\u8BF7\u91CD\u8BD5\uff01" : clientexception.getMessage());
    }
}
