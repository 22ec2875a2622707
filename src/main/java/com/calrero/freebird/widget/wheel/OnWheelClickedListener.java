package com.calrero.freebird.widget.wheel;

/**
 * Wheel clicked listener interface. <br>
 * The onItemClicked() method is called whenever a wheel item is clicked <i>(regardless if it is
 * selected or not)</i>.
 * 
 */
public interface OnWheelClickedListener {
	/**
	 * Callback method to be invoked when the wheel item is clicked.
	 * 
	 * @param wheel
	 *            the wheel view
	 * @param itemIndex
	 *            the index of clicked item
	 */
	void onItemClicked(WheelView wheel, int itemIndex);
}
