/*
 * Click handler that logs an analytics event and then calls startGongjijinPage. It passes the
 * activity's current shebaoProcessStatus, read at click time, and the URL fixed when the listener
 * was built.
 */
package com.calrero.freebird.activity;

import android.view.View;

import com.calrero.freebird.R;
import com.umeng.analytics.MobclickAgent;

class WuXianYiJinSubmitListener implements View.OnClickListener {

    final WuXianYiJinActivity activity;
    final String url;

    WuXianYiJinSubmitListener(WuXianYiJinActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }


    @Override
    public void onClick(View v) {
        //友盟统计
        MobclickAgent.onEvent(activity, "newinsure_page", activity.getString(R.string.newinsure_page_immediate_handling_wuxian));

        activity.startGongjijinPage(activity.shebaoProcessStatus, url);

    }


}
