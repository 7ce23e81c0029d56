/*
 * Shows anti-addiction UI over an activity through a lazily created singleton. One part adds a
 * banner TextView to the activity's content view; the other shows alert dialogs. The banner held
 * in tips is shared between showing and dismissing it, so showing always removes any earlier
 * banner first. start ignores its platform argument and always shows the type-1 dialog.
 */
package com.solsavio.sdk.plugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solsavio.sdk.utils.LogUtil;

/** 防沉迷: the age-rating tip over the game and the anti-addiction dialog. */
public class SolsavioAddictionCheck {
    private static SolsavioAddictionCheck instance;
    /**
     * The banner that ageWarnTipsShow added, or null once it has been dismissed;
     * ageWarnTipsDismiss removes exactly this view.
     */
    private TextView tips;

    public static SolsavioAddictionCheck getInstance() {
        if (instance == null) {
            instance = new SolsavioAddictionCheck();
        }
        return instance;
    }

    public void init() {
        LogUtil.i("addiction check init");
    }

    public void start(Activity activity, int platform) {
        // Type 1 is non-zero, so addictionShow picks the play-time text.
        addictionShow(activity, 1);
    }

    public void ageWarnTipsShow(Activity activity) {
        // Removing the old banner first means repeated calls leave one banner instead of stacking
        // several.
        ageWarnTipsDismiss(activity);
        tips = new TextView(activity);
        tips.setText("健康游戏忠告：抵制不良游戏，拒绝盗版游戏。注意自我保护，谨防受骗上当。适度游戏益脑，沉迷游戏伤身。合理安排时间，享受健康生活。");
        tips.setTextColor(Color.WHITE);
        // ARGB 0x99000000 is black at alpha 0x99 (153 of 255, about 60% opaque), so the game stays
        // visible behind the text.
        tips.setBackgroundColor(0x99000000);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // android.R.id.content is the FrameLayout that holds the activity's layout, so FrameLayout
        // params with Gravity.BOTTOM pin the full-width banner to the bottom edge.
        content.addView(tips, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void ageWarnTipsDismiss(Activity activity) {
        ((ViewGroup) activity.findViewById(android.R.id.content)).removeView(tips);
        tips = null;
    }

    /** type 0: the server refused a payment; otherwise: the play-time notice after login. */
    public void addictionShow(Context context, int type) {
        // The button has no listener, so tapping it only closes the dialog and nothing is reported
        // back.
        new AlertDialog.Builder(context).setTitle("防沉迷提示")
                .setMessage(type == 0 ? "根据国家防沉迷相关规定，您当前无法充值。"
                        : "根据国家防沉迷相关规定，未成年人游戏时间受到限制，请合理安排游戏时间。")
                .setPositiveButton("我知道了", null).show();
    }
}
