// Stand-in for the pay channels (Alipay, WeChat, UnionPay): every payment answers unpaid; only a test may set "paid" by reflection.
package com.solsavio.paychannel;

import android.app.Activity;

import com.solsavio.sdk.bean.GrPayParams;

public class PayChannelStub {
    public static final int ALIPAY = 1, WX = 2, UPMP = 3;
    private static boolean paid;

    public interface Callback {
        void onPayResult(boolean paid, String answer);
    }

    public static void pay(Activity activity, int way, GrPayParams params, Callback callback) {
        callback.onPayResult(paid, (paid ? "paid way " : "unpaid way ") + way + " order " + params.getOrderID());
    }
}
