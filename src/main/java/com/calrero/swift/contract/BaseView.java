package com.calrero.swift.contract;

/**
 * 所有 View 类的基接口
 * 隐性绑定的数据到 view
 * */
public interface BaseView {

}
