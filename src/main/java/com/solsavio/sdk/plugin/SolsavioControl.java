/*
 * A lazily created singleton that ends the SDK's session. It clears the session object held by
 * GrBaseInfo, then calls the caller's listener with 0.
 */
package com.solsavio.sdk.plugin;

import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.interfaces.SolsaVioCallBackListener;

/** The SDK's own login session. */
public class SolsavioControl {
    private static SolsavioControl instance;

    public static SolsavioControl getInstance() {
        if (instance == null) {
            instance = new SolsavioControl();
        }
        return instance;
    }

    public void logout(SolsaVioCallBackListener.OnCallbackListener listener) {
        GrBaseInfo.getInstance().setSessionObj(null);
        listener.callback(0);
    }
}
