/*
 * From the company success screen, opens the login screen and finishes this one so Back does not
 * return to it.
 */
package com.calrero.freebird.activity;

import android.content.Intent;
import android.view.View;

class LocalSuccessLoginClickListener implements View.OnClickListener {

  final LocalCompanySucessActivity activity;

  LocalSuccessLoginClickListener(LocalCompanySucessActivity parent) {
    activity = parent;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(activity, LoginActivity.class);
    activity.startActivity(intent);
    activity.finish();
  }
}
