/*
 * Supplies the row view for each visible node of TreeBaseAdapter. It inflates the group list
 * layout, hides the parts a picker does not use, and binds the icon, name, check and indentation
 * from the node and its bean.
 */
package com.calrero.freebird.widget.tree;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.util.DensityUtils;

import java.util.List;

/**
 * Tree of choices: each row shows the open/close icon, the name indented by its level, and a check
 * on the selected ItemSelectCallback.
 */
public class TreeAdapter<T> extends TreeBaseAdapter<T> {

	private final Context context;

	public TreeAdapter(ListView tree, Context context, List<T> datas, int defaultExpandLevel)
			throws IllegalAccessException {
		super(tree, context, datas, defaultExpandLevel);
		this.context = context;
	}

	@Override
	public View getView(CompanyItem node, int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_group_list, parent, false);
			// Hidden once at inflation; recycled rows keep that state.
			convertView.findViewById(R.id.im_icon).setVisibility(View.GONE);
			convertView.findViewById(R.id.tv_number).setVisibility(View.GONE);
		}
		ImageView treeNodeIcon = (ImageView) convertView.findViewById(R.id.id_treenode_icon);
		if (node.getIcon() == -1) {
			// INVISIBLE rather than GONE keeps the icon's space, so leaf names line up with their
			// siblings.
			treeNodeIcon.setVisibility(View.INVISIBLE);
		} else {
			treeNodeIcon.setVisibility(View.VISIBLE);
			treeNodeIcon.setImageResource(node.getIcon());
		}
		((TextView) convertView.findViewById(R.id.tv_name)).setText(node.getName());
		// Beans of any other type always show unchecked.
		boolean selected = node.getBean() instanceof ItemSelectCallback
				&& ((ItemSelectCallback) node.getBean()).isSelected();
		((ImageView) convertView.findViewById(R.id.ck_choose)).setImageResource(
				selected ? R.drawable.icon_checked : R.drawable.icon_unchecked);
		// Indents 32dp per level after a 15dp base: level 0 gets 15dp, level 2 gets 79dp.
		convertView.findViewById(R.id.rl_item).setPadding(
				DensityUtils.dipToPx(context, node.getLevel() * 32 + 15), 0, 0, 0);
		return convertView;
	}
}
