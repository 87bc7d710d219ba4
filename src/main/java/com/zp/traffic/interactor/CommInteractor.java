/*
 * Builds a POST body, runs the request on a shared thread pool and hands the outcome to one
 * listener on the main thread. post form-encodes the caller's fields plus the token and passes the
 * bytes to send. Subclasses can build their own body and call send directly. send runs request on
 * a worker thread and turns the reply text into a result with toResult, also on that worker. It
 * then posts onSuccess with the caller's tag, or onException with the error message, to the main
 * looper; an error while encoding in post is reported at once, on the calling thread.
 */
package com.zp.traffic.interactor;

import android.os.Handler;
import android.os.Looper;

import com.zp.traffic.listeners.BaseLoadedListener;
import com.zp.traffic.ui.TfApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts a request off the main thread, together with the login token, and hands the reply's text
 * to the listener on the main thread; a failure reaches onException there instead.
 */
public class CommInteractor {

    /**
     * Cached pool shared by every interactor: each send takes an idle thread or makes a new one,
     * so requests can run at the same time and their replies may arrive in any order.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    protected final BaseLoadedListener<Object> mListener;
    /**
     * Bound to the main looper, so callbacks reach the listener on the UI thread whichever thread
     * ran the request.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public CommInteractor(BaseLoadedListener<Object> listener) {
        mListener = listener;
    }

    public void post(String tag, String url, Map<String, String> params) {
        // Copied so the caller's map is not changed; the put then overwrites any token the caller
        // passed. Fields go out in HashMap order, not in the order they were put in.
        Map<String, String> fields = new HashMap<>(params);
        fields.put("token", token());
        StringBuilder body = new StringBuilder();
        try {
            for (Map.Entry<String, String> field : fields.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                // Keys and values are encoded as UTF-8 form data, e.g. {"name":"a b"} with token
                // "x" gives "name=a+b&token=x", or the same pairs in the other order.
                body.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(field.getValue(), "UTF-8"));
            }
            send(tag, url, "application/x-www-form-urlencoded", body.toString().getBytes("UTF-8"));
        } catch (Exception e) {
            mListener.onException(e.getMessage());
        }
    }

    protected static String token() {
        // Without a login the request still carries a token field, with an empty value.
        return TfApplication.TOKEN == null ? "" : TfApplication.TOKEN;
    }

    /**
     * What the listener gets for the reply's text.
     */
    protected Object toResult(String reply) {
        return reply;
    }

    protected void send(final String tag, final String url, final String contentType, final byte[] body) {
        EXECUTOR.execute(() -> {
            try {
                // toResult runs here, on the worker thread, so a subclass's parsing stays off the
                // main thread; an exception from it is reported like a failed request.
                final Object result = toResult(request(url, contentType, body));
                mHandler.post(() -> mListener.onSuccess(tag, result));
            } catch (final Exception e) {
                mHandler.post(() -> mListener.onException(e.getMessage()));
            }
        });
    }

    /** Copies the stream to the end; also used for the photo that AuthActivity uploads. */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        // Stops at the end of the stream, when read returns -1.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
    }

    /**
     * Sends the body once and returns the reply decoded as UTF-8. Any status other than 200
     * throws, e.g. a 500 reply becomes the message "HTTP 500"; the connection is closed either
     * way.
     */
    private static String request(String url, String contentType, byte[] body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", contentType);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body);
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + conn.getResponseCode());
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                copy(in, reply);
                return reply.toString("UTF-8");
            }
        } finally {
            conn.disconnect();
        }
    }
}
