/*
 * On confirm, logs an analytics event and returns the chosen place to whoever started
 * LocationPoiActivity. It packs the name, address and coordinates into a RESULT_OK intent, then
 * finishes.
 */
package com.calrero.freebird.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calrero.freebird.R;
import com.umeng.analytics.MobclickAgent;

/**
 * Confirm click listener. 确认的点击事件
 */
class PoiConfirmClickListener implements View.OnClickListener {

    final LocationPoiActivity activity;

    PoiConfirmClickListener(LocationPoiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(activity, "fieldcheck_page", activity.getString(R.string.fieldcheck_page_select));
        Intent result = new Intent();
        Bundle bundle = new Bundle();
        // The receiver must read these exact keys, spelled as written. The values are whatever the
        // item-click or search handlers last stored on the activity.
        bundle.putString("adressName", activity.name);
        bundle.putString("adressDetail", activity.address);
        bundle.putDouble("aroundLat", activity.latitude);
        bundle.putDouble("aroundLng", activity.longitude);
        result.putExtras(bundle);
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }
}
