/*
 * Opens the approval detail page for a tapped row of WQDetialActivity's list. The page opens in
 * CommonWebViewActivity, and the row's URL is passed as the "webUrl" extra.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calrero.freebird.request.result.WQDetialResult.DetailItem;

class WQDetailItemClickListener implements AdapterView.OnItemClickListener {

    final WQDetialActivity activity;

    WQDetailItemClickListener(WQDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //点击跳转到审批详情页面
        Intent intent = new Intent(activity,
                CommonWebViewActivity.class);
        // The row position indexes straight into detail's list, so the list view must show that
        // same list in the same order.
        DetailItem item  = activity.detail.getData().getDetails().get(position);
        intent.putExtra("webUrl", item.getApproveDetailUrl());
        activity.startActivity(intent);
    }
}
