/*
 * A singleton that posts order and pay-way requests through HttpUtil, passing the caller's flag
 * and callback straight on. Replies are mapped by class to GrPayInfo or GrPayTypeInfo. The Context
 * arguments are not used.
 */
package com.solsavio.sdk.service;

import android.content.Context;

import com.solsavio.sdk.bean.GrPayInfo;
import com.solsavio.sdk.bean.GrPayTypeInfo;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.net.HttpUtil;

/** Order and pay-way requests to the GR server. */
public class PayService {
    /**
     * Created eagerly during class initialisation, so getInstance needs no locking.
     */
    private static final PayService instance = new PayService();

    public static PayService getInstance() {
        return instance;
    }

    /** body: the order request StringUtil.getThirdPayParam built. */
    public void getThirdOrderId(Context context, int flag, String body, HttpCallBack cb) {
        HttpUtil.post("/pay/order", body, flag, GrPayInfo.class, cb);
    }

    public void getChargePlatformFlag(Context context, int flag, String platformFlag, HttpCallBack cb) {
        HttpUtil.post("/pay/platform", HttpUtil.body(null, "platformFlag", platformFlag), flag, GrPayTypeInfo.class, cb);
    }
}
