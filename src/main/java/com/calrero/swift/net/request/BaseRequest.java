/*
 * Shared base for the request engines: it holds per-request settings (context, listener, response
 * type, caching, timeout, headers) and class-wide defaults. Among those defaults is the engine
 * that RequestFactory reads to choose an implementation. Subclasses send requests and implement
 * release. compress is a gzip helper that AqueryRequest uses for encoded parameters.
 */
package com.calrero.swift.net.request;

import android.content.Context;

import com.calrero.swift.request.RequestCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

public abstract class BaseRequest<T> implements RequestCallback {
    protected Context context;
    protected ResponseListener<T> listener;
    protected Class responseType;
    protected boolean retryEnabled = true;
    /**
     * Read by AqueryRequest when it attaches its response callback.
     */
    protected boolean cacheEnabled = true;
    protected int timeout = -1;
    protected Map<String, String> headers;

    static protected Map<String, String> defaultHeaders;
    /**
     * Read through getDefaultEngine by RequestFactory.createRequest: VOLLEY gives a NetRequest,
     * AQUERY an AqueryRequest.
     */
    static protected RequestEngine defaultEngine = RequestEngine.VOLLEY;
    static protected int defaultRetries = 0;
    static protected float defaultBackoffMultiplier = 0.5f;
    int maxCacheAge = -1;
    private boolean loadingEnabled = true;

    /**
     * Set by ApiCaller from its enabled flag when the handler is built and before each send.
     */
    protected boolean cacheable = true;

    public boolean isCacheable() {
        return cacheable;
    }

    public void setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    protected boolean isLoadingEnabled() {
        return loadingEnabled;
    }

    protected void setLoadingEnabled(boolean loadingEnabled) {
        this.loadingEnabled = loadingEnabled;
    }

    public void setMaxCacheAge(int maxCacheAge) {
        this.maxCacheAge = maxCacheAge;
    }

    public int getMaxCacheAge() {
        return this.maxCacheAge;
    }

    public ResponseListener<T> getListener() {
        return listener;
    }

    public void setListener(ResponseListener<T> listener) {
        this.listener = listener;
    }

    synchronized static RequestEngine getDefaultEngine() {
        return defaultEngine;
    }

    public abstract void release();

    /**
     * Gzips the UTF-8 bytes of string. Closing the stream in finally writes the gzip trailer
     * before toByteArray reads the buffer, so the returned bytes form a complete gzip stream. On
     * an IOException the stack trace is printed and whatever bytes were written are returned.
     */
    public static byte[] compress(String string) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        GZIPOutputStream gos = null;
        try {
            gos = new GZIPOutputStream(os);
            gos.write(string.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != gos)
                    gos.close();
            } catch (IOException e) {
            }
        }
        return os.toByteArray();
    }

    public void setListenerAndResponseType(ResponseListener<T> listener, Class responseType) {
        this.listener = listener;
        this.responseType = responseType;
    }


}
