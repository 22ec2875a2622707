/*
 * Lays out a voice bubble whose order depends on direction: a received message shows speaker,
 * length, then the unheard dot, while a sent one shows length then speaker and never adds the dot.
 * Playback goes to VoicePlayClickListener, which receives the message, the speaker view, the dot,
 * the adapter and the activity.
 */
package com.calrero.freebird.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.listener.VoicePlayClickListener;
import com.easemob.chat.EMMessage;
import com.easemob.chat.VoiceMessageBody;

/**
 * A voice message: a speaker, its length in seconds and, for a received one not yet heard, a red
 * dot; a tap plays it.
 */
public class ChatRowVoice extends ChatRow {

	private ImageView voiceImageView;
	private TextView lengthView;
	private ImageView readStatusView;

	public ChatRowVoice(Context context, EMMessage message, int position, BaseAdapter adapter) {
		super(context, message, position, adapter);
	}

	@Override
	protected void onInflateView(FrameLayout bubble) {
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		voiceImageView = new ImageView(context);
		// Direction is read once at inflate time, so the icon and the order of the views are fixed
		// for this row.
		boolean received = message.direct == EMMessage.Direct.RECEIVE;
		voiceImageView.setImageResource(received ? R.drawable.ease_chatfrom_voice_playing : R.drawable.ease_chatto_voice_playing);
		int iconSize = (int) (20 * density);
		lengthView = new TextView(context);
		lengthView.setTextColor(0xFF333333);
		lengthView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		lengthView.setPadding((int) (6 * density), 0, (int) (6 * density), 0);
		readStatusView = new ImageView(context);
		// The dot is a red oval shape drawn in code, sized 8 dp square by its layout params.
		GradientDrawable dot = new GradientDrawable();
		dot.setShape(GradientDrawable.OVAL);
		dot.setColor(0xFFFF3B30);
		readStatusView.setImageDrawable(dot);
		int dotSize = (int) (8 * density);
		if (received) {
			layout.addView(voiceImageView, new LinearLayout.LayoutParams(iconSize, iconSize));
			layout.addView(lengthView);
			layout.addView(readStatusView, new LinearLayout.LayoutParams(dotSize, dotSize));
		} else {
			layout.addView(lengthView);
			layout.addView(voiceImageView, new LinearLayout.LayoutParams(iconSize, iconSize));
		}
		bubble.addView(layout);
	}

	@Override
	protected void onSetUpView() {
		VoiceMessageBody body = (VoiceMessageBody) message.getBody();
		// The length is followed by a double quote as the seconds mark, so a length of 5 shows as
		// 5".
		lengthView.setText(body.getLength() + "\"");
		// A received message keeps the dot until it is marked listened; a sent message always
		// hides it.
		readStatusView.setVisibility(message.direct == EMMessage.Direct.RECEIVE && !message.isListened()
				? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onBubbleClick() {
		// A new listener is built on every tap and fired at once with the bubble as the clicked
		// view; the cast requires the row's context to be an Activity.
		new VoicePlayClickListener(message, voiceImageView, readStatusView, adapter, (Activity) context).onClick(bubbleLayout);
	}
}
