/*
 * Fills a bubble with one TextView whose text goes through ExpressionSpanUtil, so expressions
 * render as pictures; the view is created in onInflateView and filled in onSetUpView.
 */
package com.calrero.freebird.widget;

import android.content.Context;
import android.util.TypedValue;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calrero.freebird.util.ExpressionSpanUtil;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

/**
 * A text message, its expressions shown as pictures.
 */
public class ChatRowText extends ChatRow {

	/**
	 * Protected, so a subclass can reach it; it stays null until onInflateView runs.
	 */
	protected TextView contentView;

	public ChatRowText(Context context, EMMessage message, int position, BaseAdapter adapter) {
		super(context, message, position, adapter);
	}

	@Override
	protected void onInflateView(FrameLayout bubble) {
		contentView = new TextView(context);
		contentView.setTextColor(0xFF333333);
		contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		bubble.addView(contentView);
	}

	@Override
	protected void onSetUpView() {
		TextMessageBody body = (TextMessageBody) message.getBody();
		contentView.setText(ExpressionSpanUtil.getSpannable(context, body.getMessage()), TextView.BufferType.SPANNABLE);
	}
}
