/*
 * Callback used by TreeBaseAdapter; it gets the clicked node and its row in the visible list.
 */
package com.calrero.freebird.widget.tree;

/**
 * A click on a node of a tree list.
 */
public interface CompanyItemClickListener {

	public void onItemClicked(CompanyItem item, int position);
}
