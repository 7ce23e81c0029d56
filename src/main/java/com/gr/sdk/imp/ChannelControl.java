/*
 * Forwards each Control call to the ChannelReportSdk that the constructor looks up once by channel
 * name, narrowing the arguments to what that SDK takes. An instance is reachable through
 * ControlContext only after register(int) is called, and a later registration under the same type
 * replaces it.
 */
package com.gr.sdk.imp;

import com.gr.reportsdk.ChannelReportSdk;
import com.gr.sdk.ControlContext;
import com.gr.sdk.bean.ReportBean;
import com.gr.sdk.interfaces.Control;
import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.bean.GrSDKParams;

import org.json.JSONObject;

/** Passes the Control calls on to one channel's report SDK; subclasses only name the channel. */
public abstract class ChannelControl implements Control {
    private final ChannelReportSdk sdk;

    ChannelControl(String channel) {
        sdk = ChannelReportSdk.get(channel);
    }

    /**
     * Unlike register(String), this overload files the instance in ControlContext under an init
     * type.
     */
    public void register(int type) {
        ControlContext.register(type, this);
    }

    @Override
    public void init(GrSDKParams params) {
        // A missing SOLSAVIO_MEDIA_APPID reaches sdk.init as null, because getString returns the
        // raw property.
        sdk.init(params.getString("SOLSAVIO_MEDIA_APPID"));
    }

    @Override
    public void register(String userId) {
        sdk.onRegister(userId);
    }

    @Override
    public void submitMediaData(String event, JSONObject json) {
        sdk.onEvent(event, json);
    }

    @Override
    public void onResume() {
        sdk.onResume();
    }

    @Override
    public void onPause() {
        sdk.onPause();
    }

    @Override
    public void onDestory() {
        sdk.onDestroy();
    }

    @Override
    public void pay(ReportBean bean) {
        // Only the order id and the int amount from the server's reply reach the channel.
        sdk.onPurchase(bean.getOrder_id(), bean.getPay_amount());
    }

    @Override
    public void addCart(GrPayParams params) {
        sdk.onAddCart(params.getProductId(), params.getPrice());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the request code is passed on; the permission names and grant results are dropped.
        sdk.onRequestPermissionsResult(requestCode);
    }
}
