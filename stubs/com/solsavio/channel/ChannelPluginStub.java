// Stand-in for the channel plugin (every GR plugin type). Name it in the settings as SOLSAVIO_PLUGIN_<type>.
package com.solsavio.channel;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.bean.GrTokenBean;
import com.solsavio.sdk.bean.GrUserExtraData;
import com.solsavio.sdk.common.GrConnectSDK;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.interfaces.ActivityCallback;
import com.solsavio.sdk.pluginInterface.GRCrash;
import com.solsavio.sdk.pluginInterface.GRIM;
import com.solsavio.sdk.pluginInterface.GRMSAID;
import com.solsavio.sdk.pluginInterface.GRPay;
import com.solsavio.sdk.pluginInterface.GRTTChannel;
import com.solsavio.sdk.pluginInterface.GRUser;
import com.solsavio.sdk.utils.LogUtil;

import org.json.JSONObject;

public class ChannelPluginStub implements GRUser, GRPay, GRIM, GRCrash, GRMSAID, GRTTChannel, ActivityCallback {
    /** Billing answers unpaid; only test code may set this (reflection). */
    private static boolean paid = false;

    private static void log(String msg) {
        LogUtil.i("channel stub: " + msg);
    }

    @Override
    public void init() {
        GrSDK.getInstance().addActivityCallback(this);
    }

    @Override
    public boolean isSupportMethod(String method) {
        return "exit".equals(method);
    }

    /** Signs in a fixed channel user and hands it to the SDK for verifying. */
    @Override
    public void login() {
        GrSDK.getInstance().onLoginResult("{\"login_type\":\"2\",\"sdkUserID\":\"ch_1001\",\"sdkUsername\":\"channel_user\","
                + "\"token\":\"ch_token_1001\"}", GrSDK.getInstance().getContext());
    }

    @Override
    public void loginAuthResult(GrTokenBean token) {
        GrConnectSDK.getInstance().thirdLoginReturn(token);
    }

    @Override
    public void submitExtraData(GrUserExtraData extraData) {
        log("submitExtraData " + extraData.getDataType());
    }

    @Override
    public void submitMediaData(String event, JSONObject params) {
        log("submitMediaData " + event + " " + params);
    }

    @Override
    public void exit() {
        GrConnectSDK.getInstance().getCallBackListener().onExit();
    }

    @Override
    public void logout() {
        GrSDK.getInstance().onLogout();
    }

    @Override
    public void pay(GrPayParams params) {
        GrSDK.getInstance().onResult(paid ? 10 : 11, paid ? "pay success" : "unpaid");
    }

    @Override
    public void init(Context context) {
        log("im init");
    }

    @Override
    public void start() {
        log("im start");
    }

    @Override
    public void stop() {
        log("im stop");
    }

    @Override
    public void publishLogin(String text, String topic, int qos) {
        log("im login " + text);
    }

    @Override
    public void publishPayFinish(String text, String topic, int qos) {
        log("im pay finish " + text);
    }

    @Override
    public void publishMessage(String text, String topic, int qos) {
        log("im message " + text);
    }

    @Override
    public void setUserId(String userId) {
        log("crash user " + userId);
    }

    @Override
    public void setDeviceID(String deviceId) {
        log("crash device " + deviceId);
    }

    @Override
    public void setOaid(String oaid) {
        log("crash oaid " + oaid);
    }

    @Override
    public String getOAID() {
        return "stub-oaid-0001";
    }

    @Override
    public String getChannel() {
        return "tt";
    }

    @Override
    public String getVersion() {
        return "1.0";
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        log("onCreate");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        log("onActivityResult " + requestCode);
    }

    @Override
    public void onStart() {
        log("onStart");
    }

    @Override
    public void onPause() {
        log("onPause");
    }

    @Override
    public void onResume() {
        log("onResume");
    }

    @Override
    public void onNewIntent(Intent intent) {
        log("onNewIntent");
    }

    @Override
    public void onStop() {
        log("onStop");
    }

    @Override
    public void onDestroy() {
        log("onDestroy");
    }

    @Override
    public void onRestart() {
        log("onRestart");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        log("onConfigurationChanged");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        log("onSaveInstanceState");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        log("onRequestPermissionsResult " + requestCode);
    }
}
