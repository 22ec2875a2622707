/*
 * Stand-in for the EaseMob chat SDK's com.easemob.EMValueCallBack.
 */
package com.easemob;

public interface EMValueCallBack<T> {

    void onSuccess(T value);

    void onError(int code, String message);
}
