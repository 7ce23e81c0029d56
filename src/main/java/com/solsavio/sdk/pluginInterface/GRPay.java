/*
 * Contract for a plugin that carries out a payment from GrPayParams.
 */
package com.solsavio.sdk.pluginInterface;

import com.solsavio.sdk.bean.GrPayParams;

public interface GRPay {
    void pay(GrPayParams params);
}
