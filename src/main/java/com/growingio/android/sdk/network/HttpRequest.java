/*
 * Holds one request made by HttpRequestBuilder and performs it synchronously with
 * HttpURLConnection. send checks network availability through AppState, then opens a connection
 * and applies the headers. It writes the body for non-GET methods and reads the reply, retrying
 * only on IOException. The result is a Pair of status code and body bytes, which stays at 500 with
 * an empty body when no reply arrives.
 */
package com.growingio.android.sdk.network;

import android.util.Pair;

import com.growingio.android.sdk.tracking.AppState;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Set;

public class HttpRequest {
    private String url;
    private String method;
    private Map headers;
    private byte[] body;

    HttpRequest(String url, String method, Map headers, byte[] body) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.body = body;
    }

    /**
     * Reads in 8192-byte chunks until end of stream and returns everything as one array; the
     * stream is left open for the caller.
     */
    private static byte[] readStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];

        int bytesReadCount;
        while ((bytesReadCount = inputStream.read(buffer, 0, buffer.length)) != -1) {
            baos.write(buffer, 0, bytesReadCount);
        }

        baos.flush();
        return baos.toByteArray();
    }

    /**
     * send reads network state only through this method, so a subclass in this package can replace
     * the source.
     */
    AppState getConfig() {
        return AppState.getInstance();
    }

    public Pair send() {
        Pair result = new Pair(Integer.valueOf(500), new byte[0]);
        if (!this.getConfig().isNetworkAvailable()) {
            return result;
        } else {
            GioLogger.verbose("GrowingIO.HttpService", "Attempting send message");

            boolean sent = false;
            // retries counts failed attempts, so at most three connections are tried; an HTTP
            // error status counts as a completed send and is not retried.
            int retries = 0;
            // retry up to three times on connection errors
            while (retries < 3 && !sent) {
                OutputStream outputStream = null;
                InputStream responseStream = null;
                try {
                    URL connUrl = new URL(this.url);
                    HttpURLConnection connection = (HttpURLConnection)connUrl.openConnection();
                    connection.setConnectTimeout(3000);
                    connection.setReadTimeout(3000);
                    // Header values are cast to String; a non-String value raises
                    // ClassCastException, which the IOException handler does not catch.
                    for (String headerName : (Set<String>)this.headers.keySet()) {
                        connection.setRequestProperty(headerName, (String)this.headers.get(headerName));
                    }

                    // GET relies on the connection's default method and writes no body; the
                    // comparison is case-sensitive.
                    if(!this.method.equals("GET")) {
                        connection.setRequestMethod(this.method);
                        connection.setDoOutput(true);
                        outputStream = connection.getOutputStream();
                        outputStream.write(this.body);
                        outputStream.flush();
                        outputStream.close();
                        outputStream = null;
                    }

                    int responseCode = connection.getResponseCode();
                    // getErrorStream can return null when the server sent no error body, which
                    // yields an empty byte array below.
                    if(responseCode >= 400) {
                        responseStream = connection.getErrorStream();
                    } else {
                        responseStream = connection.getInputStream();
                    }

                    result = new Pair(Integer.valueOf(responseCode),
                            responseStream != null ? readStream(responseStream) : new byte[0]);
                    if(responseStream != null) {
                        responseStream.close();
                    }
                    sent = true;
                } catch (IOException e) {
                    GioLogger.debug("GrowingIO.HttpService", "connect error", e);
                    retries++;
                } finally {
                    if(outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            ;
                        }
                    }

                    if(responseStream != null) {
                        try {
                            responseStream.close();
                        } catch (IOException e) {
                            ;
                        }
                    }

                }
            }

            // Example: three timeouts leave retries at 3, so this message is logged and the
            // default 500 result is returned; two timeouts followed by a 200 return (200, body)
            // with no log.
            if(retries >= 3) {
                GioLogger.debug("GrowingIO.HttpService", "Cloud not connect to the GrowingIO service after three retires");
            }

            return result;
        }
    }
}
