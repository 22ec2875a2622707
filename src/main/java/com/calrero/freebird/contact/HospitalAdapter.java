/*
 * Binds each hospital row of a hospital list page. The hospital's name goes into the row's text.
 * The selected mark shows only when the hospital's code equals the code the owning page last
 * stored as selected. Rows are compared against that shared code again each time the page's
 * adapter is notified.
 */
package com.calrero.freebird.contact;

import android.content.Context;
import android.view.View;

import com.calrero.freebird.R;
import com.calrero.freebird.modle.Hospital;
import com.calrero.swift.adapter.CommonAdapter;
import com.calrero.swift.adapter.ViewHolder;

import java.util.List;

class HospitalAdapter extends CommonAdapter {
    final HospitalListFragment fragment;

    HospitalAdapter(HospitalListFragment fragment, Context context, int layoutResId, List data) {
        super(context, layoutResId, data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(ViewHolder helper, Object item) {
        bind(helper, (Hospital) item);
    }

    protected void bind(ViewHolder helper, Hospital poi) {
        helper.setText(R.id.tvMLIPoiName, poi.name);
        if (poi.code.equals(fragment.selectedCode)) {
            helper.getView(R.id.ivMLISelected).setVisibility(View.VISIBLE);

        } else {
            helper.getView(R.id.ivMLISelected).setVisibility(View.GONE);
        }
    }

}
