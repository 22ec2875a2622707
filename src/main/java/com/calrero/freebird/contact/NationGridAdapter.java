/*
 * Binds each grid cell of a nation choice page from a SelectBean. The cell shows the bean's title,
 * and its background is color_f0f0f0 when the bean is flagged as selected and white otherwise.
 * Colors come from the page's activity resources, so the page needs its activity while cells are
 * drawn.
 */
package com.calrero.freebird.contact;

import android.content.Context;

import com.calrero.freebird.R;
import com.calrero.freebird.modle.SelectBean;
import com.calrero.swift.adapter.CommonAdapter;
import com.calrero.swift.adapter.ViewHolder;

import java.util.List;

class NationGridAdapter extends CommonAdapter {
    final NationListFragment fragment;

    NationGridAdapter(NationListFragment fragment, Context context, int layoutResId, List data) {
        super(context, layoutResId, data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(ViewHolder helper, Object item) {
        bind(helper, (SelectBean) item);
    }

    protected void bind(ViewHolder helper, SelectBean bean) {
        helper.setText(R.id.select_title, bean.getTitle());
        // The bean's flag is the only state read here; NationItemClickListener flips it and then
        // notifies the adapter.
        if (bean.isSelect()) {
            helper.setBackgroundColor(R.id.grid_item, fragment.activity.getResources().getColor(R.color.color_f0f0f0));
            helper.setTextColor(R.id.select_title, fragment.activity.getResources().getColor(R.color.color_333333));
        } else {
            helper.setBackgroundColor(R.id.grid_item, fragment.activity.getResources().getColor(R.color.white));
            // The text color is the same in both branches; only the background tells the states
            // apart.
            helper.setTextColor(R.id.select_title, fragment.activity.getResources().getColor(R.color.color_333333));
        }
    }
}
