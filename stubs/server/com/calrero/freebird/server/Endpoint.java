/*
 * Part of the stand-in backend (see FreebirdServer): one API path's handler.
 */
package com.calrero.freebird.server;

public interface Endpoint {

    Reply handle(Call call);
}
