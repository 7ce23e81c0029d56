package com.solsavio.sdk.pluginInterface;

public interface GRCrash {
    /** The signed-in user, null after logout. */
    void setUserId(String userId);

    void setDeviceID(String deviceId);

    void setOaid(String oaid);
}
