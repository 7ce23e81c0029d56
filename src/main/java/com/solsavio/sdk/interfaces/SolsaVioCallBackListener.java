/*
 * Holder whose only member is a nested single-method callback taking an int code.
 */
package com.solsavio.sdk.interfaces;

public interface SolsaVioCallBackListener {
    interface OnCallbackListener {
        void callback(int code);
    }
}
