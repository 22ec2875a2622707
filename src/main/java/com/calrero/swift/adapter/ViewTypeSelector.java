/*
 * Chooses a view type and a layout resource for each adapter item by its position.
 */
package com.calrero.swift.adapter;

/**
 * 多种条目布局时按条目选择类型与布局
 */
public interface ViewTypeSelector<T> {

    int getItemViewType(int position, T item);

    int getViewTypeCount();

    int getLayoutId(int position, T item);
}
