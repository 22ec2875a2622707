/*
 * Node of the tree built by TreeBaseAdapter, holding the id and parent id from its bean plus links
 * to its parent and children. Level and visibility are not stored but worked out by walking up the
 * parent chain. Collapsing cascades down through the children, so a node is shown exactly when
 * every ancestor is expanded.
 */
package com.calrero.freebird.widget.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of a tree list: a company or department built from an annotated bean.
 */
public class CompanyItem {

	private int id;
	private int parentId;
	private String name;
	private String memberCount;
	private boolean expand;
	/** 展开/收起图标, -1 for a node without children */
	private int icon = -1;
	private boolean last;
	private CompanyItem parent;
	/**
	 * Filled by the adapter while linking nodes. getChildren returns this live list, so callers
	 * change the node by editing it.
	 */
	private final List<CompanyItem> children = new ArrayList<CompanyItem>();
	/** the bean the node was built from */
	private final Object bean;

	public CompanyItem(int id, int parentId, String name, String memberCount, Object bean) {
		this.id = id;
		this.parentId = parentId;
		this.name = name;
		this.memberCount = memberCount;
		this.bean = bean;
	}

	public int getId() {
		return id;
	}

	public int getParentId() {
		return parentId;
	}

	public String getName() {
		return name;
	}

	public Object getBean() {
		return bean;
	}

	public String getMemberCount() {
		return memberCount;
	}

	public int getIcon() {
		return icon;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public boolean isLast() {
		return last;
	}

	public void setLast(boolean last) {
		this.last = last;
	}

	public CompanyItem getParent() {
		return parent;
	}

	public void setParent(CompanyItem parent) {
		this.parent = parent;
	}

	public List<CompanyItem> getChildren() {
		return children;
	}

	public boolean isRoot() {
		return parent == null;
	}

	public boolean isLeaf() {
		return children.isEmpty();
	}

	/**
	 * 0 for a root, one more per ancestor.
	 */
	public int getLevel() {
		// Recurses through the parents; for example a node under a department under a root company
		// is at level 2.
		return parent == null ? 0 : parent.getLevel() + 1;
	}

	public boolean isExpand() {
		return expand;
	}

	/**
	 * Collapsing a node also collapses everything below it.
	 */
	public void setExpand(boolean expand) {
		// Expanding changes only this node, so children keep their own state and reappear as they
		// were left; collapsing clears the whole subtree.
		this.expand = expand;
		if (!expand) {
			for (CompanyItem child : children) {
				child.setExpand(false);
			}
		}
	}

	/**
	 * Shown when it is a root or every ancestor is expanded.
	 */
	public boolean isVisible() {
		return parent == null || (parent.isExpand() && parent.isVisible());
	}
}
