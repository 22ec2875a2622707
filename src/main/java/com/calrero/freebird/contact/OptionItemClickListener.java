/*
 * On a list tap, reports the fragment's option type together with the tapped bean, so one
 * SelectionListener can tell the pages apart. It then shows the bean's title in the value view and
 * moves the selected flag from the old index to the tapped one. Last, it notifies the adapter, so
 * each row's layout is picked again from the new flags.
 */
package com.calrero.freebird.contact;

import android.view.View;
import android.widget.AdapterView;

import com.calrero.freebird.modle.SelectBean;

class OptionItemClickListener implements AdapterView.OnItemClickListener {
    final OptionListFragment fragment;

    OptionItemClickListener(OptionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.listener.onItemSelected(fragment.optionType, fragment.items.get(position));
        fragment.valueView.setText(fragment.items.get(position).getTitle());
        // 更新状态
        if (fragment.selectedIndex != -1) {
            (fragment.items.get(fragment.selectedIndex)).setSelect(false); // 不选择
        }
        (fragment.items.get(position)).setSelect(true);
        fragment.selectedIndex = position;
        fragment.adapter.notifyDataSetChanged();
    }

}
