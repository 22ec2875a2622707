package com.calrero.freebird.widget.wheel;

/**
 * Listeners can hold back work between the started and finished calls.
 */
public interface OnWheelScrollListener {
	/**
	 * Callback method to be invoked before scrolling starts
	 * @param wheel the wheel view
	 */
	void onScrollingStarted(WheelView wheel);

	/**
	 * Callback method to be invoked after scrolling ends
	 * @param wheel the wheel view
	 */
	void onScrollingFinished(WheelView wheel);
}
