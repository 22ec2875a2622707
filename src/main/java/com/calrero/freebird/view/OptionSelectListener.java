/*
 * position is an index into the array passed to setOptions.
 */
package com.calrero.freebird.view;

/**
 * Told which option of an OptionPickerPopup was tapped.
 */
public interface OptionSelectListener {

	void onOptionSelected(int position);
}
