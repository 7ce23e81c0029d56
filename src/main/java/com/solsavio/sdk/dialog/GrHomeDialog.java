/*
 * Account-center dialog showing UserApi's current user name, read once when it is built; the
 * switch button sends UiMessage -982 and close only dismisses. getInstance builds a new dialog on
 * every call, whatever fromFloat is.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.solsavio.sdk.UserApi;
import com.solsavio.sdk.utils.UiMessageUtils;

/** 账号中心 */
public class GrHomeDialog extends AlertDialog {

    private GrHomeDialog(Activity activity) {
        super(activity);
        setTitle("账号中心");
        setMessage("当前账号：" + UserApi.getInstance().getUserName());
        setButton(BUTTON_POSITIVE, "切换账号", (d, w) -> UiMessageUtils.getInstance().send(-982));
        setButton(BUTTON_NEGATIVE, "关闭", (OnClickListener) null);
    }

    public static GrHomeDialog getInstance(Activity activity, boolean fromFloat) {
        return new GrHomeDialog(activity);
    }
}
