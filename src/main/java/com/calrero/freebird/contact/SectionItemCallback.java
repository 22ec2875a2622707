/*
 * Handles a click in the department tree. It finds the first item in the page's items whose id
 * equals the clicked node's id, reports it with the page's option type to the SelectionListener,
 * and shows its name. It then moves the selected flag from the old index to that item and redraws
 * the tree. The match goes by id, not by the position passed in; when no item matches, nothing
 * changes.
 */
package com.calrero.freebird.contact;

import com.calrero.freebird.widget.tree.CompanyItem;
import com.calrero.freebird.widget.tree.CompanyItemClickListener;
import com.calrero.freebird.widget.tree.ItemSelectCallback;

class SectionItemCallback implements CompanyItemClickListener {
    final SectionListFragment fragment;

    SectionItemCallback(SectionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClicked(CompanyItem companyItem, int position) {
        // 树选择
        for (int i = 0, length = fragment.items.size(); i < length; i++) {
            ItemSelectCallback item = fragment.items.get(i);
            if (item.getId() != companyItem.getId()) {
                continue;
            }
            fragment.listener.onItemSelectedWithCallback(fragment.optionType, item);
            fragment.valueView.setText(item.getName());
            // 更新状态
            if (fragment.selectedIndex != -1) {
                (fragment.items.get(fragment.selectedIndex)).setSelected(false); // 不选择
            }
            (fragment.items.get(i)).setSelected(true);
            // Keeps selectedIndex in step with the flags, so the next click clears this item.
            fragment.selectedIndex = i;
            fragment.treeAdapter.notifyDataSetChanged();
            break;
        }
    }
}
