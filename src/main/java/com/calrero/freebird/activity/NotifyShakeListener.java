/*
 * When its checkbox changes, records an analytics event, stores the shake notification setting and
 * asks MessageNotifyActivity to reload its settings.
 */
package com.calrero.freebird.activity;

import android.widget.CompoundButton;

import com.calrero.freebird.R;
import com.calrero.freebird.util.PrefUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * Notify shake checkbox listener.
 */
class NotifyShakeListener implements CompoundButton.OnCheckedChangeListener {

    final MessageNotifyActivity activity;

    NotifyShakeListener(MessageNotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        MobclickAgent.onEvent(activity, "newmsg_page", activity.getString(R.string.newmsg_page_shake));
        if (isChecked) {
            // The stored value is inverted: checked saves 0 and unchecked saves 1, so 0 under
            // shakeKey matches a checked box.
            PrefUtil.putSetting(PrefUtil.shakeKey, 0);
        } else {
            PrefUtil.putSetting(PrefUtil.shakeKey, 1);
        }
        activity.reloadSettings();
    }
}
