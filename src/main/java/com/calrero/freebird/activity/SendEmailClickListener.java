/*
 * Logs an analytics event, then asks the presenter to check the domain of the email that was given
 * at construction.
 */
package com.calrero.freebird.activity;

import android.view.View;

import com.calrero.freebird.R;
import com.umeng.analytics.MobclickAgent;

class SendEmailClickListener implements View.OnClickListener {
  final InputEmailActivity activity;
  final String email;

  SendEmailClickListener(InputEmailActivity parent, String current) {
    activity = parent;
    email = current;
  }

  @Override
  public void onClick(View v) {

    MobclickAgent.onEvent(activity, "mailcheck_page", activity.getString(R.string.mailcheck_page_send));
    // Takes the text after the first @; for example, "a@host" gives "host". An email without @
    // throws an index exception here.
    String domain = email.split("@")[1];
    activity.presenter.validateEmailDomain(email, domain);
  }

}
