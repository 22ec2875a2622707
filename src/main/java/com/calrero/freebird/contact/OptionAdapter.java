/*
 * Binds the rows of an OptionListFragment, showing each bean's title. The row layout is chosen per
 * item by the selector passed in, so selected and unselected beans can use different layouts while
 * binding stays the same.
 */
package com.calrero.freebird.contact;

import android.content.Context;

import com.calrero.freebird.R;
import com.calrero.freebird.modle.SelectBean;
import com.calrero.swift.adapter.CommonAdapter;
import com.calrero.swift.adapter.ViewHolder;
import com.calrero.swift.adapter.ViewTypeSelector;

import java.util.ArrayList;

class OptionAdapter extends CommonAdapter {
    final OptionListFragment fragment;

    /**
     * No single layout id is given; the selector returns one for each item.
     */
    OptionAdapter(OptionListFragment fragment, Context context, ArrayList data, ViewTypeSelector selector) {
        super(context, data, selector);
        this.fragment = fragment;
    }


    @Override
    protected void convert(ViewHolder helper, Object item) {
        bind(helper, (SelectBean)item);
    }

    protected void bind(ViewHolder helper, SelectBean bean) {
        helper.setText(R.id.select_title, bean.getTitle());
    }
}
