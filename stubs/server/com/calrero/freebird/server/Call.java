/*
 * Part of the stand-in backend (see FreebirdServer): one request as an endpoint sees it.
 */
package com.calrero.freebird.server;

import java.util.Map;

public class Call {
    public final ServerState state;
    public final Map<String, String> params;
    /** The signed-in user, found by the session key; null without a valid key. */
    public final ServerState.User user;
    /** The app's version code, from the cookie version_code; 0 when it sends none. */
    public final int versionCode;

    Call(ServerState state, Map<String, String> params, String sessionKey, String versionCode) {
        this.state = state;
        this.params = params;
        this.user = state.userBySessionKey(sessionKey);
        this.versionCode = versionCode == null ? 0 : Integer.parseInt(versionCode);
    }

    public String param(String key) {
        return params.get(key);
    }
}
