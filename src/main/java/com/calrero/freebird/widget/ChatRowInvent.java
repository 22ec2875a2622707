/*
 * Turns a group notice into one centered grey line: it hides the row's avatar, nick, bubble,
 * progress and resend views and attaches its own TextView straight to the row instead of to the
 * bubble.
 */
package com.calrero.freebird.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

/**
 * A group notice (chatType 1), e.g. who invited whom into the group: one grey line in the middle
 * of the list, "你" for the user's own notice, else the sender's name, then the notice text;
 * no avatar and no bubble.
 */
public class ChatRowInvent extends ChatRow {

	private TextView noticeView;

	public ChatRowInvent(Context context, EMMessage message, int position, BaseAdapter adapter) {
		super(context, message, position, adapter);
	}

	@Override
	protected void onInflateView(FrameLayout bubble) {
		// The view is only created here and not put into the bubble, since the bubble is hidden
		// for this row.
		noticeView = new TextView(context);
		noticeView.setTextColor(0xFF999999);
		noticeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		noticeView.setGravity(Gravity.CENTER);
	}

	@Override
	protected void onSetUpView() {
		avatarView.setVisibility(GONE);
		nickView.setVisibility(GONE);
		bubbleLayout.setVisibility(GONE);
		progressBar.setVisibility(GONE);
		resendView.setVisibility(GONE);
		// The parent check keeps the notice from being added a second time when the same row is
		// set up again.
		if (noticeView.getParent() == null) {
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER_HORIZONTAL;
			addView(noticeView, params);
		}
		// A missing fromName gives an empty prefix, so only the notice text shows.
		String who = message.direct == EMMessage.Direct.SEND ? "你" : message.getStringAttribute("fromName", "");
		noticeView.setText(who + ((TextMessageBody) message.getBody()).getMessage());
	}
}
