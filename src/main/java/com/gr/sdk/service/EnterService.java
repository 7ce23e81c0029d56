package com.gr.sdk.service;

import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.net.HttpUtil;
import com.solsavio.sdk.utils.DatabaseAdapter;

/** Pay reports to the GR server; each reply body comes back as a String under the caller's code. */
public class EnterService {
    private static EnterService instance;
    private DatabaseAdapter adapter;

    public static EnterService getInstance() {
        if (instance == null) {
            instance = new EnterService();
        }
        return instance;
    }

    /** Stores the order with state 1 (sent, not confirmed), then reports it. */
    public void getPayReport(int type, GrPayParams params, String resultStr, int code, HttpCallBack cb) {
        if (adapter == null) {
            adapter = new DatabaseAdapter(GrSDK.getInstance().getApplication());
        }
        adapter.save(params, 1);
        HttpUtil.post("/report/pay", HttpUtil.body(params, "channel_sdk_type", type, "result", resultStr), code, null, cb);
    }

    public void getVirtualReport(int type, int code, HttpCallBack cb) {
        HttpUtil.post("/report/virtual", HttpUtil.body(null, "channel_sdk_type", type), code, null, cb);
    }
}
