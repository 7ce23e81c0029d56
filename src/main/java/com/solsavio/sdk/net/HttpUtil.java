/*
 * Sends JSON POSTs: post builds the URL from GrSDK.domainInfo and the path, runs the request on a
 * new thread per call, and posts the outcome through HandlerUtil's handler. The reply body is
 * handed back as a String or turned into a bean by JsonUtility; any exception, including a non-200
 * status or a parse error, becomes onFailure carrying the exception text. body builds the JSON
 * these requests send, adding the device id and session fields from GrBaseInfo.
 */
package com.solsavio.sdk.net;

import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.LoginReturn;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.net.json.JsonUtility;
import com.solsavio.sdk.net.reflection.ReflectionUtils;
import com.solsavio.sdk.utils.HandlerUtil;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/** POSTs JSON to the GR server off the main thread and answers on the main thread. */
public class HttpUtil {
    /** type null hands back the reply body; otherwise the body parsed into a type. */
    public static void post(String path, final String jsonBody, final int flag, final Class<?> type, final HttpCallBack cb) {
        // Before onAppAttachBaseContext domainInfo is null, giving "null/user/login"; new URL then
        // throws inside the try below, so the caller gets onFailure.
        final String url = GrSDK.getInstance().domainInfo + path;
        // Each call starts its own thread, so concurrent requests may answer in any order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Object result;
                boolean ok = false;
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                    // Connecting and reading each wait up to 10 seconds before failing.
                    c.setConnectTimeout(10000);
                    c.setReadTimeout(10000);
                    c.setRequestMethod("POST");
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    OutputStream out = c.getOutputStream();
                    out.write(jsonBody.getBytes("UTF-8"));
                    out.close();
                    // Any status other than 200 is turned into a failure here, e.g. a 500 reaches
                    // onFailure as "java.io.IOException: HTTP 500".
                    if (c.getResponseCode() != HttpURLConnection.HTTP_OK) throw new IOException("HTTP " + c.getResponseCode());
                    // The \A delimiter makes the whole stream one token; an empty body gives "",
                    // which then fails to parse whenever a type is given.
                    Scanner s = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A");
                    String body = s.hasNext() ? s.next() : "";
                    s.close();
                    result = type == null ? body
                            : JsonUtility.createStrongObjectFromJSON(ReflectionUtils.discoverType(type), body);
                    // Set only after parsing succeeded, so a bad body counts as a failure, not a
                    // response.
                    ok = true;
                } catch (Exception e) {
                    // The failure result is always a String, which makes the cast in the callback
                    // below hold.
                    result = e.toString();
                }
                final Object r = result;
                final boolean success = ok;
                HandlerUtil.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) cb.onResponse(flag, r);
                        else cb.onFailure(flag, (String) r);
                    }
                });
            }
        }).start();
    }

    /** A request body: the bean's fields (bean may be null), key/value pairs, udId and the session's uid and sessionid. */
    public static String body(Object bean, Object... keyValues) {
        try {
            JSONObject o = bean == null ? new JSONObject() : JsonUtility.toJSON(bean);
            // Arguments are read as key, value pairs and each key must be a String; an odd count
            // runs past the array and ends as the RuntimeException below. Example: body(null, "a",
            // 1) yields {"a":1} before the fields added next.
            for (int i = 0; i < keyValues.length; i += 2) o.put((String) keyValues[i], keyValues[i + 1]);
            // Added after the bean and pairs, so udId overrides any same-named key from them; uid
            // and sessionid do the same when a session exists.
            o.put("udId", GrBaseInfo.getInstance().getUdId());
            LoginReturn session = GrBaseInfo.getInstance().getSessionObj();
            if (session != null) o.put("uid", session.getUid()).put("sessionid", session.getSessionid());
            return o.toString();
        } catch (Exception e) {
            // JSON errors are checked exceptions, so they are rethrown unchecked and callers need
            // no try.
            throw new RuntimeException(e);
        }
    }
}
