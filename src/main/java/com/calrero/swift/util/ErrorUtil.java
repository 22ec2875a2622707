package com.calrero.swift.util;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;

/**
 * @class ErrorUtil
 * @desc 转换网络层错误为 app 内部定义错误码
 */
public class ErrorUtil {

	/**
	 * @method getErrorCode
	 * @param error Throwable类
	 * @desc get volley error code
	 */
	public static int getErrorCode(Object error) {
		// Checks run in order; the first match decides the code, and -100 is left for unknown
		// errors.
		int errorCode = -100; // unknown error.

		if (error instanceof TimeoutError) {
			errorCode = -910;
		} else if (isRetryableError(error)) {
			errorCode = -901;
		} else if (!isNetworkError(error) && error instanceof ParseError) {
			errorCode = -107;
		}

		return errorCode;
	}
	
	/**
	 * @method isNetworkError
	 * @desc Tell the input error param is verything that network access failed.
	 */
	private static boolean isNetworkError(Object error) {
		return (error instanceof NetworkError || error instanceof NoConnectionError);
	}
	
	/**
	 * @method isRetryableError
	 * @desc Tell the input error param is verything retry request.
	 */
	private static boolean isRetryableError(Object error) {
		return (error instanceof ServerError || error instanceof AuthFailureError);
	}

}
