/*
 * Part of the stand-in backend (see FreebirdServer): an answer, usually the app's JSON envelope.
 */
package com.calrero.freebird.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

public class Reply {
    final int status;
    final byte[] body;
    final String contentType;

    private Reply(int status, String body) {
        this(status, body.getBytes(StandardCharsets.UTF_8), "application/json; charset=UTF-8");
    }

    private Reply(int status, byte[] body, String contentType) {
        this.status = status;
        this.body = body;
        this.contentType = contentType;
    }

    /** A file's bytes as they are, such as a download. */
    public static Reply file(byte[] bytes, String contentType) {
        return new Reply(200, bytes, contentType);
    }

    /** flag 1, code "0000", with data when it isn't null. */
    public static Reply ok(Object data) {
        JsonObject envelope = envelope(1, "0000", "", true);
        if (data != null) {
            envelope.add("data", FreebirdServer.GSON.toJsonTree(data));
        }
        return new Reply(200, envelope.toString());
    }

    /** flag 0 with the code the app reacts to and the message it shows. */
    public static Reply error(String code, String msg) {
        return new Reply(200, envelope(0, code, msg, false).toString());
    }

    /** The session key is missing or unknown: the app logs out. */
    public static Reply loginRequired() {
        return error("0002", "登录已失效，请重新登录");
    }

    /** Any JSON object as it is, for answers outside the envelope. */
    public static Reply json(JsonObject json) {
        return new Reply(200, json.toString());
    }

    /** An HTTP error status. */
    public static Reply http(int status, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("message", message);
        return new Reply(status, json.toString());
    }

    private static JsonObject envelope(int flag, String code, String msg, boolean success) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("flag", flag);
        envelope.addProperty("code", code);
        envelope.addProperty("msg", msg);
        envelope.addProperty("success", success);
        return envelope;
    }
}
