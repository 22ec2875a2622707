/*
 * The constructor reads every bean into a CompanyItem by reflection, links each node to its parent
 * by id, and lays the nodes out depth-first from the roots in allNodes. It then sets the starting
 * expansion and installs an item click listener on the given ListView. visibleNodes holds the
 * nodes whose ancestors are all expanded and backs the adapter's count, items and rows.
 * refreshVisibleNodes rebuilds that list and the icons after each toggle. Subclasses only draw the
 * row for a node.
 */
package com.calrero.freebird.widget.tree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.calrero.freebird.R;
import com.calrero.freebird.tree.annotation.Count;
import com.calrero.freebird.tree.annotation.Name;
import com.calrero.freebird.tree.annotation.ParentId;
import com.calrero.freebird.tree.annotation.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows beans as a tree in a ListView. The fields marked PrimaryKey, ParentId, Name and Count give
 * each bean's node; a bean whose parent id matches no bean is a root. A click opens or closes the
 * node (when expandable) and is passed to the item click listener.
 */
public abstract class TreeBaseAdapter<T> extends BaseAdapter {

	/**
	 * Protected so subclasses can inflate their rows with it.
	 */
	protected LayoutInflater inflater;
	/** all nodes, each followed by its descendants */
	private final List<CompanyItem> allNodes = new ArrayList<CompanyItem>();
	/**
	 * The rows the list shows, in allNodes order; positions passed in by the ListView index into
	 * this list.
	 */
	private final List<CompanyItem> visibleNodes = new ArrayList<CompanyItem>();
	private boolean expandable;
	private CompanyItemClickListener itemClickListener;

	public TreeBaseAdapter(ListView tree, Context context, List<T> datas, int defaultExpandLevel)
			throws IllegalAccessException {
		this(tree, context, datas, defaultExpandLevel, true);
	}

	/**
	 * @param defaultExpandLevel nodes above this level start expanded
	 */
	public TreeBaseAdapter(ListView tree, Context context, List<T> datas, int defaultExpandLevel,
			boolean expandable) throws IllegalAccessException {
		inflater = LayoutInflater.from(context);
		this.expandable = expandable;
		List<CompanyItem> nodes = new ArrayList<CompanyItem>();
		// A later bean with an id already seen replaces the earlier one here, so children attach
		// to the last of them.
		Map<Integer, CompanyItem> byId = new HashMap<Integer, CompanyItem>();
		for (T bean : datas) {
			CompanyItem node = toNode(bean);
			nodes.add(node);
			byId.put(node.getId(), node);
		}
		for (CompanyItem node : nodes) {
			CompanyItem parent = byId.get(node.getParentId());
			// A node whose parent id is unknown or equal to its own id stays a root. Nodes that
			// point at each other in a loop are never roots, so they are not reached and never
			// shown.
			if (parent != null && parent != node) {
				node.setParent(parent);
				parent.getChildren().add(node);
			}
		}
		// Walks the roots in input order and each subtree depth-first, so every node is followed
		// by its descendants.
		for (CompanyItem node : nodes) {
			if (node.isRoot()) {
				addWithDescendants(node);
			}
		}
		for (CompanyItem node : allNodes) {
			// Parents come before children in allNodes, and each child then sets the value for its
			// own level. Example: 1 expands only the roots, so their direct children show; 0 shows
			// the roots alone.
			node.setExpand(node.getLevel() < defaultExpandLevel);
		}
		refreshVisibleNodes();
		tree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				CompanyItem node = visibleNodes.get(position);
				// Leaves never toggle. With expandable off, nodes keep their state, but the click
				// is still reported.
				if (TreeBaseAdapter.this.expandable && !node.isLeaf()) {
					node.setExpand(!node.isExpand());
					// The visible list is rebuilt before notifying, so the ListView reads the new
					// count.
					refreshVisibleNodes();
					notifyDataSetChanged();
				}
				if (itemClickListener != null) {
					itemClickListener.onItemClicked(node, position);
				}
			}
		});
	}

	private CompanyItem toNode(T bean) throws IllegalAccessException {
		int id = 0;
		int parentId = 0;
		String name = null;
		String count = null;
		// Only fields declared on the bean's own class are read, not inherited ones, and
		// setAccessible lets private fields be read. A missing field leaves the id or parent id at
		// 0 and the name or count null. A field with several of these annotations counts only for
		// the first that matches.
		for (Field field : bean.getClass().getDeclaredFields()) {
			field.setAccessible(true);
			if (field.isAnnotationPresent(PrimaryKey.class)) {
				// The value must be a non-null Number; a long is narrowed to int.
				id = ((Number) field.get(bean)).intValue();
			} else if (field.isAnnotationPresent(ParentId.class)) {
				parentId = ((Number) field.get(bean)).intValue();
			} else if (field.isAnnotationPresent(Name.class)) {
				name = (String) field.get(bean);
			} else if (field.isAnnotationPresent(Count.class)) {
				Object value = field.get(bean);
				count = value == null ? null : value.toString();
			}
		}
		return new CompanyItem(id, parentId, name, count, bean);
	}

	private void addWithDescendants(CompanyItem node) {
		allNodes.add(node);
		for (CompanyItem child : node.getChildren()) {
			addWithDescendants(child);
		}
	}

	private void refreshVisibleNodes() {
		visibleNodes.clear();
		for (CompanyItem node : allNodes) {
			// Icons are refreshed for every node, visible or not, so a node shows the right state
			// when it appears; -1 marks a leaf.
			if (node.isLeaf()) {
				node.setIcon(-1);
			} else {
				node.setIcon(node.isExpand() ? R.drawable.tree_ex : R.drawable.tree_ec);
			}
			if (node.isVisible()) {
				visibleNodes.add(node);
			}
		}
	}

	public void setExpandable(boolean expandable) {
		this.expandable = expandable;
	}

	public void setItemClickListener(CompanyItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	@Override
	public int getCount() {
		return visibleNodes.size();
	}

	@Override
	public Object getItem(int position) {
		return visibleNodes.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions serve as ids, so ids change as nodes open and close.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getView(visibleNodes.get(position), position, convertView, parent);
	}

	public abstract View getView(CompanyItem node, int position, View convertView, ViewGroup parent);
}
