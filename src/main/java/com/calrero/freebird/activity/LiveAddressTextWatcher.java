/*
 * Keeps the submit button in step with the form on every text change. The button is clickable and
 * focusable only when the address trims to two or more characters and the zip code trims to at
 * least one.
 */
package com.calrero.freebird.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.calrero.freebird.R;

class LiveAddressTextWatcher implements TextWatcher {
  final LiveAddressActivity activity;

  LiveAddressTextWatcher(LiveAddressActivity parent) {
    activity = parent;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // For example, address "ab" with zip code "1" enables the button, while address "a" or an
    // all-space zip code disables it.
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

  /**
   * Only onTextChanged acts; the other callbacks are left empty.
   */
  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  @Override
  public void afterTextChanged(Editable s) {}
}
