/*
 * An insertion-ordered map of parameters that encode() turns into a string usable as a query
 * string or a request body.
 */
package com.calrero.swift.request;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数，按加入顺序保存。encode() 得到请求体：UTF-8 的 form-urlencoded 文本，
 * 值为空的参数不发送，数组与集合写成 JSON 数组文本
 */
public class RequestParams {

    /**
     * LinkedHashMap keeps first-insertion order; putting an existing key again changes its value
     * but not its place.
     */
    private final Map<String, Object> params = new LinkedHashMap<String, Object>();

    public RequestParams() {
    }

    public RequestParams put2(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public void putAll(Map<String, ?> map) {
        if (map != null) {
            params.putAll(map);
        }
    }

    public Map<String, Object> getParams() {
        // The live map is returned, so changes made through it affect later encode() calls.
        return params;
    }

    /**
     * true 时请求体整体压缩发送
     */
    public boolean isEncoded() {
        return false;
    }

    public String encode() {
        StringBuilder body = new StringBuilder();
        try {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Object value = entry.getValue();
                if (value == null) {
                    continue;
                }
                // Example: a=1, b=null, c=[1,2] encodes to a=1&c=%5B1%2C2%5D, and spaces become +.
                String text = (value instanceof Collection || value.getClass().isArray())
                        ? new Gson().toJson(value) : String.valueOf(value);
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(text, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
        return body.toString();
    }
}
