/*
 * Keeps the feedback screen's counter and submit button in step with the text box, and caps the
 * text at 2000 characters. Each change logs an analytics event and reads the current length into
 * the activity's inputLength. A non-empty text turns the submit button on with dark styling; an
 * empty text turns it off with grey styling. The counter text is rewritten from inputLength both
 * before and after each change.
 */
package com.calrero.freebird.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.calrero.freebird.R;
import com.umeng.analytics.MobclickAgent;

class FeedBackTextWatcher implements TextWatcher {

	final FeedBackActivity activity;

	FeedBackTextWatcher(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		MobclickAgent.onEvent(activity, "feedback_page",
				activity.getString(R.string.feedback_page_click));
		// The length is read from the field, not from s, and it is the value the counter shows in
		// the before and after callbacks.
		activity.inputLength = activity.feedbackContent.getText().length();
		if (activity.inputLength > 0) {
			activity.contentCounter.setTextColor(activity
					.getResources().getColor(R.color.color_333333));

			activity.submitButton
					.setBackgroundResource(R.drawable.btn_feedback_selector);
			activity.submitButton.setTextColor(activity.getResources().getColor(R.color.color_333333));
			activity.submitButton.setClickable(true);
			activity.submitButton.setFocusable(true);
		} else {
			activity.contentCounter.setTextColor(activity
					.getResources().getColor(R.color.color_999999));

			activity.submitButton
					.setBackgroundResource(R.drawable.white_default_selector);

			activity.submitButton.setTextColor(activity.getResources().getColor(R.color.color_999999));
			activity.submitButton.setClickable(false);
			activity.submitButton.setFocusable(false);
		}

		if (activity.inputLength <= 0) {
			activity.inputLength = 0;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// This runs before onTextChanged, so it shows the length recorded at the previous edit.
		activity.contentCounter.setText(activity.getString(R.string.remain_count,
				Integer.valueOf(activity.inputLength)));
	}

	@Override
	public void afterTextChanged(Editable s) {
		String editable = s.toString();
		String str = null;

		// 超过 2000 字时截断并把光标移到末尾
		if (s.length() > 2000) {

			// Cutting to 2000 and calling setText fires this watcher again on the shortened text,
			// which then skips this branch.
			str = editable.substring(0, 2000);
			activity.feedbackContent.setText(str);
			activity.feedbackContent.setSelection(str.length());

			Toast.makeText(
					activity,
					activity.getString(R.string.atmost2000),
					Toast.LENGTH_SHORT).show();
		}
		activity.contentCounter.setText(activity.getString(R.string.remain_count,
				Integer.valueOf(activity.inputLength)));
	}
}
