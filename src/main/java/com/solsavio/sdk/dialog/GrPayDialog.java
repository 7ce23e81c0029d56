/*
 * Lists one button for each of the three pay ways whose hide flag is not 1 and hands the chosen
 * way to PayChannelStub. Building it already calls SDKControl.addCart, so the cart event is sent
 * even if the user then cancels. The outcome reaches GrSDK listeners as onResult 10 with the
 * channel's answer on success, and 11 on failure or cancel; a success goes to SDKControl.pay
 * first.
 */
package com.solsavio.sdk.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

import com.gr.sdk.control.SDKControl;
import com.solsavio.paychannel.PayChannelStub;
import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.bean.GrUserExtraData;
import com.solsavio.sdk.common.GrSDK;

/** 支付页面: one button per pay way that the server did not hide. */
public class GrPayDialog extends AlertDialog {
    private final Activity activity;
    private final GrPayParams params;

    public GrPayDialog(Context context, GrPayParams params, GrUserExtraData extraData) {
        super(context);
        // The context must be an Activity, since PayChannelStub.pay is given one; any other
        // Context fails this cast.
        activity = (Activity) context;
        this.params = params;
        // Not cancelable, so the dialog closes only through a way button, which leads to a pay
        // result, or through cancel, which sends 11.
        setCancelable(false);
        setTitle("支付中心");
        setMessage("商品：" + params.getProductName() + "\n金额：" + params.getPrice() + "元");
        LinearLayout ways = new LinearLayout(context);
        ways.setOrientation(LinearLayout.VERTICAL);
        addWay(ways, params.getHideAlipay(), PayChannelStub.ALIPAY, "支付宝支付");
        addWay(ways, params.getHideWx(), PayChannelStub.WX, "微信支付");
        addWay(ways, params.getHideUpmp(), PayChannelStub.UPMP, "银联支付");
        setView(ways);
        setButton(BUTTON_NEGATIVE, "取消", (d, w) -> GrSDK.getInstance().onResult(11, "pay cancel"));
        SDKControl.getInstance().addCart(params);
    }

    private void addWay(LinearLayout ways, int hidden, int way, String text) {
        // Only 1 hides a way; if all three flags are 1, cancel is the only button left.
        if (hidden == 1) {
            return;
        }
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(v -> {
            // Dismissed before paying, so each dialog starts at most one payment.
            dismiss();
            PayChannelStub.pay(activity, way, params, (paid, answer) -> {
                if (paid) {
                    SDKControl.getInstance().pay(params, answer);
                    GrSDK.getInstance().onResult(10, answer);
                } else {
                    GrSDK.getInstance().onResult(11, answer);
                }
            });
        });
        ways.addView(button);
    }
}
