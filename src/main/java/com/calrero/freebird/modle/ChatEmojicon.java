/*
 * A plain value object with getters only. The two-argument constructor sets icon and emojiText,
 * while the no-argument constructor leaves every field at 0 or null, which is the blank panel
 * cell.
 */
package com.calrero.freebird.modle;

/**
 * One expression of the chat's expression panel: its picture and the text it stands for in a
 * message. An empty one is a blank cell of the panel.
 */
public class ChatEmojicon {

	/**
	 * Tells an expression placed inside the text apart from a big one sent alone.
	 */
	public enum Type {
		/** a small expression that goes into the text */
		NORMAL,
		/** a big expression sent on its own */
		BIG_EXPRESSION
	}

	private int icon;
	private String emojiText;
	private String name;
	private String iconPath;

	public ChatEmojicon() {
	}

	public ChatEmojicon(int icon, String emojiText) {
		this.icon = icon;
		this.emojiText = emojiText;
	}

	public int getIcon() {
		return icon;
	}

	public String getEmojiText() {
		return emojiText;
	}

	public String getName() {
		return name;
	}

	public String getIconPath() {
		return iconPath;
	}
}
