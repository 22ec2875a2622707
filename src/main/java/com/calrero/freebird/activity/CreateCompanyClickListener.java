/*
 * Switches CompanyCodeActivity into create-company mode. It shows the name field, hides the
 * password field, switches the layout to add mode and retitles the action bar with a back button.
 */
package com.calrero.freebird.activity;

import android.view.View;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;

class CreateCompanyClickListener implements View.OnClickListener {

    final CompanyCodeActivity activity;

    CreateCompanyClickListener(CompanyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.companyNameEdit.setVisibility(View.VISIBLE);
        activity.passwordEdit.setVisibility(View.GONE);
        activity.showAddMode();
        // Validates whatever the name field already holds, because the text watcher reacts only to
        // later edits. For example, a name typed before switching modes is checked right away.
        activity.presenter.validateCompName(activity.companyNameEdit.getText().toString());

        ActionBarHelper.setupTitleBarWithBack(activity, activity.getSupportActionBar(), "创建新企业", true, R.layout.activity_actionbar_none);
    }
}
