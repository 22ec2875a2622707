/*
 * Builds all its views in the constructor but wires behaviour only in init, which must be called
 * once before the bar reacts; until then no button has a listener and 发送 never appears. The bottom
 * FrameLayout stacks the expression grid and the extend menu. togglePanel, hideExtendMenuContainer
 * and the focus listener keep at most one of them visible. Text leaves through the
 * ChatInputMenuListener; without one, sending, big expressions and hold-to-talk do nothing. The
 * view is registered with the event bus while it is attached to a window.
 */
package com.calrero.freebird.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.adapter.EmojiconGridAdapter;
import com.calrero.freebird.event.AtContactEvent;
import com.calrero.freebird.modle.ChatDefaultEmojiconDatas;
import com.calrero.freebird.modle.ChatEmojicon;
import com.calrero.freebird.util.ExpressionSpanUtil;
import com.calrero.swift.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The chat's input bar: a voice/keyboard switch, the text field (or, in voice mode, the hold-to-talk
 * button), the expression switch, and 发送 once there is text, else + for the extend menu
 * (picture, camera, location). Below it opens either the expression panel or the extend menu.
 * Names picked for an @ (AtContactEvent) are put into the text at the cursor.
 */
public class ChatInputMenu extends LinearLayout {

	/**
	 * What the input bar hands on to the chat screen
	 */
	public interface ChatInputMenuListener {
		void onSendMessage(String content);

		/**
		 * Touches of the hold-to-talk button; true when consumed
		 */
		boolean onPressToSpeakBtnTouch(View v, MotionEvent event);

		void onBigExpressionClicked(ChatEmojicon emojicon);
	}

	/** The emoji text of the expression panel's delete key */
	private static final String DELETE_KEY = "em_delete_delete_expression";

	private final float density;
	private final EditText editText;
	private final TextView voiceButton;
	private final TextView speakButton;
	private final TextView faceButton;
	private final TextView moreButton;
	private final TextView sendButton;
	private final FrameLayout extendMenuContainer;
	private final GridView emojiconGrid;
	private final ChatExtendMenu chatExtendMenu;
	private ChatInputMenuListener listener;
	private boolean inited;

	public ChatInputMenu(Context context) {
		this(context, null);
	}

	public ChatInputMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		density = getResources().getDisplayMetrics().density;
		int padding = (int) (6 * density);

		LinearLayout bar = new LinearLayout(context);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		bar.setBackgroundColor(0xFFF7F7F7);
		bar.setPadding(padding, padding, padding, padding);
		voiceButton = createButton("语音");
		editText = new EditText(context);
		editText.setMaxLines(4);
		editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		speakButton = createButton("按住 说话");
		speakButton.setGravity(Gravity.CENTER);
		speakButton.setBackgroundColor(0xFFFFFFFF);
		// Voice mode hides the text field and shows this button in the same weighted slot.
		speakButton.setVisibility(GONE);
		faceButton = createButton("表情");
		moreButton = createButton("+");
		sendButton = createButton("发送");
		sendButton.setTextColor(0xFFFFFFFF);
		sendButton.setBackgroundColor(0xFF2CA6E0);
		// Hidden until the field has text; + takes its place while the field is empty.
		sendButton.setVisibility(GONE);
		// Fixed ids let other code find these views with findViewById.
		voiceButton.setId(R.id.btn_set_mode_voice);
		editText.setId(R.id.et_sendmessage);
		speakButton.setId(R.id.btn_press_to_speak);
		faceButton.setId(R.id.btn_face);
		moreButton.setId(R.id.btn_more);
		sendButton.setId(R.id.btn_send);
		bar.addView(voiceButton);
		bar.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		bar.addView(speakButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		bar.addView(faceButton);
		bar.addView(moreButton);
		bar.addView(sendButton);
		addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		extendMenuContainer = new FrameLayout(context);
		extendMenuContainer.setBackgroundColor(0xFFEEEEEE);
		extendMenuContainer.setVisibility(GONE);
		emojiconGrid = new GridView(context);
		emojiconGrid.setId(R.id.emojicon_grid);
		emojiconGrid.setNumColumns(7);
		emojiconGrid.setVisibility(GONE);
		// Fixed 200dp height, e.g. 600 px at density 3, while the extend menu sizes to its items.
		extendMenuContainer.addView(emojiconGrid, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (200 * density)));
		chatExtendMenu = new ChatExtendMenu(context);
		chatExtendMenu.setVisibility(GONE);
		extendMenuContainer.addView(chatExtendMenu, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(extendMenuContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	private TextView createButton(String text) {
		TextView button = new TextView(getContext());
		button.setText(text);
		button.setTextColor(0xFF666666);
		button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		int padding = (int) (8 * density);
		button.setPadding(padding, padding, padding, padding);
		return button;
	}

	/**
	 * Builds the expression panel and the extend menu, whose taps go to extendMenuListener
	 */
	public void init(ChatExtendMenu.EaseChatExtendMenuItemClickListener extendMenuListener) {
		// Guards against a second call, which would add the three items and the text watcher
		// again.
		if (inited) {
			return;
		}
		inited = true;
		// The ids 1, 2 and 3 are what extendMenuListener receives for 照片, 拍照 and 位置.
		chatExtendMenu.registerMenuItem("照片", 1, extendMenuListener);
		chatExtendMenu.registerMenuItem("拍照", 2, extendMenuListener);
		chatExtendMenu.registerMenuItem("位置", 3, extendMenuListener);

		// Copied into an ArrayList because a list from Arrays.asList has a fixed size, and add
		// would throw.
		List<ChatEmojicon> emojicons = new ArrayList<ChatEmojicon>(Arrays.asList(ChatDefaultEmojiconDatas.getData()));
		emojicons.add(new ChatEmojicon(0, DELETE_KEY));
		final EmojiconGridAdapter emojiconAdapter = new EmojiconGridAdapter(getContext(), emojicons, ChatEmojicon.Type.NORMAL);
		emojiconGrid.setAdapter(emojiconAdapter);
		emojiconGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onEmojiconClicked(emojiconAdapter.getEmojicon(position));
			}
		});

		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Typing the first character shows 发送 and hides +; deleting the last one reverses
				// this.
				boolean hasText = s.length() > 0;
				sendButton.setVisibility(hasText ? VISIBLE : GONE);
				moreButton.setVisibility(hasText ? GONE : VISIBLE);
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		editText.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Focusing the field closes the panel, so the panel and the keyboard are not both
				// open.
				if (hasFocus) {
					hideExtendMenuContainer();
				}
			}
		});
		sendButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String content = editText.getText().toString();
				// Only the check trims, so " hi " is sent as typed. A blank text stays in the
				// field and nothing is sent. The field is cleared before the listener runs.
				if (listener != null && content.trim().length() > 0) {
					editText.setText("");
					listener.onSendMessage(content);
				}
			}
		});
		voiceButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The mode is read from the talk button's visibility, so no separate flag can fall
				// out of step with the screen.
				boolean toVoice = speakButton.getVisibility() != VISIBLE;
				hideExtendMenuContainer();
				speakButton.setVisibility(toVoice ? VISIBLE : GONE);
				editText.setVisibility(toVoice ? GONE : VISIBLE);
				voiceButton.setText(toVoice ? "键盘" : "语音");
				if (toVoice) {
					hideKeyboard();
				} else {
					editText.requestFocus();
				}
			}
		});
		speakButton.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Without a listener the touch is not consumed.
				return listener != null && listener.onPressToSpeakBtnTouch(v, event);
			}
		});
		faceButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opening or closing expressions always returns to text mode, since the grid
				// inserts into the field.
				togglePanel(emojiconGrid);
				speakButton.setVisibility(GONE);
				editText.setVisibility(VISIBLE);
				voiceButton.setText("语音");
			}
		});
		moreButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				togglePanel(chatExtendMenu);
			}
		});
	}

	public void setChatInputMenuListener(ChatInputMenuListener listener) {
		this.listener = listener;
	}

	public EditText getEditText() {
		return editText;
	}

	private void onEmojiconClicked(ChatEmojicon emojicon) {
		if (DELETE_KEY.equals(emojicon.getEmojiText())) {
			editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
			editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
		} else if (emojicon.getEmojiText() != null) {
			// Goes to the listener only when the emojicon has an icon, a listener is set and an
			// icon path marks it as big; anything else is typed as text.
			if (emojicon.getIcon() != 0 && listener != null && isBig(emojicon)) {
				listener.onBigExpressionClicked(emojicon);
			} else {
				insertAtCursor(emojicon.getEmojiText());
			}
		}
	}

	private static boolean isBig(ChatEmojicon emojicon) {
		return emojicon.getIconPath() != null;
	}

	private void insertAtCursor(String text) {
		// getSelectionStart and getSelectionEnd give -1 when there is no cursor; clamping to 0
		// then inserts at the start.
		int start = Math.max(editText.getSelectionStart(), 0);
		int end = Math.max(editText.getSelectionEnd(), 0);
		// Replaces the selection in whichever direction it was dragged; with no selection, start
		// equals end and the text is just inserted.
		editText.getText().replace(Math.min(start, end), Math.max(start, end), text);
		// The whole text is rebuilt as a spannable so that expression codes show as images;
		// setText resets the cursor.
		editText.setText(ExpressionSpanUtil.getSpannable(getContext(), editText.getText().toString()), TextView.BufferType.SPANNABLE);
		// E.g. "ab" with the cursor at 1 plus "[x]" gives "a[x]b", with the cursor at 1 + 3 = 4.
		editText.setSelection(Math.min(start, end) + text.length());
	}

	private void togglePanel(View panel) {
		// A second tap on the open panel's button closes it; a tap on the other button swaps
		// panels without closing the container.
		if (extendMenuContainer.getVisibility() == VISIBLE && panel.getVisibility() == VISIBLE) {
			hideExtendMenuContainer();
			return;
		}
		hideKeyboard();
		extendMenuContainer.setVisibility(VISIBLE);
		emojiconGrid.setVisibility(panel == emojiconGrid ? VISIBLE : GONE);
		chatExtendMenu.setVisibility(panel == chatExtendMenu ? VISIBLE : GONE);
	}

	public void hideExtendMenuContainer() {
		extendMenuContainer.setVisibility(GONE);
		emojiconGrid.setVisibility(GONE);
		chatExtendMenu.setVisibility(GONE);
	}

	/**
	 * Closes an open panel; true when none was open, so back goes on
	 */
	public boolean onBackPressed() {
		if (extendMenuContainer.getVisibility() == VISIBLE) {
			hideExtendMenuContainer();
			return false;
		}
		return true;
	}

	private void hideKeyboard() {
		InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	/**
	 * A name picked for an @ goes in at the cursor
	 */
	public void onEventMainThread(AtContactEvent event) {
		if (event.getValue() != null) {
			// Switches to text mode first so the inserted name is visible, and a space follows it:
			// "Tom" goes in as "Tom ".
			editText.setVisibility(VISIBLE);
			speakButton.setVisibility(GONE);
			insertAtCursor(event.getValue() + " ");
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Attaching can happen more than once, so registration is skipped when already done.
		if (!EventBus.getInstance().isRegistered(this)) {
			EventBus.getInstance().register(this);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Unregistered on detach, so events stop reaching a view that has left the window.
		EventBus.getInstance().unregister(this);
		super.onDetachedFromWindow();
	}
}
