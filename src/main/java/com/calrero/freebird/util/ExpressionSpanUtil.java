/*
 * Builds a Spannable from the text. For each entry of ChatDefaultEmojiconDatas, in list order,
 * every occurrence of its text gets an EmojiconSpan with its icon. The search runs on a String
 * copy, which stays in step with the Spannable because spans never change the characters.
 */
package com.calrero.freebird.util;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;

import com.calrero.freebird.modle.ChatDefaultEmojiconDatas;
import com.calrero.freebird.modle.ChatEmojicon;
import com.calrero.freebird.widget.EmojiconSpan;

/**
 * Shows the expressions in a text as their pictures: each place where an expression's text
 * stands gets its picture at the size of the text.
 */
public class ExpressionSpanUtil {

	private static final Spannable.Factory SPANNABLE_FACTORY = Spannable.Factory.getInstance();

	private ExpressionSpanUtil() {
	}

	public static String codePointToString(int codePoint) {
		return new String(Character.toChars(codePoint));
	}

	/**
	 * The text with a picture over each expression in it
	 */
	public static Spannable replaceExpressions(Context context, CharSequence text) {
		// Null text becomes an empty Spannable instead of an error.
		Spannable spannable = SPANNABLE_FACTORY.newSpannable(text == null ? "" : text);
		String plain = spannable.toString();
		// The size is 20 sp in pixels, so it follows the user's font scale; a scaledDensity of 3.0
		// gives 60.
		int size = (int) (20 * context.getResources().getDisplayMetrics().scaledDensity);
		for (ChatEmojicon emojicon : ChatDefaultEmojiconDatas.getData()) {
			String emojiText = emojicon.getEmojiText();
			// An empty text must be skipped: indexOf("") matches at every position and end would
			// never move past index, so the loop would never finish.
			if (emojiText == null || emojiText.length() == 0 || emojicon.getIcon() == 0) {
				continue;
			}
			int index = plain.indexOf(emojiText);
			while (index >= 0) {
				int end = index + emojiText.length();
				// Where two expression texts overlap, the entry earlier in the data list keeps the
				// span.
				if (spannable.getSpans(index, end, EmojiconSpan.class).length == 0) {
					spannable.setSpan(new EmojiconSpan(context, emojicon.getIcon(), size), index, end,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				index = plain.indexOf(emojiText, end);
			}
		}
		return spannable;
	}

	public static Spannable getSpannable(Context context, String text) {
		return replaceExpressions(context, text);
	}
}
