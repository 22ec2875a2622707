package com.calrero.swift.pulltorefresh.library;

/**
 * 头部/尾部提示文字的设置
 */
public interface ILoadingLayout {

    /** 拉动但还未到刷新位置时的文字 */
    void setPullLabel(CharSequence pullLabel);

    /** 正在刷新时的文字 */
    void setRefreshingLabel(CharSequence refreshingLabel);

    /** 已到刷新位置、松开即可刷新时的文字 */
    void setReleaseLabel(CharSequence releaseLabel);
}
