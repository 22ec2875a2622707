/*
 * A grid page for picking one SelectBean. Callers hand it the beans with setItems. initUI builds
 * the grid and its title view; initData shows the preselected title and attaches a
 * NationGridAdapter, so it needs the views from initUI. Taps go through NationItemClickListener.
 * The attached activity must be a SelectionListener, which receives each tapped bean.
 */
package com.calrero.freebird.contact;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.app.BaseFragment;
import com.calrero.freebird.listener.SelectionListener;
import com.calrero.freebird.modle.SelectBean;
import com.calrero.swift.adapter.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class NationListFragment extends BaseFragment {

    private GridView gridView;
    CommonAdapter<SelectBean> adapter;
    TextView titleView;
    private Context attachedContext;

    /**
     * Empty until setItems is called. The adapter and the click listener both read and flag beans
     * in this same list.
     */
    List<SelectBean> items = new ArrayList<SelectBean>();
    /**
     * 当前选中项
     */
    int selectedIndex = -1;
    SelectionListener listener;

    public NationListFragment() {
        super();
    }

    @Override
    public View initUI(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.menu_layout_right_grid, container, false);
        gridView = (GridView) rootView.findViewById(R.id.select_grid);
        titleView = (TextView) rootView.findViewById(R.id.grid_value);
        gridView.setOnItemClickListener(new NationItemClickListener(this));
        return rootView;
    }

    @Override
    public void initData() {
        // 选中标题
        if (titleView != null && items != null && selectedIndex != -1) {
            titleView.setText(items.get(selectedIndex).getTitle());
        }
        // The adapter's context comes from onAttach, so the page must be attached before its data
        // step.
        adapter = new NationGridAdapter(this, attachedContext, R.layout.menu_select_grid_item, items);
        gridView.setAdapter(adapter);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.attachedContext = activity;
        listener = (SelectionListener) activity;

    }

    /**
     * The list is held by reference, not copied. The first flagged bean sets selectedIndex, so
     * flags [false, true, true] give 1. With no bean flagged, selectedIndex keeps its old value,
     * which is -1 on a new page.
     */
    public void setItems(List<SelectBean> items) {
        this.items = items;
        // find selected item
        for (int i = 0, length = this.items.size(); i < length; i++) {
            SelectBean bean = this.items.get(i);
            if (bean.isSelect()) {
                this.selectedIndex = i;
                break;
            }
        }
    }
}
