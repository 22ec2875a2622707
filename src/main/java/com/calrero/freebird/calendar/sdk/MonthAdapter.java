/*
 * Feeds the calendar's months to a list, one MonthView row per MonthDescriptor, bound to that
 * month's cells, the current selection and the view's display flags. All data is read from the
 * owning CalendarPickerView when a row is drawn, so the adapter keeps no copy of its own.
 */
package com.calrero.freebird.calendar.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

class MonthAdapter extends BaseAdapter {
    final CalendarPickerView view;

    private final LayoutInflater inflater;

    MonthAdapter(CalendarPickerView view) {
        this.view = view;
        inflater = LayoutInflater.from(view.getContext());
    }

    @Override
    public boolean isEnabled(int position) {
        // Rows report as disabled, so the list never treats a row as tappable; day clicks reach
        // the view through the cellClickHandler given to each MonthView.
        return false;
    }

    @Override
    public int getCount() {
        return view.months.size();
    }

    @Override
    public Object getItem(int position) {
        return view.months.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MonthView monthView = (MonthView) convertView;
        // A fresh view gets every style setting at creation; a recycled one keeps its styling and
        // only has its decorators refreshed.
        if (monthView == null) {
            monthView = MonthView.create(parent, inflater, view.weekdayFormat, view.today,
                    view.cellClickHandler, view.displayOnly, view.dividerColor, view.dayBackground,
                    view.dayTextColor, view.titleTextColor, view.headerTextColor, view.decorators,
                    view.locale);
        } else {
            monthView.setDecorators(view.decorators);
        }
        // months and monthCells are read at the same index, so monthCells must hold at least as
        // many entries as months.
        monthView.bind(view.months.get(position), view.monthCells.get(position),
                view.selectedDates, view.highlightToday, view.allowDisabled);
        return monthView;
    }
}
