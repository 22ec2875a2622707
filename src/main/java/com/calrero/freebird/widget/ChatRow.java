/*
 * The constructor builds the whole row once, laid out from the message's direction. It calls
 * onInflateView so the subclass can add its content views to the bubble. setUpView, called for
 * each message the row shows, stores the message and sets the shared parts: time, avatar, nickname
 * and send status. It then lets onSetUpView fill the content and rebinds the click listeners. The
 * adapter is read to find the previous message for the time rule, and the nickname switch comes
 * from the ChatMessageList above the row.
 */
package com.calrero.freebird.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.app.ActionBarHelper;
import com.calrero.freebird.widget.ChatMessageList.MessageListItemClickListener;
import com.easemob.chat.EMMessage;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * One message of the chat list: the time when it is five minutes or more after the message
 * before, the sender's avatar (left for received, right for sent), the sender's nickname where
 * the list shows nicknames, and a bubble whose content a subclass fills per message type. A sent
 * message shows a spinner while it goes out and a resend button when it failed. Taps on the
 * avatar and the bubble go to the list's click listener; a bubble tap it does not handle does the
 * row's own action.
 */
public abstract class ChatRow extends LinearLayout {

	/** Gap between two messages after which the time is shown again */
	private static final long TIME_GAP = 5 * 60 * 1000;

	protected final Context context;
	protected final BaseAdapter adapter;
	protected final float density;
	protected EMMessage message;
	protected int position;
	protected MessageListItemClickListener itemClickListener;

	protected TextView timeStampView;
	protected ImageView avatarView;
	protected TextView nickView;
	protected FrameLayout bubbleLayout;
	protected ProgressBar progressBar;
	protected TextView resendView;

	public ChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
		super(context);
		this.context = context;
		this.message = message;
		this.position = position;
		this.adapter = adapter;
		density = context.getResources().getDisplayMetrics().density;
		setOrientation(VERTICAL);
		int padding = (int) (8 * density);
		setPadding(padding, padding / 2, padding, padding / 2);

		timeStampView = new TextView(context);
		timeStampView.setTextColor(0xFF999999);
		timeStampView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		LayoutParams timeParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		timeParams.gravity = Gravity.CENTER_HORIZONTAL;
		timeParams.bottomMargin = padding / 2;
		addView(timeStampView, timeParams);

		// The direction is fixed here and setUpView never rearranges the views. A row built for a
		// received message must only be set up with received messages, and likewise for sent ones.
		boolean received = message.direct == EMMessage.Direct.RECEIVE;
		LinearLayout row = new LinearLayout(context);
		row.setGravity(received ? Gravity.LEFT : Gravity.RIGHT);
		addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		int avatarSize = (int) (40 * density);
		avatarView = new CircleImageView(context);
		avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		LinearLayout column = new LinearLayout(context);
		column.setOrientation(VERTICAL);
		column.setGravity(received ? Gravity.LEFT : Gravity.RIGHT);
		nickView = new TextView(context);
		nickView.setTextColor(0xFF999999);
		nickView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		nickView.setVisibility(GONE);
		column.addView(nickView);
		LinearLayout bubbleRow = new LinearLayout(context);
		bubbleRow.setGravity(Gravity.CENTER_VERTICAL);
		bubbleLayout = new FrameLayout(context);
		// 12dp left and right and 8dp top and bottom: 24 and 16 px at density 2.
		bubbleLayout.setPadding(padding + padding / 2, padding, padding + padding / 2, padding);
		GradientDrawable bubble = new GradientDrawable();
		bubble.setColor(received ? 0xFFFFFFFF : 0xFFA0E75A);
		bubble.setCornerRadius(6 * density);
		bubbleLayout.setBackground(bubble);
		// Called from this constructor before the subclass's constructor body and field
		// initialisers run, so onInflateView must not rely on fields the subclass sets.
		onInflateView(bubbleLayout);
		progressBar = new ProgressBar(context);
		progressBar.setVisibility(GONE);
		resendView = new TextView(context);
		resendView.setText("重发");
		resendView.setTextColor(0xFFFF3B30);
		resendView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		resendView.setPadding(padding, 0, padding, 0);
		resendView.setVisibility(GONE);
		int statusSize = (int) (20 * density);
		// 65% of the screen width, e.g. 702 px on a 1080 px screen.
		int maxBubble = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.65f);
		LinearLayout.LayoutParams bubbleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		bubbleLayout.setMinimumWidth((int) (40 * density));
		if (received) {
			bubbleRow.addView(bubbleLayout, bubbleParams);
		} else {
			// Sent rows put the spinner and the resend button left of the bubble; received rows
			// have neither in their layout.
			bubbleRow.addView(progressBar, new LayoutParams(statusSize, statusSize));
			bubbleRow.addView(resendView);
			bubbleRow.addView(bubbleLayout, bubbleParams);
		}
		// Runs after onInflateView and caps only TextViews that are direct children of the bubble;
		// views nested deeper are not capped.
		setMaxWidth(bubbleLayout, maxBubble);
		column.addView(bubbleRow);

		LayoutParams avatarParams = new LayoutParams(avatarSize, avatarSize);
		LayoutParams columnParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The avatar sits on the outer side, first for received and last for sent, with the margin
		// between it and the column.
		if (received) {
			columnParams.leftMargin = padding;
			row.addView(avatarView, avatarParams);
			row.addView(column, columnParams);
		} else {
			columnParams.rightMargin = padding;
			row.addView(column, columnParams);
			row.addView(avatarView, avatarParams);
		}
	}

	private static void setMaxWidth(ViewGroup bubble, int maxWidth) {
		for (int i = 0; i < bubble.getChildCount(); i++) {
			if (bubble.getChildAt(i) instanceof TextView) {
				((TextView) bubble.getChildAt(i)).setMaxWidth(maxWidth);
			}
		}
	}

	/**
	 * Adds the views of the message's content to the bubble
	 */
	protected abstract void onInflateView(FrameLayout bubble);

	/**
	 * Shows the message's content in the views of onInflateView
	 */
	protected abstract void onSetUpView();

	/**
	 * What a tap on the bubble does when the list's listener leaves it
	 */
	protected void onBubbleClick() {
	}

	public void setUpView(EMMessage message, int position, MessageListItemClickListener itemClickListener,
			String senderPhoto) {
		this.message = message;
		this.position = position;
		this.itemClickListener = itemClickListener;
		// Order matters: shared views first, then the subclass content, then listeners that read
		// the stored message.
		setUpBaseView(senderPhoto);
		onSetUpView();
		setClickListeners();
	}

	private void setUpBaseView(String senderPhoto) {
		// The first row has no previous message and always shows its time, as does a row whose
		// previous item is not an EMMessage.
		Object previous = position > 0 ? adapter.getItem(position - 1) : null;
		// E.g. a previous message at 10:00:00 and this one at 10:04:59 hides the time; at 10:05:00
		// or later it shows.
		if (!(previous instanceof EMMessage) || message.getMsgTime() - ((EMMessage) previous).getMsgTime() >= TIME_GAP) {
			timeStampView.setText(formatTime(message.getMsgTime()));
			timeStampView.setVisibility(VISIBLE);
		} else {
			timeStampView.setVisibility(GONE);
		}
		boolean received = message.direct == EMMessage.Direct.RECEIVE;
		// Received rows use the photo passed in; sent rows read the message's fromPhoto attribute,
		// which is empty when absent.
		String photo = received ? senderPhoto : message.getStringAttribute("fromPhoto", "");
		ActionBarHelper.displayImage(context, photo, avatarView, R.drawable.default_icon);
		String nick = message.getStringAttribute("fromName", "");
		nickView.setText(nick);
		// Shown only for received messages with a non-empty fromName while the list shows
		// nicknames.
		nickView.setVisibility(received && nick.length() > 0 && isShowUserNick() ? VISIBLE : GONE);
		if (!received) {
			// A sent message spins while created or sending and offers 重发 only after failing; any
			// other status hides both.
			progressBar.setVisibility(message.status == EMMessage.Status.INPROGRESS
					|| message.status == EMMessage.Status.CREATE ? VISIBLE : GONE);
			resendView.setVisibility(message.status == EMMessage.Status.FAIL ? VISIBLE : GONE);
		}
	}

	/**
	 * Whether the list around this row shows the senders' nicknames
	 */
	private boolean isShowUserNick() {
		ViewParent parent = getParent();
		// Inside the list, the row sits below a ListView and a SwipeRefreshLayout, so the walk
		// goes up until it meets the ChatMessageList.
		while (parent != null) {
			if (parent instanceof ChatMessageList) {
				return ((ChatMessageList) parent).isShowUserNick();
			}
			parent = parent.getParent();
		}
		// With no ChatMessageList above, e.g. before the row is attached, nicknames show for every
		// chat type except single chat.
		return message.getChatType() != EMMessage.ChatType.Chat;
	}

	private void setClickListeners() {
		bubbleLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The row's own onBubbleClick runs when there is no listener or the listener
				// returns false.
				if (itemClickListener == null || !itemClickListener.onBubbleClick(message)) {
					onBubbleClick();
				}
			}
		});
		bubbleLayout.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onBubbleLongClick(message);
				}
				// Returning true consumes the long press, so no click follows it.
				return true;
			}
		});
		avatarView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onUserAvatarClick(message.getFrom());
				}
			}
		});
		avatarView.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// A long press on the avatar is reported only for received messages; on sent
				// messages it is swallowed.
				if (itemClickListener != null && message.direct == EMMessage.Direct.RECEIVE) {
					itemClickListener.onUserAvatarLongClick(message.getFrom(), message.getStringAttribute("fromName", ""));
				}
				return true;
			}
		});
		resendView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onResendClick(message);
				}
			}
		});
	}

	/**
	 * HH:mm today, else MM-dd HH:mm, else yyyy-MM-dd HH:mm in an earlier year
	 */
	private static String formatTime(long time) {
		Calendar now = Calendar.getInstance();
		Calendar then = Calendar.getInstance();
		then.setTimeInMillis(time);
		String pattern;
		// The year is compared first, so the same day of the year in another year does not count
		// as today.
		if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
			pattern = "yyyy-MM-dd HH:mm";
		} else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
			pattern = "MM-dd HH:mm";
		} else {
			pattern = "HH:mm";
		}
		// Formats in the device's default time zone.
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
	}
}
