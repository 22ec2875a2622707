/*
 * Reacts to a date choice on WQActivity. It stores the new begin and end dates in the presenter,
 * sets calendarMode, writes a readable label into dateText and reloads clients. Dates arrive as
 * yyyyMMdd strings.
 */
package com.calrero.freebird.activity;

import com.calrero.freebird.util.DateSelectCallback;
import com.calrero.freebird.util.DateUtil;
import com.calrero.swift.util.StringUtil;

class WQDateSelectListener implements DateSelectCallback {

    final WQActivity activity;

    WQDateSelectListener(WQActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(int times, String start, String end) {
        //时间没有改变,不需要重新请求
        if (StringUtil.isEqual(activity.presenter.getBeginDate(), start) && StringUtil.isEqual(activity.presenter.getEndDate(), end)) {
            return;
        }
        // The presenter's dates are set before loadClients at the end, so the reload uses the new
        // range.
        activity.presenter.setBeginDate(start);
        activity.presenter.setEndDate(end);
        // A null end means a single day (calendarMode 1); otherwise it is a range (calendarMode 2). For
        // example, 20240105 is shown as 2024/01/05.
        if (end == null) {
            activity.presenter.calendarMode = 1;
            // A single day that is today gets the today label instead of a formatted date.
            if (DateUtil.isToday(start)) {
                activity.dateText.setText("今天");
            } else {
                String formatStartTime = DateUtil.formatDate(start, "yyyyMMdd",
                        "yyyy/MM/dd");
                activity.dateText.setText(formatStartTime);
            }
        } else {
            activity.presenter.calendarMode = 2;
            String formatStartTime = DateUtil.formatDate(start, "yyyyMMdd",
                    "yyyy/MM/dd");
            String formatEndTime = DateUtil.formatDate(end,
                    "yyyyMMdd", "yyyy/MM/dd");
            // For example, a start of 20240101 and an end of 20240131 give "2024/01/01 -
            // 2024/01/31".
            activity.dateText.setText(formatStartTime + " - " + formatEndTime);
        }
        activity.presenter.loadClients();
    }
}
