/*
 * Stand-in for the Getui push SDK's com.igexin.sdk.PushConsts (the SDK is served by no registry): the
 * extra that carries a broadcast's kind, and the kinds.
 */
package com.igexin.sdk;

public class PushConsts {

    public static final String CMD_ACTION = "action";
    public static final int GET_MSG_DATA = 10001;
    public static final int GET_CLIENTID = 10002;
}
