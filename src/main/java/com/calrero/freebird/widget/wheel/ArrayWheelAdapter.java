package com.calrero.freebird.widget.wheel;

import android.content.Context;

/**
 * The simple Array wheel adapter
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
	// items
	private final T items[];

	/**
	 * Constructor
	 * 
	 * @param context
	 *            the current context
	 * @param items
	 *            the items
	 */
	public ArrayWheelAdapter(Context context, T items[]) {
		super(context);
		this.items = items;
	}

	@Override
	public CharSequence getItemText(int index) {
		CharSequence ret = null;
		// An out-of-range index gives null; CharSequence items keep their styling, others go
		// through toString, so items must be non-null.
		if (index >= 0 && index < items.length) {
			T item = items[index];
			if (item instanceof CharSequence) {
				ret = (CharSequence) item;
			} else {
				ret = item.toString();
			}
		}
		return ret;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}
}
