package com.calrero.swift.contract;

/**
 * 对话框相关 view 接口
 * 一个代表性的 API，路由到 Presenter
 * */
public interface DialogView extends BaseView {

    /**
     * Shows the dialog when isShow is true and cancels it when false.
     */
    public void setDialogShowOrCancle(boolean isShow);

}
