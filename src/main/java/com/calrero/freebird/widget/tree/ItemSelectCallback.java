/*
 * Bean whose annotated fields TreeBaseAdapter reads by reflection to build tree nodes. TreeAdapter
 * reads the unannotated selected flag through the node's bean to draw the check.
 */
package com.calrero.freebird.widget.tree;

import com.calrero.freebird.tree.annotation.Name;
import com.calrero.freebird.tree.annotation.ParentId;
import com.calrero.freebird.tree.annotation.PrimaryKey;

/**
 * A choice in a tree picker (a department), with its selection state.
 */
public class ItemSelectCallback {

	/**
	 * The adapter reads this as a Number and narrows it to int, so ids must fit in an int.
	 */
	@PrimaryKey
	private long id;
	@ParentId
	private long parentId;
	@Name
	private String name;
	private boolean selected;

	public ItemSelectCallback(long id, long parentId, String name) {
		this.id = id;
		this.parentId = parentId;
		this.name = name;
	}

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
