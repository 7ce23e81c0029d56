/*
 * Passes payment parameters to the GRPay plugin, which the factory loads as type 2 when the
 * singleton is first built. Without that plugin, pay returns without doing anything.
 */
package com.solsavio.sdk.plugin;

import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.common.GrPluginFactory;
import com.solsavio.sdk.pluginInterface.GRPay;

public class SolsavioPay {
    private final GRPay payPlugin;
    private static SolsavioPay instance;

    private SolsavioPay() {
        payPlugin = (GRPay) GrPluginFactory.getInstance().initPluginWithoutActivity(2);
    }

    public static synchronized SolsavioPay getInstance() {
        if (instance == null) {
            instance = new SolsavioPay();
        }
        return instance;
    }

    public void pay(GrPayParams params) {
        if (payPlugin != null) {
            payPlugin.pay(params);
        }
    }
}
