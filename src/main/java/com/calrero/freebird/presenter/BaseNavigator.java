/*
 * Resolves the Activity behind a view, starts and finishes activities with a slide transition,
 * checks responses against the view's request filter, and gives thin aliases over the presenter
 * base class's request calls. getActivity, getActivity2 and getContext all delegate to
 * getHostActivity, so a subclass can pass any view that is an Activity or a fragment. The register
 * and get methods forward to subscribe, subscribeWithParams, getTask and getHandler under the same
 * key, so a request must be fetched with the key it was registered under. destroy forwards to
 * release.
 */
package com.calrero.freebird.presenter;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

import com.calrero.freebird.app.BaseFragment;
import com.calrero.freebird.util.ActivityTransition;
import com.calrero.swift.annotation.value.AnnotationBase;
import com.calrero.swift.base.BasePresenter;
import com.calrero.swift.contract.BaseView;
import com.calrero.swift.contract.RequestView;
import com.calrero.swift.annotation.marker.ResponseBean;
import com.calrero.swift.net.request.ApiCaller;
import com.calrero.swift.net.request.BaseRequest;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.net.request.ResultCallback;

public abstract class BaseNavigator extends BasePresenter {

    @Override
    protected Activity getActivity(BaseView view) {
        return getHostActivity(view);
    }

    protected Activity getActivity2(BaseView view) {
        return getHostActivity(view);
    }

    protected Context getContext(BaseView view) {
        return getHostActivity(view);
    }

    /**
     * A BaseFragment view yields its activity field, framework and support fragments yield
     * getActivity(), and any other kind of view yields null.
     */
    protected Activity getHostActivity(BaseView view) {
        if (view instanceof Activity)
            return (Activity) view;
        else if (view instanceof BaseFragment)
            return ((BaseFragment) view).activity;
        else if (view instanceof Fragment)
            return ((Fragment) view).getActivity();
        else if (view instanceof android.support.v4.app.Fragment)
            return ((android.support.v4.app.Fragment) view).getActivity();
        else
            return null;
    }

    /**
     * from is cast to Activity for the slide transition, so it must be an Activity even though the
     * parameter type is Context.
     */
    public void startWithAnim(Context from, Intent intent) {
        from.startActivity(intent);
        ActivityTransition.slideInNext((Activity) from);
    }

    /**
     * Finishes from only when it is an Activity, then plays the slide-left transition on it.
     */
    public void finishWithAnim(Context from) {
        if (from instanceof Activity) {
            ((Activity) from).finish();
        }
        ActivityTransition.slideInLeft((Activity) from);
    }

    /**
     * Returns true when the view's handlerReqFilter claims the response from its flag, code and
     * message, and callers treat true as already handled and skip their normal processing. A null
     * bean or null view gives false.
     */
    protected boolean checkRequestFilter(RequestView baseView,ResponseBean bean){
        return bean!=null && baseView!=null ? baseView.handlerReqFilter(bean.getFlag(), bean.getCode(), bean.getMsg()) : false;
    }

    protected BaseRequest<?> getClient(Object key) {
        return getTask(key);
    }

    protected ApiCaller getCaller(Object key, BaseView view) {
        return getHandler(key, view);
    }

    /**
     * registerClient and registerRequest are identical aliases of subscribe, and the listener gets
     * responses of responseType for the request later fetched with getClient under the same key.
     */
    protected void registerClient(Object key, ResponseListener<?> listener, Class<?> responseType) {
        subscribe(key, listener, responseType);
    }

    protected void registerRequest(Object key, ResponseListener<?> listener, Class<?> responseType) {
        subscribe(key, listener, responseType);
    }

    protected void registerCaller(Object key, BaseView view, String url, ResultCallback resultCallback,
            Class responseType, AnnotationBase params) {
        subscribeWithParams(key, view, url, resultCallback, responseType, params);
    }

    public void destroy() {
        release();
    }



}
