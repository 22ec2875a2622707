/*
 * Picks the row layout for option rows from the bean's selected flag. A selected bean gets view
 * type 1 and the selected layout; any other gets type 2 and the unselected layout. The type count
 * is 2.
 */
package com.calrero.freebird.contact;

import com.calrero.freebird.R;
import com.calrero.freebird.modle.SelectBean;
import com.calrero.swift.adapter.ViewTypeSelector;

class OptionViewTypeResolver implements ViewTypeSelector<SelectBean> {
    final OptionListFragment fragment;

    OptionViewTypeResolver(OptionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getItemViewType(int position, SelectBean item) {
        return item.isSelect() ? 1 : 2;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getLayoutId(int position, SelectBean item) {
        return item.isSelect() ? R.layout.menu_select_item : R.layout.menu_un_select_item;
    }
}
