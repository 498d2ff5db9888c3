/*
 * Sends a map of parameters as a form-encoded POST to the URL stored under server_url, and
 * delivers one Response per call to the callback on the render thread. The body is built on the
 * caller's thread, the network exchange runs on a new thread for each request, and reply posts the
 * result back through Gdx.app.postRunnable. The status shows how far the request got: NO_SERVER
 * with no URL, NETWORK_ERROR for any connection failure or non-200 code, INVALID_RESPONSE when the
 * text does not parse, and VALID_SUCCESS otherwise.
 */
package com.lanvivik.onetouch.liner;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.lanvivik.onetouch.liner.util.Preferences;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** Posts the game's requests to the server named by the "server_url" setting. */
public class ServerClient {

    public enum ResponseStatus { VALID_SUCCESS, NO_SERVER, NETWORK_ERROR, INVALID_RESPONSE }

    /** json is an empty object until a reply is read. */
    public static class Response {
        /**
         * Starts as an empty object, so callers can read json on every status, failures included,
         * without a null check.
         */
        public JsonValue json = new JsonValue(JsonValue.ValueType.object);
        public ResponseStatus status;
    }

    public interface ResponseCallback {
        void onResult(Response response);
    }

    public static void send(ResponseCallback callback, HashMap<String, String> params) {
        sendRequest(callback, params);
    }

    /** Posts the form-encoded parameters off the render thread; the answer comes back on it. */
    public static void sendRequest(final ResponseCallback callback, HashMap<String, String> params) {
        final String server = Preferences.getString("server_url");
        final Response response = new Response();
        // Even with no server, the callback runs later through reply, never inside this call.
        if (server.isEmpty()) {
            response.status = ResponseStatus.NO_SERVER;
            reply(callback, response);
            return;
        }
        // Encoded now: callers change the map after sending.
        StringBuilder form = new StringBuilder();
        // Entry order follows HashMap iteration, so parameter order is unspecified. Values pass
        // through String.valueOf, so a null value is sent as the text null. URLEncoder turns a
        // space into +, so name=a b becomes name=a+b.
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (form.length() > 0) form.append('&');
            form.append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(String.valueOf(e.getValue()), StandardCharsets.UTF_8));
        }
        final byte[] body = form.toString().getBytes(StandardCharsets.UTF_8);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String text;
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(server).openConnection();
                    c.setRequestMethod("POST");
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = c.getOutputStream()) {
                        out.write(body);
                    }
                    // Any status other than 200, such as 204 or 404, is treated like a failed
                    // connection and reported as NETWORK_ERROR.
                    if (c.getResponseCode() != HttpURLConnection.HTTP_OK) throw new Exception("HTTP " + c.getResponseCode());
                    ByteArrayOutputStream in = new ByteArrayOutputStream();
                    try (InputStream is = c.getInputStream()) {
                        byte[] buf = new byte[4096];
                        for (int n; (n = is.read(buf)) > 0; ) in.write(buf, 0, n);
                    }
                    text = in.toString("UTF-8");
                } catch (Exception e) {
                    response.status = ResponseStatus.NETWORK_ERROR;
                    reply(callback, response);
                    return;
                }
                // json is replaced only when parsing succeeds, so INVALID_RESPONSE still carries
                // the empty object.
                try {
                    response.json = new JsonReader().a(text);
                    response.status = ResponseStatus.VALID_SUCCESS;
                } catch (Exception e) {
                    response.status = ResponseStatus.INVALID_RESPONSE;
                }
                reply(callback, response);
            }
        }).start();
    }

    private static void reply(final ResponseCallback callback, final Response response) {
        // With a null callback the request is still sent, but nothing is posted.
        if (callback == null) return;
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                callback.onResult(response);
            }
        });
    }
}
