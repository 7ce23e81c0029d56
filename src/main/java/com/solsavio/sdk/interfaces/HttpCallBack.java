package com.solsavio.sdk.interfaces;

/** Answer of a server request, on the main thread; flag is the request code the caller passed. */
public interface HttpCallBack {
    void onResponse(int flag, Object obj);

    void onFailure(int flag, String msg);
}
