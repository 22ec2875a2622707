package com.calrero.swift.util;

import com.android.volley.m;
import com.android.volley.o;
import com.android.volley.p;
import com.android.volley.t;
import com.android.volley.u;
import com.android.volley.v;
import com.calrero.swift.annotation.marker.ResponseBean;

/**
 * Parses the response body into clazz, which must be a ResponseBean subtype, or the cast raises an
 * error.
 */
public class GsonRequest<T> extends p<T> {

    private final com.a.a.k gson = new com.a.a.k();
    private Class<T> clazz;
    private final v<T> listener;
    
    public GsonRequest(int method, String url, Class<T> clazz,
            v<T> listener, u errorListener) {
        super(method, url, errorListener);
        this.clazz = clazz;
        this.listener = listener;
    }

    @Override
    protected t<T> a(m response) {
        T result = null;
        try {
            // Decodes the body with the charset taken from the response headers.
            String json = new String(response.b,
                    com.android.volley.toolbox.k.a(response.c));
            try {
            	ResponseBean respBean = (ResponseBean) gson.a(json, clazz);
            	// 支持不使用 msg
            	if (respBean.flag == -1001) {
            		if (respBean.status == 0) {
            			// Status 0 maps to flag 1 and code "0"; any other status gives flag 0 and
            			// code equal to the status.
            			respBean.flag = 1;
            			respBean.code = "0";
            		} else {
            			respBean.flag = 0;
            			respBean.code = String.valueOf(respBean.status);
            		}
            		respBean.msg = respBean.message;
            	}
            	
                Logger.debug(json);
                result = (T) respBean;
            } catch (Exception e) {
                // Parse or cast failures come back as an error result and never reach the
                // listener.
                return t.a(new o(e));
            }
            
            return t.a(result, com.android.volley.toolbox.k.a(response));
        } catch (Exception e) {
            return t.a(new o(e));
        }
    }

    @Override
    protected void a(T response) {
        listener.a(response, this);
    }
}
