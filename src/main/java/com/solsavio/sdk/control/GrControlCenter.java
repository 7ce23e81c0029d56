/*
 * Runs the SDK's own account login. inital loads the comma-joined history from SPUtil and
 * pre-fills the latest account; login shows a dialog on GrSDK's current Activity and posts to
 * /user/login with this object as the HTTP callback. A ret of 1 stores the session in GrBaseInfo
 * and sends UiMessage -995; any other reply or a network failure toasts and reopens the dialog, so
 * the user stays in it until success or cancel. saveHistoryAccount, not called within this class,
 * moves the current account to the front of the history.
 */
package com.solsavio.sdk.control;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.LoginReturn;
import com.solsavio.sdk.common.GrConnectSDK;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.net.HttpUtil;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.SPUtil;
import com.solsavio.sdk.utils.StringUtil;
import com.solsavio.sdk.utils.ToastUtils;
import com.solsavio.sdk.utils.UiMessageUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The SDK's own account login and the saved account history (latest first). */
public class GrControlCenter implements HttpCallBack {
    /**
     * Accounts are stored joined by commas, so an account name containing a comma comes back as
     * two entries after inital.
     */
    private static final String HISTORY = "solsavio_account_history";
    private static final GrControlCenter instance = new GrControlCenter();
    private List<String> history = new ArrayList<>();
    private String account = "";

    public static GrControlCenter getInstance() {
        return instance;
    }

    /**
     * Example: a stored "b,a" gives history [b, a] and account b; an empty stored string gives an
     * empty history and account "".
     */
    public void inital() {
        history = new ArrayList<>(Arrays.asList(TextUtils.split(SPUtil.getStringValue(HISTORY), ",")));
        account = history.isEmpty() ? "" : history.get(0);
    }

    /** Account and password dialog; OK posts them to /user/login, cancel sends UiMessage -1. */
    public void login() {
        // setMainContext must have been called first, since the EditTexts and dialog are built on
        // this Activity.
        final Activity activity = GrSDK.getInstance().getContext();
        final EditText accountText = new EditText(activity);
        final EditText passwordText = new EditText(activity);
        accountText.setHint("账号");
        accountText.setText(account);
        passwordText.setHint("密码");
        passwordText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.addView(accountText);
        box.addView(passwordText);
        // Not cancelable, so back or an outside touch cannot close it; the only exits are the two
        // buttons, and each ends the attempt one way or another.
        new AlertDialog.Builder(activity).setTitle("账号登录").setView(box).setCancelable(false)
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The account is trimmed and kept before the request, so a retry pre-fills
                        // it and saveHistoryAccount records it; the password is sent untrimmed.
                        account = accountText.getText().toString().trim();
                        HttpUtil.post("/user/login", StringUtil.getAccountLoginParam(activity, account,
                                passwordText.getText().toString()), 0, LoginReturn.class, GrControlCenter.this);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The cancel ends the login, so a later sdkLogin is not refused as overlapping.
                        GrConnectSDK.getInstance().setLoggingIn(false);
                        UiMessageUtils.getInstance().send(-1);
                    }
                })
                .show();
    }

    @Override
    public void onResponse(int flag, Object obj) {
        LoginReturn loginReturn = (LoginReturn) obj;
        if (loginReturn.getRet() == 1) {
            GrBaseInfo.getInstance().setSessionObj(loginReturn);
            // The session is stored before the message, so handlers of -995 can already read it
            // from GrBaseInfo.
            UiMessageUtils.getInstance().send(-995);
        } else {
            ToastUtils.toastShow(loginReturn.getMsg());
            // Reopens the dialog with the account pre-filled; retries are unlimited.
            login();
        }
    }

    @Override
    public void onFailure(int flag, String msg) {
        ToastUtils.toastShow(GrRUtil.string("gr_network_error"));
        login();
    }

    /** Puts the account just logged in first in the saved history. */
    public void saveHistoryAccount() {
        // Removing before inserting keeps each account once: history [a, b] with account b becomes
        // [b, a].
        history.remove(account);
        history.add(0, account);
        SPUtil.share(HISTORY, TextUtils.join(",", history));
    }
}
