/*
 * Builds the bubble content for a reminder row: a vertical stack of the message text, with
 * expressions turned into spans, above a fixed 查看详情 label. onInflateView creates both views once,
 * and onSetUpView fills them from the message, so it relies on onInflateView having run first.
 */
package com.calrero.freebird.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrero.freebird.util.ExpressionSpanUtil;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

/**
 * A reminder message (chatType 2): its text, and 查看详情 under it when it carries a page to open
 * (the urgeta attribute), which a tap on the bubble opens through the list's listener.
 */
public class ChatRowAtHeText extends ChatRow {

	private TextView contentView;
	private TextView detailView;

	public ChatRowAtHeText(Context context, EMMessage message, int position, BaseAdapter adapter) {
		super(context, message, position, adapter);
	}

	@Override
	protected void onInflateView(FrameLayout bubble) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		contentView = new TextView(context);
		contentView.setTextColor(0xFF333333);
		contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		layout.addView(contentView);
		detailView = new TextView(context);
		detailView.setText("查看详情");
		detailView.setTextColor(0xFF2CA6E0);
		detailView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		// Padding is in pixels, so 6 dp is scaled by the screen density; at density 2 the gap
		// above the label is 12 px.
		detailView.setPadding(0, (int) (6 * density), 0, 0);
		layout.addView(detailView);
		bubble.addView(layout);
	}

	@Override
	protected void onSetUpView() {
		TextMessageBody body = (TextMessageBody) message.getBody();
		contentView.setText(ExpressionSpanUtil.getSpannable(context, body.getMessage()), TextView.BufferType.SPANNABLE);
		// A missing urgeta attribute falls back to an empty string, and one made only of spaces
		// trims to empty, so both hide the label and free its space.
		detailView.setVisibility(message.getStringAttribute("urgeta", "").trim().length() > 0 ? View.VISIBLE : View.GONE);
	}
}
