/*
 * Lifecycle, account, event and payment hooks for one channel's report SDK, all returning void.
 * register receives the new account's user id, pay the server's report reply, and addCart the
 * game's pay params.
 */
package com.gr.sdk.interfaces;

import com.gr.sdk.bean.ReportBean;
import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.bean.GrSDKParams;

import org.json.JSONObject;

/** One ad channel's report SDK as SDKControl drives it. */
public interface Control {
    void init(GrSDKParams params);

    void register(String userId);

    void submitMediaData(String event, JSONObject json);

    void onResume();

    void onPause();

    void onDestory();

    void pay(ReportBean bean);

    void addCart(GrPayParams params);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
