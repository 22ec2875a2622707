/*
 * HTTP verbs with integer codes passed to RequestBuilder.setMethod; PUT is 2 and DELETE 3.
 */
package com.calrero.swift.net.request;

public enum HttpMethod {
	METHOD_GET(0),METHOD_POST(1),METHOD_DELETE(3),METHOD_PUT(2);
	private int code;
	private HttpMethod(int code) {
		this.code = code;
	}
	public int getCode() {
		return code;
	}
	
    
}
