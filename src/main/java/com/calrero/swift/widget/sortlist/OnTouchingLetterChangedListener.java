package com.calrero.swift.widget.sortlist;

/**
 * 侧边栏上按到的字母变化时的回调
 */
public interface OnTouchingLetterChangedListener {

    /** letter 为 A 到 Z 中的一个字母或 "#" */
    void onTouchingLetterChanged(String letter);
}
