/*
 * Wraps a platform android.webkit.WebResourceResponse so it can be returned where the
 * com.tencent.smtt WebResourceResponse type is expected. The static adapter method is the only way
 * to build one. It returns null for a null input or on platforms older than Lollipop, and
 * otherwise may add a default header map before wrapping. Every overridden getter forwards
 * straight to the wrapped response, so later changes to that object show through.
 */
package com.pritario.h5game.cacheWebView;

import android.os.Build;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class WebResourceResponseAdapter extends WebResourceResponse {
    private android.webkit.WebResourceResponse mWebResourceResponse;

    public static WebResourceResponseAdapter adapter(android.webkit.WebResourceResponse webResourceResponse) {
        if (null == webResourceResponse) {
            return null;
        }

        // Header and status accessors on the platform response exist only from API 21, so older
        // devices get null, just as a null input does.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // An existing header map is kept as is; only a missing one is replaced by these
            // cross-origin entries for any origin.
            if (webResourceResponse.getResponseHeaders() == null) {
                Map<String, String> headers = new HashMap<>();
                headers.put("Access-Control-Allow-Headers", "X-Requested-With");
                headers.put("Access-Control-Allow-Methods", "PUT,POST,GET,DELETE,OPTIONS");
                headers.put("Access-Control-Allow-Origin",  "*");
                webResourceResponse.setResponseHeaders(headers);
            }
            return new WebResourceResponseAdapter(webResourceResponse);
        }

        return null;
    }

    private WebResourceResponseAdapter(android.webkit.WebResourceResponse webResourceResponse) {
        mWebResourceResponse = webResourceResponse;
    }

    @Override
    public InputStream getData() {
        return mWebResourceResponse.getData();
    }

    @Override
    public String getEncoding() {
        return mWebResourceResponse.getEncoding();
    }

    @Override
    public String getMimeType() {
        return mWebResourceResponse.getMimeType();
    }

    @Override
    public String getReasonPhrase() {
        return mWebResourceResponse.getReasonPhrase();
    }

    @Override
    public Map<String, String> getResponseHeaders() {
        return mWebResourceResponse.getResponseHeaders();
    }

    @Override
    public int getStatusCode() {
        return mWebResourceResponse.getStatusCode();
    }
}
