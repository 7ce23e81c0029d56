/*
 * Shows the customer-service phone, online link and QQ saved in SPUtil, read once when the dialog
 * is built, so values saved later appear only in the next one. getInstance returns a new dialog
 * each time whatever type is, and the only button closes it.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.solsavio.sdk.utils.SPUtil;

/** 客服中心: the contacts GrConnectSDK.KfAddressResult stored. */
public class GrKeFuDialog extends AlertDialog {

    private GrKeFuDialog(Activity activity) {
        super(activity);
        setTitle("联系客服");
        setMessage("客服电话：" + SPUtil.getStringValue("solsavio_kfaddress_phonenum")
                + "\n在线客服：" + SPUtil.getStringValue("solsavio_kfaddress_url")
                + "\n客服QQ：" + SPUtil.getStringValue("solsavio_kfqqaddress_url"));
        setButton(BUTTON_NEGATIVE, "关闭", (OnClickListener) null);
    }

    public static GrKeFuDialog getInstance(Activity activity, int type) {
        return new GrKeFuDialog(activity);
    }
}
