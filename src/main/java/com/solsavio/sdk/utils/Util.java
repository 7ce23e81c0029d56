package com.solsavio.sdk.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.solsavio.sdk.plugin.SolsavioMSAID;

import java.util.UUID;

public class Util {
    static String phoneModel;

    public static void setGrPhoneModel(Context context) {
        phoneModel = Build.BRAND + " " + Build.MODEL;
    }

    /** This install's device id: a UUID kept in the SDK's preferences. */
    public static String getDeviceParams() {
        String id = SPUtil.getStringValue("solsavio_device_id");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            SPUtil.share("solsavio_device_id", id);
        }
        return id;
    }

    /** The OAID the MSA plugin gave, or null. */
    public static String getMSADeviceParams() {
        return SolsavioMSAID.getInstance().getOAID();
    }
}
