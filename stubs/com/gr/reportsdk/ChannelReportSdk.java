// Stand-in for the six ad channels' report SDKs: one instance per channel name, recording every call.
package com.gr.reportsdk;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelReportSdk {
    private static final Map<String, ChannelReportSdk> SDKS = new HashMap<>();
    /** What this channel got, in order, e.g. "init:APPID", "register:42", "event:name:{json}",
     *  "purchase:ORDER:100", "cart:PRODUCT:100", "resume", "pause", "destroy", "permissions:7". */
    public final List<String> calls = new ArrayList<>();

    public static synchronized ChannelReportSdk get(String channel) {
        ChannelReportSdk sdk = SDKS.get(channel);
        if (sdk == null) {
            SDKS.put(channel, sdk = new ChannelReportSdk());
        }
        return sdk;
    }

    public void init(String appId) {
        calls.add("init:" + appId);
    }

    public void onRegister(String userId) {
        calls.add("register:" + userId);
    }

    public void onEvent(String event, JSONObject json) {
        calls.add("event:" + event + ":" + json);
    }

    public void onPurchase(String orderId, int amount) {
        calls.add("purchase:" + orderId + ":" + amount);
    }

    public void onAddCart(String productId, int price) {
        calls.add("cart:" + productId + ":" + price);
    }

    public void onResume() {
        calls.add("resume");
    }

    public void onPause() {
        calls.add("pause");
    }

    public void onDestroy() {
        calls.add("destroy");
    }

    public void onRequestPermissionsResult(int requestCode) {
        calls.add("permissions:" + requestCode);
    }
}
