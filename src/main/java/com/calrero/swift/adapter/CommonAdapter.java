/*
 * Base list adapter over a list owned by the caller. getView picks a layout id, either the single
 * fixed id or, with a ViewTypeSelector, the selector's id for that position. It gets a ViewHolder
 * for that layout and hands the holder and item to convert. With a selector, each position's view
 * type also comes from the selector.
 */
package com.calrero.swift.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.Collection;
import java.util.List;

/**
 * 通用列表适配器：子类只需在 convert 中绑定条目；单一布局用 itemLayoutId，多种布局由 ViewTypeSelector 选择
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected final Context context;
    /**
     * The list is held, not copied: addAll changes it directly, and the caller's own changes show
     * after notifyDataSetChanged.
     */
    protected final List<T> data;
    private final int itemLayoutId;
    private final ViewTypeSelector<T> selector;

    public CommonAdapter(Context context, int itemLayoutId, List<T> data) {
        this.context = context;
        this.itemLayoutId = itemLayoutId;
        this.data = data;
        this.selector = null;
    }

    public CommonAdapter(Context context, List<T> data, ViewTypeSelector<T> selector) {
        this.context = context;
        this.itemLayoutId = 0;
        this.data = data;
        this.selector = selector;
    }

    protected abstract void convert(ViewHolder holder, T item);

    public void addAll(Collection<? extends T> items) {
        data.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items before it are added or removed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // 选择器的类型可以从 0 或 1 开始编号，多留一个类型使两种编号都在范围内
        return selector == null ? 1 : selector.getViewTypeCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return selector == null ? 0 : selector.getItemViewType(position, getItem(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = getItem(position);
        int layoutId = selector == null ? itemLayoutId : selector.getLayoutId(position, item);
        // ViewHolder.get reuses convertView only when its holder has the same layout id; otherwise
        // a fresh row is inflated.
        ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId, position);
        convert(holder, item);
        return holder.getConvertView();
    }
}
