/*
 * Runs one API call from a params bean to a typed result callback. request reads the
 * FieldMarker-annotated fields of the params bean and its ancestors into RequestParams, builds a
 * BaseRequest through RequestFactory on first use, and sends it. The forwarder given to that
 * request calls back into the package-private resultCallback, lastError and verifyResponse fields,
 * and into checkNotEmptyFields and reportStats. Both sends and callbacks happen only while
 * isActivityAlive holds. URL, params, callback and result class are normally stored through the
 * chaining setters before request, whose null arguments keep the stored values.
 */
package com.calrero.swift.net.request;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.calrero.swift.annotation.marker.FieldFlag;
import com.calrero.swift.annotation.marker.ResponseBean;
import com.calrero.swift.annotation.value.AnnotationBase;
import com.calrero.swift.annotation.value.FieldMarker;
import com.calrero.swift.annotation.value.PrimitiveDefaults;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.request.RequestConfig;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.stats.StatsRecord;
import com.calrero.swift.stats.StatsReporter;
import com.calrero.swift.util.ContextChecker;
import com.calrero.swift.util.Logger;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiCaller<E extends AnnotationBase, T extends ResponseBean> {

    /**
     * Log tag, also used by ValidatingResponseForwarder for its timing message.
     */
    final static String TAG = ApiCaller.class.getName();

    /**
     * Holds the application context when an Activity was given, so only activityRef refers to the
     * Activity; reportStats checks it with ContextChecker.
     */
    protected Context context;

    /**
     * Chooses the handler built in ensureRequestHandler: 0 uses RequestFactory.createRequest with
     * a ValidatingResponseForwarder, 1 an AqueryRequest with a plain ResponseForwarder; nothing in
     * this class assigns it.
     */
    private int engineType = 0;

    /**
     * reportStats returns at once while this is false, and no member of this class sets it.
     */
    private boolean statsEnabled = false;

    /**
     * Built by ensureRequestHandler on the first request and reused by every later one, including
     * after cancel.
     */
    private BaseRequest<?> requestHandler;

    /**
     * Refers to the owning Activity when one is given; otherwise to this caller itself, so
     * isActivityAlive takes the fallback branch and returns true while the caller exists.
     */
    private WeakReference<Object> activityRef = new WeakReference<Object>(this);

    /**
     * Starts empty; request sends whatever setUrl last stored.
     */
    private String url = "" ;

    /**
     * Bean whose FieldMarker fields become request parameters; when null, an empty RequestParams
     * is sent.
     */
    private E apiParams;

    /**
     * Response type passed to the engine on every send; request keeps this value when its own
     * argument is null.
     */
    private Class<?> resultClass;

    /**
     * Read directly by both forwarders; while it is null they drop results and errors without a
     * trace.
     */
    ResultCallback<T> resultCallback;

    /**
     * Written by the forwarders on failure, only when a callback was actually delivered; a
     * param-building failure in request does not set it.
     */
    ClientException lastError;


    /**
     * When true, ValidatingResponseForwarder runs successful results through checkNotEmptyFields
     * before delivering them.
     */
    boolean verifyResponse = false;

    /**
     * When true, collectParams reads each field through validateField, which fills defaults and
     * rejects unset values, and logs the time taken.
     */
    private boolean debugValidation = false;
    /**
     * Copied to the handler only on the engine-0 path in ensureRequestHandler; -1 by default.
     */
    private int timeout = -1;
    /**
     * Passed to the handler's setCacheable when it is built and again before every send.
     */
    private boolean enabled = true;


    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }




    public ApiCaller(Context context) {
        setContext(context);
    }



    /**
     * Sends a POST using the callback and result class already stored, because the null arguments
     * leave both unchanged.
     */
    public void requestDefault() {
        request(null, null, HttpMethod.METHOD_POST);
    }

    /**
     * Parameters are built before any handler exists, so a validation failure reaches onFailure
     * without creating a request; once built, the send goes out with retries -1, and only while
     * the Activity is alive.
     */
    public void request(ResultCallback<T> resultCallback, Class<?> resultClass, HttpMethod method) {
        if (resultCallback != null) this.resultCallback = resultCallback;
        if (resultClass != null) this.resultClass = resultClass;
        String url = getUrl();
        RequestParams params = null;
        try {
            params = buildParams();
        } catch (Exception e) {
            Logger.error(e.getMessage());
            // A param-building failure is reported and the request is not sent.
            if (isActivityAlive() && this.resultCallback != null) {
                this.resultCallback.onFailure(new ClientException(e.getMessage()));
            }
            return;
        }
        // Only the first call fixes the engine and listener; the current result class still goes
        // to sendWithRetry on each send.
        ensureRequestHandler(this.resultClass);
        if (isActivityAlive()) {
            // Re-applied on every send because setEnabled may have changed the flag after the
            // handler was built.
            requestHandler.setCacheable(enabled);
            requestHandler.sendWithRetry(url, params, method, -1L, this.resultClass);
        }
    }

    /**
     * Synchronized, so two request calls arriving together build a single handler; the second sees
     * it non-null.
     */
    private synchronized void ensureRequestHandler(Class<?> resultClass) {
        if (resultClass == null) {
            new IllegalArgumentException("result is not null");
        }
        if (requestHandler == null) {
            if (engineType == 0) {
                requestHandler = RequestFactory.getInstance()
                        .createRequest(new ValidatingResponseForwarder(this), resultClass);
                requestHandler.timeout = this.timeout;
                requestHandler.setCacheable(isEnabled());
            } else if (engineType == 1) {
                requestHandler = RequestFactory.getInstance()
                        .createAqueryRequest(new ResponseForwarder(this), resultClass, null);

            }
        }
    }



    /**
     * Walks result by reflection and rewrites every FieldFlag String field that is null, empty or
     * "null" in any case to "", logging each one. Annotated List and Map fields have each element
     * or value checked by its runtime class, and other non-null annotated fields are checked as
     * nested beans. Returns the same object, changed in place, and throws when result is null.
     * Example: a flagged String holding "NULL" comes back as "".
     */
    protected Object checkNotEmptyFields(Object result, Class<?> resultClazz) throws Exception {
        if (result == null) {
            throw new Exception("callback result is null");
        }
        Class<?> type = resultClazz;
        Field[] fields = type.getDeclaredFields();
        for (Field field : fields) {
            FieldFlag flag = field.getAnnotation(FieldFlag.class);
            if (flag != null) {
                if (!field.isAccessible())
                    field.setAccessible(true);
                String name = field.getName();
                Object value = field.get(result);
                Class<?> fieldType = field.getType();
                // Types are matched exactly, so a field declared as ArrayList or HashMap falls to
                // the last branch and is walked as a bean.
                if (fieldType.equals(String.class)) {
                    if (value == null || TextUtils.isEmpty((String) value) || "null".equalsIgnoreCase((String) value)) {
                        field.set(result, "");
                        Log.e(TAG, resultClazz.getSimpleName() + " " + name + "  为空");
                    }
                } else if (fieldType.equals(List.class)) {
                    if (value != null) {
                        List list = (List) value;
                        for (Object obj : list) {
                            checkNotEmptyFields(obj, obj.getClass());
                        }
                    }
                } else if (fieldType.equals(Map.class)) {
                    if (value != null) {
                        Map map = (Map) value;
                        for (Object key : map.keySet()) {
                            Object obj = map.get(key);
                            checkNotEmptyFields(obj, obj.getClass());
                        }
                    }
                } else {
                    if(value != null){
                        checkNotEmptyFields(value, value.getClass());
                    }
                }
            }
        }
        // Climbing to the superclass covers inherited flagged fields; Object's superclass is null,
        // which ends the climb.
        Class<?> superClass = type.getSuperclass();
        if (superClass != null) {
            checkNotEmptyFields(result, superClass);
        }

        return result;
    }


    /**
     * Returns an empty RequestParams when no params bean is set; exceptions from reflection or
     * validateField propagate to request, which reports them through onFailure.
     */
    private RequestParams buildParams() throws IllegalAccessException {
        RequestParams params = new RequestParams();
        E apiParams = getParams();
        if (apiParams != null) {
            Map<String, Object> map = new HashMap<>();
            map = collectParams(apiParams.getClass(), map, apiParams);
            params.putAll(map);
            logParams(map);
        }
        return params;
    }


    /**
     * Copies each FieldMarker field of clazz from obj into map under the field's name, null values
     * included. Ancestors are put after the subclass, so an ancestor's field overwrites a subclass
     * field of the same name.
     */
    private Map<String, Object> collectParams(Class<?> clazz, Map<String, Object> map, Object obj) throws IllegalAccessException {

        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            FieldMarker marker = field.getAnnotation(FieldMarker.class);
            if (marker != null) {
                if (!field.isAccessible())
                    field.setAccessible(true);
                String name = field.getName();
                Object value = null;
                if (debugValidation) {
                    long startTime = System.currentTimeMillis();
                    value = validateField(field, obj);
                    long diffTime = System.currentTimeMillis() - startTime;
                    Log.e(TAG, "校验参数" + diffTime + " ms");
                } else {
                    value = field.get(obj);
                }
                map.put(name, value);
            }
        }
        // Every ancestor up to Object is visited in turn
        Class<?> superClass = clazz.getSuperclass();
        while (superClass != null && !superClass.equals(Object.class)) {
            map = collectParams(superClass, map, obj);
            superClass = superClass.getSuperclass();
        }
        return map;
    }

    /**
     * Treats the type's MIN_VALUE, or an empty or "null" String, as unset and substitutes the
     * matching PrimitiveDefaults value; if that default is itself the unset marker, failValidation
     * throws. Example: an int left at Integer.MIN_VALUE with intValue() 20 is sent as 20, and with
     * intValue() Integer.MIN_VALUE the call throws. boolean and non-String object fields are
     * returned as read.
     */
    private Object validateField(Field field, Object obj) throws IllegalAccessException {
        Object value;
        String name = field.getName();
        PrimitiveDefaults defaults = field.getAnnotation(PrimitiveDefaults.class);
        Class<?> fieldType = field.getType();

        if (fieldType.equals(String.class)) {
            value = (String) field.get(obj);
            if (TextUtils.isEmpty((String) value) || "null".equalsIgnoreCase((String) value)) {
                // A stringValue of "null" means no default is given.
                if (!"null".equalsIgnoreCase(defaults.stringValue())) {
                    value = defaults.stringValue();
                } else {
                    failValidation(name);
                }
            }
        } else if (fieldType.equals(byte.class)) {
            value = field.getByte(obj);
            if ((byte) value == Byte.MIN_VALUE) {
                if (defaults.byteValue() != Byte.MIN_VALUE) {
                    value = defaults.byteValue();
                } else {
                    failValidation(name);
                }
            }
        } else if (fieldType.equals(short.class)) {
            value = field.getShort(obj);
            if ((short) value == Short.MIN_VALUE) {
                if (defaults.shortValue() != Short.MIN_VALUE) {
                    value = defaults.shortValue();
                } else {
                    failValidation(name);
                }
            }
        } else if (fieldType.equals(int.class)) {
            value = field.getInt(obj);
            if ((int) value == Integer.MIN_VALUE) {
                if (defaults.intValue() != Integer.MIN_VALUE) {
                    value = defaults.intValue();
                } else {
                    failValidation(name);
                }
            }
        } else if (fieldType.equals(long.class)) {
            value = field.getLong(obj);
            if ((long) value == Long.MIN_VALUE) {
                if (defaults.longValue() != Long.MIN_VALUE) {
                    value = defaults.longValue();
                } else {
                    failValidation(name);
                }
            }
        } else if (fieldType.equals(char.class)) {
            value = field.getChar(obj);
            if ((char) value == Character.MIN_VALUE) {
                if (defaults.charValue() != Character.MIN_VALUE) {
                    value = defaults.charValue();
                } else {
                    failValidation(name);
                }
            }
        } else if (fieldType.equals(float.class)) {
            value = field.getFloat(obj);
            if ((float) value == Float.MIN_VALUE) {
                if (defaults.floatValue() != Float.MIN_VALUE) {
                    value = defaults.floatValue();
                } else {
                    failValidation(name);
                }
            }
        } else if (fieldType.equals(double.class)) {
            value = field.getDouble(obj);
            if ((double) value == Double.MIN_VALUE) {
                if (defaults.doubleValue() != Double.MIN_VALUE) {
                    value = defaults.doubleValue();
                } else {
                    failValidation(name);
                }
            }
        } else {
            value = field.get(obj);
        }
        return value;
    }

    /**
     * The IllegalArgumentException escapes collectParams and buildParams and is caught in request,
     * which hands its message to onFailure.
     */
    private void failValidation(String name) {
        String content = name + " 校验不通过 ";
        Log.e(TAG, content);
        throw new IllegalArgumentException(content);
    }

    /**
     * Checked before each send and each callback; an Activity counts as alive until isFinishing, a
     * Fragment until isRemoving, and a cleared reference never counts.
     */
    final boolean isActivityAlive() {
        Object object = activityRef.get();
        if (object == null) return false;
        if (object instanceof Activity) {
            return !((Activity) object).isFinishing();
        } else if (object instanceof Fragment) {
            return !((Fragment) object).isRemoving();
        }
        return true;
    }


    private void logParams(Map<String, Object> holder) {
        StringBuffer buffer = new StringBuffer();
        for (Map.Entry<String, Object> entry : holder.entrySet()) {
            buffer.append("[" + entry.getKey() + "=" + entry.getValue() + "]");
        }

    }


    /**
     * Holds the failure from the latest delivered onFailure, or null if none; a later success does
     * not clear it.
     */
    public ClientException getLastError() {
        return lastError;
    }

    /**
     * Releases the handler but keeps the reference, so the next request sends through the same
     * released handler.
     */
    public void cancel() {
        if (requestHandler != null) requestHandler.release();
    }

    /**
     * Called from both forwarders' onComplete; copies the request config into a StatsRecord and
     * replaces its flags with -100 when ContextChecker rejects the stored context.
     */
    protected void reportStats(RequestConfig config, T result, ClientException error) {
        if (!statsEnabled) return;
        int flags = config.flags;
        if (!ContextChecker.isContextValid(this.context)) {
            flags = -100;
        }
        StatsRecord record = new StatsRecord(config.method, config.retries, (int) config.timeoutMillis, config.priority, config.lastUpdated,
                config.token, config.expiresAt, flags, 0);

        StatsReporter.getInstance().report(record);
    }

    /**
     * An Activity goes into activityRef and only its application context is held strongly; any
     * other context is stored as given and leaves activityRef unchanged.
     */
    private void setContext(Context context) {
        if (context instanceof Activity) {
            this.activityRef = new WeakReference<Object>(context);
            this.context = ((Activity) context).getApplicationContext();
        } else {
            this.context = context;
        }
    }

    /**
     * Setters return this so calls chain, e.g. setUrl(u).setParams(p).setCallback(cb, Bean.class)
     * followed by requestDefault().
     */
    public ApiCaller<E, T> setUrl(String url){
        assignUrl(url);
        return this;
    }

    private void assignUrl(String url){
        this.url = url;
    }

    public String getUrl() {
        return this.url ;
    }

    public ApiCaller<E, T> setParams(E params){
        assignParams(params);
        return this;
    }
    private void assignParams(E apiParams) {
        this.apiParams = apiParams;
    }


    public E getParams(){
        return this.apiParams;
    }

    /**
     * Unlike request, stores both arguments even when they are null.
     */
    public ApiCaller<E, T> setCallback(ResultCallback<T> resultCallback, Class <T> resultClass ){
        assignCallback(resultCallback,resultClass);
        return this;
    }

    private void assignCallback(ResultCallback<T> resultCallback, Class<T> resultClass) {
        this.resultCallback = resultCallback;
        this.resultClass = resultClass;
    }


    public ResultCallback<T> getResultCallback() {
        return resultCallback;
    }




}
