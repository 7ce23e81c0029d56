/*
 * A singleton of server calls for the private key, the kf contacts, the register-protocol state,
 * the bind-phone gift rule, game activation and role data, each posted through HttpUtil. Only the
 * private-key and kf calls name a result class; the others pass null. activateGame wraps the
 * caller's callback and turns a reply into success or failure by its ret field. The Context
 * arguments are not used.
 */
package com.solsavio.sdk.service;

import android.app.Application;
import android.content.Context;

import com.solsavio.sdk.bean.CustomerBean;
import com.solsavio.sdk.bean.GrUserExtraData;
import com.solsavio.sdk.bean.KfBean;
import com.solsavio.sdk.bean.PrivateKeyResult;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.net.HttpUtil;

import org.json.JSONObject;

/** System requests to the GR server; each answers cb with the flag it was given. */
public class SystemService {
    private static final SystemService instance = new SystemService();

    public static SystemService getInstance() {
        return instance;
    }

    public void getPrivateKey(int flag, HttpCallBack cb) {
        HttpUtil.post("/system/privateKey", HttpUtil.body(null), flag, PrivateKeyResult.class, cb);
    }

    /** kfBean null asks for the general contacts. */
    public void getKfAddress(int flag, Context context, KfBean kfBean, HttpCallBack cb) {
        HttpUtil.post("/system/kf", HttpUtil.body(kfBean), flag, CustomerBean.class, cb);
    }

    public void getRegisterProtocolState(int flag, Context context, HttpCallBack cb) {
        HttpUtil.post("/system/registerProtocol", HttpUtil.body(null), flag, null, cb);
    }

    public void getGameBindPhoneGiftRule(int flag, Context context, HttpCallBack cb) {
        HttpUtil.post("/system/bindPhoneGift", HttpUtil.body(null), flag, null, cb);
    }

    /** A reply whose ret is not 1 goes to onFailure with its msg. */
    public void activateGame(Application app, boolean first, int flag, final HttpCallBack cb) {
        HttpUtil.post("/system/activate", HttpUtil.body(null, "packageName", app.getPackageName(), "first", first),
                flag, null, new HttpCallBack() {
                    @Override
                    public void onResponse(int flag, Object obj) {
                        JSONObject reply;
                        try {
                            // Any failure here, such as obj not being a String or the text not
                            // being JSON, leaves the empty object below.
                            reply = new JSONObject((String) obj);
                        } catch (Exception e) {
                            // An empty object has no ret, so optInt gives 0 and the reply is
                            // reported as a failure with the default message.
                            reply = new JSONObject();
                        }
                        // Example: {"ret":1} passes obj on unchanged; {"ret":0,"msg":"x"} becomes
                        // onFailure(flag, "x"); {"ret":0} gives "activate failed".
                        if (reply.optInt("ret") == 1) cb.onResponse(flag, obj);
                        else cb.onFailure(flag, reply.optString("msg", "activate failed"));
                    }

                    @Override
                    public void onFailure(int flag, String msg) {
                        // Request failures pass straight through with their own message and skip
                        // the ret check.
                        cb.onFailure(flag, msg);
                    }
                });
    }

    public void upDataToServer(int flag, Context context, GrUserExtraData extraData, HttpCallBack cb) {
        HttpUtil.post("/system/roleData", HttpUtil.body(extraData), flag, null, cb);
    }
}
