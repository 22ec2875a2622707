package com.calrero.swift.contract;

/**
 * 被 Presenter 持有，用于解耦 Presenter 和 实现了该接口的 view
 * */
public interface EmptyView extends BaseView {

}
