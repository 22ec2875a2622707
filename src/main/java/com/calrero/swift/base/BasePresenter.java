/*
 * Keeps one network object per caller-chosen key for a presenter: a default request from
 * RequestFactory per task key, and an ApiCaller per key built from the Activity that the subclass
 * supplies. subscribe and subscribeWithParams look up or lazily create the object for a key, then
 * attach the listener, response type, URL, params or callback to it. Both maps are created on
 * first use and owned by this presenter. release detaches every listener and callback and drops
 * both maps, so any later call builds new maps and new objects.
 */
package com.calrero.swift.base;

import android.app.Activity;

import com.calrero.swift.annotation.value.AnnotationBase;
import com.calrero.swift.net.request.ApiCaller;
import com.calrero.swift.net.request.BaseRequest;
import com.calrero.swift.net.request.RequestFactory;
import com.calrero.swift.net.request.ResponseListener;
import com.calrero.swift.net.request.ResultCallback;
import com.calrero.swift.contract.BaseView;

import java.util.HashMap;
import java.util.Map;

public abstract class BasePresenter {

    /**
     * Created lazily in getTask and set back to null by release, so code must not assume it
     * exists.
     */
    private HashMap<Object, BaseRequest<?>> tasks;
    private HashMap<Object, ApiCaller> handlers;

    /**
     * Supplies the Activity passed to each new ApiCaller; it is called only when a key has no
     * caller yet.
     */
    protected abstract Activity getActivity(BaseView view);

    /** @method getHandler
     * @param key tag
     * @param view 任务所属的session
     */
    protected ApiCaller getHandler(Object key, BaseView view) {
        if (handlers == null) {
            handlers = new HashMap<>();
        }
        // HashMap.put returns the previous value, which is null for a new key, so the next line
        // reads the new caller back from the map.
        ApiCaller apiCaller = handlers.containsKey(key)
                ? handlers.get(key) : handlers.put(key, new ApiCaller(getActivity(view)));
        return apiCaller == null ? handlers.get(key) : apiCaller;
    }

    /** @method getTask
     *  @param key 与view进行绑定
     */
    public BaseRequest<?> getTask(Object key) {
        if (tasks == null) {
            tasks = new HashMap<>();
        }

        // Same put-then-read pattern as getHandler: a new key gets a fresh default request, and an
        // existing key keeps its request.
        BaseRequest request = tasks.containsKey(key)
                ? tasks.get(key) : tasks.put(key, RequestFactory.getInstance().createDefaultRequest());
        return request == null ? tasks.get(key) : request;
    }

    /**
     * @param responseType 请求所有回调解析所使用的泛型
     */
    protected void subscribe(Object task, ResponseListener<?> listener, Class<?> responseType) {
        // Calling subscribe with a key that has no request yet creates one, so subscribe never
        // fails for an unknown key.
        BaseRequest request = getTask(task);
        request.setListenerAndResponseType(listener, responseType);
    }

    protected void subscribeWithParams(Object task, BaseView view, String url,
                                       ResultCallback resultCallback, Class responseType, AnnotationBase params) {
        ApiCaller apiCaller = getHandler(task, view);
        apiCaller.setParams(params).setUrl(url).setCallback(resultCallback, responseType);
    }

    /** @method release
     * @remark 解绑对view的持有
     */
    public void release() {
        // Listeners and callbacks are cleared before the maps are dropped, so requests still
        // running cannot reach the view afterwards.
        if (tasks != null) {
            for (Map.Entry<Object, BaseRequest<?>> entity : tasks.entrySet()) {
                if (entity.getValue() != null) {
                    entity.getValue().setListener(null);
                }
            }
            tasks.clear();
            tasks = null;
        }

        if (handlers != null) {
            for (Map.Entry<Object, ApiCaller> entity : handlers.entrySet()) {
                if (entity.getValue() != null) {
                    entity.getValue().setCallback((ResultCallback) null, (Class) null);
                }
            }
            handlers.clear();
            handlers = null;
        }
    }
}
