/*
 * From the company success screen, opens the personal info screen and keeps this screen on the
 * back stack.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.view.View;

class LocalSuccessPersonalClickListener implements View.OnClickListener {

  final LocalCompanySucessActivity activity;

  LocalSuccessPersonalClickListener(LocalCompanySucessActivity parent) {
    activity = parent;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(activity, PersonalInfoActivity.class);
    activity.startActivity(activity, intent);
  }
}
