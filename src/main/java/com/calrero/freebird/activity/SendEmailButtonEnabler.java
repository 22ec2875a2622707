/*
 * Puts the send-email button back into its usable state: the send label, enabled, white text and a
 * blue background.
 */
package com.calrero.freebird.activity;

import com.calrero.freebird.R;

class SendEmailButtonEnabler implements Runnable {
  final InputEmailActivity activity;

  SendEmailButtonEnabler(InputEmailActivity parent) {
    activity = parent;
  }

  @Override
  public void run() {

    activity.sendEmailButton.setText(R.string.send_company_email);
    activity.sendEmailButton.setEnabled(true);
    activity.sendEmailButton.setTextColor(activity.getResources().getColor(R.color.white));
    activity.sendEmailButton.setBackgroundResource(R.drawable.blue_btn_selector);
  }

}
