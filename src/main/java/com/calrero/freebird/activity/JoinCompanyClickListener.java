/*
 * Switches CompanyCodeActivity into join-company mode, the counterpart of the create handler. It
 * hides the name field, shows the password field, switches the layout to input mode and retitles
 * the action bar.
 */
package com.calrero.freebird.activity;

import android.view.View;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;

class JoinCompanyClickListener implements View.OnClickListener {

    final CompanyCodeActivity activity;

    JoinCompanyClickListener(CompanyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.companyNameEdit.setVisibility(View.GONE);
        activity.passwordEdit.setVisibility(View.VISIBLE);
        activity.showInputMode();
        // Checks any code already in the password field at once, because the watcher reacts only
        // to later edits.
        activity.presenter.validateCompCode(activity.passwordEdit.getText().toString());

        ActionBarHelper.setupTitleBarWithBack(activity,activity.getSupportActionBar(), "加入已有企业", true, R.layout.activity_actionbar_none);
    }
}
