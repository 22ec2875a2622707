/*
 * Renders the rows of an expandable organisation tree, where the parent TreeBaseAdapter supplies
 * each CompanyItem node plus its position and the inherited inflater. A node whose icon is -1 gets
 * a bare row showing only a divider, or none when it is the last row. Every other node shows its
 * tree icon and an organisation or company icon, and marks its last child as last. Every row shows
 * the name and member count and is indented by tree level.
 */
package com.calrero.freebird.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.widget.tree.CompanyItem;
import com.calrero.freebird.widget.tree.TreeBaseAdapter;
import com.calrero.freebird.util.DensityUtils;

import java.util.List;

public class TreeNodeListAdapter<T> extends TreeBaseAdapter<T> {
	
    private final Context context;

    /**
     * Expansion is switched on right after the parent constructor, which may throw
     * IllegalAccessException to the caller.
     */
    public TreeNodeListAdapter(ListView tree, Context context, List list) throws IllegalAccessException {
        super(tree, context, list, 1, true);
        this.setExpandable(true);
        this.context = context;
    }

    @Override
    public View getView(CompanyItem node, int position, View convertView, ViewGroup parent) {
    	TreeNodeViewHolder holder = null;
        if (convertView == null) {
        	convertView = inflater.inflate(R.layout.item_group_list, parent, false);
            holder = new TreeNodeViewHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.im_icon);
            holder.treeNodeIcon = (ImageView) convertView.findViewById(R.id.id_treenode_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.numberView = (TextView) convertView.findViewById(R.id.tv_number);
            holder.blankView = convertView.findViewById(R.id.kongbai);
            holder.lineView = convertView.findViewById(R.id.line);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_item);
            convertView.setTag(holder);
        } else {
        	holder = (TreeNodeViewHolder) convertView.getTag();
        }
      //按钮占位item
        if(node.getIcon() == -1){
        	holder.icon.setVisibility(View.GONE);
    		holder.treeNodeIcon.setVisibility(View.GONE);
    		holder.blankView.setVisibility(View.GONE);
        	if(node.isLast()){
        		holder.lineView.setVisibility(View.GONE);
        	}else{
        		holder.lineView.setVisibility(View.VISIBLE);
        	}
        }else{
			holder.treeNodeIcon.setVisibility(View.VISIBLE);
            holder.treeNodeIcon.setImageResource(node.getIcon());
            holder.icon.setVisibility(View.VISIBLE);
            
            // Only the first row gets the organisation icon and no blank spacer; deeper rows get
            // the company icon and an indenting spacer.
            if(position == 0){
            	holder.blankView.setVisibility(View.GONE);
                holder.icon.setImageResource(R.drawable.contact_org);
            }else{
            	holder.blankView.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(R.drawable.contact_comps);
            }
            if(node.isRoot() || node.isExpand()){
            	holder.lineView.setVisibility(View.VISIBLE);
            }else{
            	holder.lineView.setVisibility(View.GONE);
            }
            // Flags the last child as last so it hides its divider when drawn. This assumes a
            // non-empty child list: an empty one throws on get(-1).
            if(node.getChildren().get(node.getChildren().size()-1) != null && !((CompanyItem) node.getChildren().get(node.getChildren().size()-1)).isLast()){
            	((CompanyItem) node.getChildren().get(node.getChildren().size()-1)).setLast(true);
            }
        }
        // Each row shows its member count followed by "人". The left padding is level × 32 + 15 dp,
        // so level 0 gives 15 dp and level 2 gives 79 dp.
        holder.numberView.setVisibility(View.VISIBLE);
        holder.nameView.setText(node.getName());
        holder.numberView.setText(node.getMemberCount() + "人");
        holder.itemLayout.setPadding(DensityUtils.dipToPx(context, node.getLevel() * 32 + 15), 0, 0, 0);
        return convertView;
    }
}
