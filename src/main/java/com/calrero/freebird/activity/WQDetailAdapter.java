/*
 * List adapter for WQDetialActivity's outing records. Each row gets the outing's date with a
 * weekday name, its time, its category and the customer company name. The outing date arrives as a
 * yyyyMMddHHmmss string and is formatted twice, once for the date and once for the time.
 */
package com.calrero.freebird.activity;

import android.content.Context;

import com.calrero.freebird.R;
import com.calrero.freebird.request.result.WQDetialResult.DetailItem;
import com.calrero.freebird.util.DateUtil;
import com.calrero.swift.adapter.CommonAdapter;
import com.calrero.swift.adapter.ViewHolder;
import com.calrero.swift.util.StringUtil;

import java.util.List;

class WQDetailAdapter extends CommonAdapter {

    final WQDetialActivity activity;

    WQDetailAdapter(WQDetialActivity activity, Context context, int itemLayoutId, List dataList) {
        super(context, itemLayoutId, dataList);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder viewHolder, Object item) {
        // The cast has no check, so the data list must hold only DetailItem objects.
        bindItem(viewHolder, (DetailItem) item);

    }

    protected void bindItem(ViewHolder viewHolder, DetailItem item) {

        // For example, 20240105143000 shows as 2024年01月05日 followed by the name from
        // getWeekdayName, and the time line shows 14:30.
        viewHolder.setText(R.id.tv_date, DateUtil.formatDate(item.getOuttingDate(), "yyyyMMddHHmmss", "yyyy年MM月dd日") + " " + activity.getWeekdayName(item.getOuttingWeek()));
        viewHolder.setText(R.id.tv_time, DateUtil.formatDate(item.getOuttingDate(), "yyyyMMddHHmmss", "HH:mm"));
        viewHolder.setText(R.id.tv_title, item.getOuttingCategory());
        // An empty company name is shown as "--" so the row never appears blank.
        viewHolder.setText(R.id.tv_content, StringUtil.isEmpty(item.getCustomCompName()) ? "--" : item.getCustomCompName());
    }
}
