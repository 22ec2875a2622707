/*
 * Draws an emoji from a drawable resource as a square of the given size. It loads the drawable on
 * first use and reuses it afterwards; if loading throws, the field stays null and the next call
 * tries again.
 */
package com.calrero.freebird.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

public class EmojiconSpan extends DynamicDrawableSpan {
	private final int mResourceId;
	private final Context mContext;
	private final int mSize;
	private Drawable mDrawable;

	public EmojiconSpan(Context context, int resourceId, int size) {
		mContext = context;
		mResourceId = resourceId;
		mSize = size;
	}

	@Override
	public Drawable getDrawable() {
		if (mDrawable == null) {
			try {
				mDrawable = mContext.getResources().getDrawable(mResourceId);
				mDrawable.setBounds(0, 0, mSize, mSize);
			} catch (Exception e) {
				// swallow, so no emoji is displayed, the app won't crash
			}
		}
		return mDrawable;
	}

}
