/*
 * Callback interface that receives a single int when a view changes.
 */
package com.calrero.freebird.widget.inter;

public interface OnViewChangeListener {
	 public abstract void OnViewChange(int view);
}
