package com.calrero.swift.contract;

/**
 * 网络请求相关 view 接口
 * 一个代表性的 API，路由到 Presenter
 * */
public interface RequestView extends BaseView {

    public void showToast(String toastText);

    /**
     * @return true: 网络请求回调被截获 false:不截获
     */
    public boolean handlerReqFilter(int code, String codeMsg, String serviceId);


}
