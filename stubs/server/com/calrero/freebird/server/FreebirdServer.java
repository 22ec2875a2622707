/*
 * Stand-in for the app's own backend, which can't be had: an in-memory HTTP server (the JDK's
 * com.sun.net.httpserver and Gson) on 127.0.0.1 and a free port. It answers the ApiConfig paths from its
 * own state (ServerState, first read from the seed file) with the JSON envelope the app reads: flag, code, msg, success and data, in
 * UTF-8 and never cached. The start run and the tests start it in-process and point UrlConfig.apiHost at
 * getBaseUrl() before the first request.
 *
 * Adding an endpoint: write an Endpoint and register it under its path with route(path, endpoint) (a path
 * ending in '/' serves the files below it),
 * usually in Endpoints.register; Call gives its params and the signed-in user, Reply builds the answer.
 */
package com.calrero.freebird.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Paths;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;

public class FreebirdServer {

    /** The path prefix of every API path in ApiConfig. */
    public static final String API = "/api/";

    private static FreebirdServer shared;

    private final HttpServer http;
    private final ServerState state = ServerState.seeded(Paths.get(ServerState.SEED));
    private final Map<String, Endpoint> routes = new ConcurrentHashMap<String, Endpoint>();
    static final Gson GSON = new Gson();
    /** Calls being answered now. */
    private final AtomicInteger answering = new AtomicInteger();

    /**
     * The one server of this process, started on first use. ApiConfig builds its URLs once, so every
     * test and the start run share it.
     */
    public static synchronized FreebirdServer shared() {
        if (shared == null) {
            shared = new FreebirdServer();
        }
        return shared;
    }

    public FreebirdServer() {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        http.setExecutor(Executors.newCachedThreadPool());
        Endpoints.register(this);
        http.start();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public ServerState getState() {
        return state;
    }

    public void route(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
    }

    /** Whether the shared server is answering a call: the tests wait for it as for the app's own work. */
    public static synchronized boolean answering() {
        return shared != null && shared.answering.get() > 0;
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        answering.incrementAndGet();
        try {
            answer(exchange);
        } finally {
            answering.decrementAndGet();
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String path = exchange.getRequestURI().getPath();
            Endpoint endpoint = routes.get(path);
            if (endpoint == null && path.lastIndexOf('/') > 0) {
                // a route ending in '/' serves every path below it
                endpoint = routes.get(path.substring(0, path.lastIndexOf('/') + 1));
            }
            if (endpoint == null) {
                reply = Reply.http(404, "no such path");
            } else {
                Call call = new Call(state, readParams(exchange), cookie(exchange, "fb_auth"),
                        cookie(exchange, "version_code"));
                synchronized (state) {
                    reply = endpoint.handle(call);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.http(500, String.valueOf(e));
        }
        byte[] body = reply.body;
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.getResponseHeaders().set("Cache-Control", "no-cache, no-store");
        exchange.sendResponseHeaders(reply.status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** A cookie the app sends with each call: fb_auth, the session key, and version_code. */
    private static String cookie(HttpExchange exchange, String name) {
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) {
            for (String cookie : cookies.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(name)) {
                    return pair[1];
                }
            }
        }
        return null;
    }

    /**
     * Query string and body together; the body may be gzipped, form-encoded or a JSON object. A missing
     * value, an empty one and "null" are all left out.
     */
    private static Map<String, String> readParams(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<String, String>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        String body = new String(bytes.toByteArray(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                JsonElement value = entry.getValue();
                put(params, entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        } else {
            parseForm(body, params);
        }
        return params;
    }

    private static void parseForm(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            String[] keyValue = pair.split("=", 2);
            put(params, URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                    keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
        }
    }

    private static void put(Map<String, String> params, String key, String value) {
        if (value != null && !value.isEmpty() && !"null".equals(value)) {
            params.put(key, value);
        }
    }
}
