/*
 * Confirmation dialog for leaving the game: the exit button sends UiMessage 100001 for other code
 * to act on and cancel only closes; the exitType constructor builds the same dialog as the plain
 * one.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.solsavio.sdk.utils.UiMessageUtils;

public class GrExitDialog extends AlertDialog {

    public GrExitDialog(Activity activity) {
        super(activity);
        setMessage("确定要退出游戏吗？");
        setButton(BUTTON_POSITIVE, "退出", (d, w) -> UiMessageUtils.getInstance().send(100001));
        setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
    }

    public GrExitDialog(Activity activity, int exitType) {
        this(activity);
    }
}
