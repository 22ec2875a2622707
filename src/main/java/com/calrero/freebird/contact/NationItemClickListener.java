/*
 * On a grid tap, reports the bean to the page's SelectionListener and shows its title. It then
 * moves the selected flag from the old index to the tapped one and redraws the grid. Only the bean
 * at the old index is cleared, so just one bean stays flagged only if at most one was flagged when
 * the items came in.
 */
package com.calrero.freebird.contact;

import android.view.View;
import android.widget.AdapterView;

import com.calrero.freebird.modle.SelectBean;

class NationItemClickListener implements AdapterView.OnItemClickListener {
    final NationListFragment fragment;

    NationItemClickListener(NationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.listener.onBeanSelected(fragment.items.get(position));
        fragment.titleView.setText(fragment.items.get(position).getTitle());
        // 更新状态
        if (fragment.selectedIndex != -1) {
            (fragment.items.get(fragment.selectedIndex)).setSelect(false); // 不选择
        }
        (fragment.items.get(position)).setSelect(true);
        fragment.selectedIndex = position;
        fragment.adapter.notifyDataSetChanged();
    }
}
