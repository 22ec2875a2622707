/*
 * Holds an inflated row view and remembers its child views by id, stored in the row's tag so that
 * a recycled row brings its holder back. get returns the tagged holder when the layout id matches,
 * and otherwise inflates a new row. The setters look up children through getView and return this,
 * so calls can be chained.
 */
package com.calrero.swift.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 条目视图的缓存，按 id 查找并保存子视图
 */
public class ViewHolder {
    private final SparseArray<View> views = new SparseArray<View>();
    private final View convertView;
    /**
     * get compares this id, so a row is reused only for the same layout.
     */
    final int layoutId;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        this.layoutId = layoutId;
        // attachToRoot is false, because the list adds the row itself.
        this.convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag links the view back to this holder for get.
        this.convertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // A view without a holder tag, or with one for another layout, is not reused.
        if (convertView != null && convertView.getTag() instanceof ViewHolder
                && ((ViewHolder) convertView.getTag()).layoutId == layoutId) {
            return (ViewHolder) convertView.getTag();
        }
        return new ViewHolder(context, parent, layoutId);
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            // The first lookup of an id searches the row; later ones come from the SparseArray.
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The type comes from the caller's variable; a wrong type fails with a ClassCastException
        // where the result is assigned.
        return (V) view;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public ViewHolder setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    public ViewHolder setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    public ViewHolder setBackgroundResource(int viewId, int resId) {
        getView(viewId).setBackgroundResource(resId);
        return this;
    }
}
