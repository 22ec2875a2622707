/*
 * Enables and darkens the submit button only while the trimmed address has at least two characters
 * and the trimmed zip code is not empty. In every other case it disables the button and shows the
 * default style.
 */
package com.calrero.freebird.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.calrero.freebird.R;

class LiveAddressFormWatcher implements TextWatcher {

  final LiveAddressActivity activity;

  LiveAddressFormWatcher(LiveAddressActivity parent) {
    activity = parent;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

    // Both fields are read again on every change, whichever field fired. For example, address " A
    // " trims to length 1, so the button stays off even with a zip code.
    if (activity.addressEdit.getText().toString().trim().length() > 1
        && activity.zipcodeEdit.getText().toString().trim().length() > 0) {
      activity.submitButton.setClickable(true);
      activity.submitButton.setFocusable(true);
      activity.submitButton.setBackgroundResource(R.drawable.black_btn_selector);
    } else {
      activity.submitButton.setClickable(false);
      activity.submitButton.setFocusable(false);
      activity.submitButton.setBackgroundResource(R.drawable.black_default_selector);
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  @Override
  public void afterTextChanged(Editable s) {}
}
