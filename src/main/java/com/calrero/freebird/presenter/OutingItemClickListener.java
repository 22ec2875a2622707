/*
 * Handles a tap on an outing list row. If the row has an approval detail URL, that URL opens in
 * CommonWebViewActivity; otherwise the presenter loads the record's detail by staff id and outing
 * record id.
 */
package com.calrero.freebird.presenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calrero.freebird.activity.CommonWebViewActivity;
import com.calrero.freebird.request.result.WQResult;
import com.calrero.swift.util.StringUtil;

class OutingItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ClientListPresenter owner;

    OutingItemClickListener(ClientListPresenter clientlistpresenter) {
        this.owner = clientlistpresenter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // The tapped position indexes owner.items directly, so the list must be in the order the
        // adapter displays; OutingStatisticCallback replaces that list.
        if (!StringUtil.isEmpty(owner.items.get(i).getApproveDetailUrl())) {
            Intent intent = new Intent(owner.getContext(owner.view), CommonWebViewActivity.class);
            intent.putExtra("webUrl", owner.items.get(i).getApproveDetailUrl());
            owner.startWithAnim(owner.getContext(owner.view), intent);
        } else {
            owner.loadClientDetail(owner.items.get(i).getStaffId(), owner.items.get(i).getOuttingRecordId());
        }
    }
}
