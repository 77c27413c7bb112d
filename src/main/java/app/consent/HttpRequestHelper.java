/*
 * Sends GET and POST requests over HttpURLConnection and reduces each answer to a status code and
 * body text. Every public call goes through request, which does not throw: an IOException or
 * RuntimeException becomes code -1 with the exception's text as the body. report parses that body
 * and picks success only for a 2xx code. post routes the raw body to one of two text setters, and
 * get returns it only on 2xx.
 */
package app.consent;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The consent SDK's HTTP calls, made on the calling thread. JSON calls report to a
 * JsonEventListener (the response object, or null when there is none); post reports raw text to a
 * TextSink: setSecondaryText on success, setPrimaryText on failure.
 */
public class HttpRequestHelper {
    /**
     * Used by postCall and sendGetRequest, and by get when its timeout is zero or negative. post
     * passes its own timeout through unchanged.
     */
    private static final int DEFAULT_TIMEOUT_MS = 30000;
    private final UserAgentHolder userAgentHolder;

    public HttpRequestHelper(UserAgentHolder userAgentHolder) {
        this.userAgentHolder = userAgentHolder;
    }

    public void postCall(String url, String body, JsonEventListener listener) {
        report(request("POST", url, body, DEFAULT_TIMEOUT_MS), listener);
    }

    public void sendGetRequest(String url, JsonEventListener listener) {
        report(request("GET", url, null, DEFAULT_TIMEOUT_MS), listener);
    }

    public void post(String url, String json, TextSink sink, int timeoutMs) {
        Response response = request("POST", url, json, timeoutMs);
        if (response.ok()) {
            sink.setSecondaryText(response.body);
        } else {
            sink.setPrimaryText(response.body);
        }
    }

    /** The body of a successful GET, or null. */
    public String get(String url, int timeoutMs) {
        // For example, a timeoutMs of 0 or -5 becomes 30000 ms.
        Response response = request("GET", url, null, timeoutMs > 0 ? timeoutMs : DEFAULT_TIMEOUT_MS);
        return response.ok() ? response.body : null;
    }

    private void report(Response response, JsonEventListener listener) {
        JSONObject json = null;
        try {
            // An empty body counts as an empty object, so a 204 reaches onSendSucceeded with {}.
            // The exception text of a failed request does not parse, so the listener then gets
            // null.
            json = response.body.isEmpty() ? new JSONObject() : new JSONObject(response.body);
        } catch (JSONException e) {
            // An array or plain text answer is not passed on.
        }
        // A 2xx answer whose body is not a JSON object still goes to onSendFailed, with null.
        if (response.ok() && json != null) {
            listener.onSendSucceeded(json);
        } else {
            listener.onSendFailed(json);
        }
    }

    private Response request(String method, String url, String body, int timeoutMs) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            // The same value bounds both connecting and each read.
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            // The header value is read from the holder again on every request.
            connection.setRequestProperty("User-Agent", userAgentHolder.getUserAgent());
            // GET passes a null body, so no output stream is opened and no Content-Type is set.
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // Codes of 400 and up carry their body on the error stream, which can be null. A
            // missing stream reads as an empty string.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            return new Response(code, in == null ? "" : readAll(in));
        } catch (IOException | RuntimeException e) {
            // -1 lies outside 2xx, so every caller treats it as a failure.
            return new Response(-1, e.toString());
        } finally {
            if (connection != null) {
                // Runs after the body has been read, on success and failure alike.
                connection.disconnect();
            }
        }
    }

    private static String readAll(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // Bytes are decoded as UTF-8 only once at the end, so a multi-byte character split
            // across two buffers stays intact.
            while ((n = stream.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    private static final class Response {
        final int code;
        final String body;

        Response(int code, String body) {
            this.code = code;
            this.body = body;
        }

        boolean ok() {
            // Only 2xx counts as success; 3xx and -1 both fail.
            return code >= 200 && code < 300;
        }
    }
}
