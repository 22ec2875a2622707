/*
 * Grid adapter that shows each SelectBean as a titled circle: blue with white text when selected,
 * white with black text otherwise. It reads colours through the activity field of the
 * SubmitUserInfoCallback it receives.
 */
package com.calrero.freebird.activity;

import android.content.Context;

import com.calrero.freebird.R;
import com.calrero.freebird.modle.SelectBean;
import com.calrero.swift.adapter.CommonAdapter;
import com.calrero.swift.adapter.ViewHolder;

import java.util.List;

/**
 * 功能描述:
 * 适配器
 */
class SelectItemAdapter extends CommonAdapter {

    final SubmitUserInfoCallback activity;

    SelectItemAdapter(SubmitUserInfoCallback activity, final Context context, final int resourceId, final List objects) {
        super(context, resourceId, objects);
        this.activity = activity;

    }

    @Override
    protected void convert(final ViewHolder viewHolder, final Object item) {
        // The item is cast without a check, so the list passed in must hold only SelectBean
        // objects; any other type throws ClassCastException.
        bindItem(viewHolder, (SelectBean) item);
    }

    protected void bindItem(ViewHolder viewHolder, SelectBean item) {

        viewHolder.setText(R.id.select_title, item.getTitle());
        // Both branches set background and text colour, because list row views are reused. Setting
        // only one state would leave a reused view with the previous item's look.
        if(item.isSelect()){
            viewHolder.setBackgroundResource(R.id.grid_item,R.drawable.shape_circle_blue);
            viewHolder.setTextColor(R.id.select_title,activity.activity.getResources().getColor(R.color.white));
        }else {
            viewHolder.setBackgroundResource(R.id.grid_item,R.drawable.shape_circle_white);
            viewHolder.setTextColor(R.id.select_title,activity.activity.getResources().getColor(R.color.black));
        }

    }



}
