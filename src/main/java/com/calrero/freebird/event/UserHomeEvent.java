/*
 * Immutable event wrapping one UserHomeResult, whose reference is returned as given, with no null
 * check.
 */
package com.calrero.freebird.event;

import com.calrero.freebird.request.result.UserHomeResult;

public class UserHomeEvent {
    private final UserHomeResult result;

    public UserHomeEvent(UserHomeResult result) {
        this.result = result;
    }

    public UserHomeResult getResult() {
        return result;
    }
}
