/*
 * Receives the outing statistics for ClientListPresenter. A non-empty statistic list replaces the
 * presenter's items and triggers its refreshList. A null or empty list clears any existing items,
 * notifies the adapter and shows a no-records placeholder. A failure shows a toast and a
 * network-error placeholder.
 */
package com.calrero.freebird.presenter;

import com.calrero.freebird.R;
import com.calrero.freebird.request.result.WQResult;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.util.StringUtil;

class OutingStatisticCallback implements ResponseListener<WQResult> {
    final ClientListPresenter owner;

    OutingStatisticCallback(ClientListPresenter clientlistpresenter) {
        this.owner = clientlistpresenter;
    }

    @Override
    public void onSuccess(WQResult wqresult, int i, RequestParams... arequestparams) {
        owner.view.setDialogShowOrCancle(false);
        if (owner.checkRequestFilter(owner.view, wqresult))
            return;
        if (wqresult.getData() != null && wqresult.getData().getStatisticList() != null && wqresult.getData().getStatisticList().size() > 0) {
            // The field is reassigned to the server's list, so OutingItemClickListener indexes
            // into this new list from now on.
            owner.items = wqresult.getData().getStatisticList();
            owner.refreshList();
        } else {
            // When items is null there is nothing to clear, and the adapter is not notified.
            if (owner.items != null) {
                owner.items.clear();
                owner.adapter.notifyDataSetChanged();
            }
            owner.view.loadResults("\u6CA1\u6709\u53D1\u73B0\u5916\u52E4\u7B7E\u5230\u8BB0\u5F55~~", R.drawable.no_checkin_data, false, null);
        }
    }

    @Override
    public void onFailure(ClientException clientexception, RequestParams... arequestparams) {
        owner.view.setDialogShowOrCancle(false);
        owner.view.showToast(StringUtil.isBlank(clientexception.getMessage()) ? "\u8BF7\u6C42\u5F02\u5E38,\u8BF7\u91CD\u8BD5\uff01" : clientexception.getMessage());
        // On failure both the toast and the placeholder appear, and items are left as they were.
        owner.view.loadResults("\u7F51\u7EDC\u9519\u8BEF\uFF0C\u8BF7\u7A0D\u540E\u91CD\u8BD5~~", R.drawable.no_checkin_data, false, null);
    }
}
