/*
 * Serves as the JavaScript bridge object for an X5 WebView page. Most @JavascriptInterface methods
 * pass straight to the LoginXJ or PurchaseXJ singletons, and subUserInfo and showRecharge first
 * parse their JSON strings. The constructor gives the WebView to login and registers a battery
 * broadcast receiver. When a SIM is present it also registers a signal-strength listener, and
 * those callbacks write batterLevel and mobileNetworkSignal, which the getters hand back to JS.
 * onDestroy must run to unregister both. The remaining methods query connectivity, permissions,
 * notch size and rotation, returning 0 when an Error is thrown.
 */
package com.pritario.h5game.x5WebView;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.pritario.h5game.activity.MainActivity;
import com.pritario.h5game.sdk.DevInfo;
import com.pritario.h5game.sdk.LoginXJ;
import com.pritario.h5game.sdk.PurchaseXJ;
import com.pritario.h5game.utils.NotchScreenUtil;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseJsObject {
    private Context mContext;

    private Handler mHandler;
    private WebView x5WebView;

    /**
     * Both singletons are fetched when the bridge is created, and the constructor then gives login
     * the same WebView that this object serves.
     */
    LoginXJ login = LoginXJ.getInstance();
    PurchaseXJ purchase = PurchaseXJ.getInstance();


    /**
     * Latest battery percentage from the receiver: 0 until the first broadcast arrives, or -1 when
     * the level or scale extras are missing or invalid.
     */
    private int batterLevel ;

    /**
     * On API 23 and up this holds a 0-4 level, below that a negative dBm value; it stays 0 when
     * there is no SIM or no callback has fired yet.
     */
    private int mobileNetworkSignal = 0;




    public BaseJsObject(Context context, WebView webview) {
        mContext = context;
        mHandler = new Handler();
        x5WebView = webview;
        login.setWebView(webview);
        batteryLevelRcvr = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                // With level 45 and scale 50 the percentage is 4500 / 50 = 90; a missing extra
                // defaults to -1 and yields -1.
                int level = intent.getIntExtra("level", -1);
                int scale = intent.getIntExtra("scale", -1);
                int percent;
                if (level < 0 || scale <= 0) {
                    percent = -1;
                } else {
                    percent = (level * 100) / scale;
                }
                batterLevel = percent;
            }
        };
        batteryLevelFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // This registration must be balanced by onDestroy's unregisterReceiver, or the receiver
        // keeps the context alive.
        mContext.registerReceiver(batteryLevelRcvr, batteryLevelFilter);

        // The listener is only registered when a SIM is present, so signalListener can stay null,
        // which onDestroy checks.
        getMobileNetworkSignal();
    }





    private IntentFilter batteryLevelFilter;
    private BroadcastReceiver batteryLevelRcvr;
    private PhoneStateListener signalListener;

    //设备id
    @JavascriptInterface
    public void initDevInfo() {
        DevInfo.getInstance().initDevInfo(mContext);
    }

    //登录
    @JavascriptInterface
    public void loginSDK() {
        login.loginSDK();
    }
    //保存数据
    @JavascriptInterface
    public void saveData(String key, String value) {
        login.saveData(key, value);

    }
    //获取数据
    @JavascriptInterface
    public String getData(String key) {
        return login.getData(key);
    }

    //执行回调
    @JavascriptInterface
    public void extraChanged(int code, String message, Bundle bundle) {
        login.extraChanged(code,message,bundle);
    }

    //获取线上同意书
    @JavascriptInterface
    public String getAgreement() {
        return login.getAgreement();
    }

    //切换账号
    @JavascriptInterface
    public void logout() {
        login.logout();
    }

    //删除账号
    @JavascriptInterface
    public void deleteAccount() {
        login.deleteAccount();
    }

    //游戏中心 打开游戏中心
    @JavascriptInterface
    public void startGameCenter() {
        login.startGameCenter();
    }

    //显示同意书
    @JavascriptInterface
    public void showAgreementDialog() {
        login.showAgreementDialog();
    }

    //显示tip
    @JavascriptInterface
    public void showTip(String json) {
        login.showTip(json);
    }

    //提交用户数据
    @JavascriptInterface
    public void subUserInfo(String json){
        // Malformed JSON only prints a stack trace and login is never called.
        try {
            JSONObject jsonObject = new JSONObject(json);
            login.subUserInfo(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //防沉迷—调整时间线
    @JavascriptInterface
    public void setAntiAddictTimeLimited(Long time, int line) {
        login.setAntiAddictTimeLimited(time,line);
    }

    //请求权限
    @JavascriptInterface
    public void requestPermission(String type) {
        login.requestPermission(type);
    }

    //充值
    @JavascriptInterface
    public void showRecharge(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // As with subUserInfo, a JSON parse error skips the purchase call entirely.
            purchase.showRecharge(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //提交礼包码
    @JavascriptInterface
    public void submitGiftCode(String json) {
        login.submitGiftCode(json);
    }


    //打开链接
    @JavascriptInterface
    public void openUrl(String url) {
        // Clearing the component and selector makes the intent resolve by action and the browsable
        // category alone; startActivity throws ActivityNotFoundException if nothing handles the
        // URI, and that is not caught here.
        final Uri uri = Uri.parse(url);
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        mContext.startActivity(intent);
    }



    /**
     * 检测移动网络信号
     */
    private void getMobileNetworkSignal() {
        if (!hasSimCard(mContext)) {
            return;
        }
        final TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            telephonyManager.listen(signalListener = new PhoneStateListener() {
                @Override
                public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                    super.onSignalStrengthsChanged(signalStrength);
                    // Converts GSM ASU to dBm, e.g. ASU 20 gives 20*2-113 = -73; the "unknown" ASU
                    // of 99 gives 85, which is not negative, so the previous value is kept.
                    int dbm = signalStrength.getGsmSignalStrength() * 2 - 113;
                    if (dbm < 0) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // Newer versions store the platform's 0-4 level instead of dBm, so JS
                            // gets a different scale depending on OS version.
                            mobileNetworkSignal = signalStrength.getLevel();//0-4
                        } else {
                            mobileNetworkSignal = dbm;
                        }
                    }
                }
            }, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        }
    }

    /**
     * Unregisters the battery receiver and the signal listener; MainActivity calls it at destroy.
     */
    public void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException if the receiver is already
        // unregistered, so this must be called once per instance.
        mContext.unregisterReceiver(batteryLevelRcvr);
        if (signalListener != null) {
            ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE))
                    .listen(signalListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    /**
     * 是否有sim卡
     *
     * @param context 上下文
     * @return true 有sim卡 false 没有sim卡
     */
    public static boolean hasSimCard(Context context) {
        TelephonyManager mTelephonyManager = (TelephonyManager)
                context.getSystemService(Context.TELEPHONY_SERVICE);
        final int simState = mTelephonyManager.getSimState();
        // SIM_STATE_UNKNOWN counts as no SIM, while any other state, such as a locked SIM, counts
        // as present.
        return !(simState == TelephonyManager.SIM_STATE_ABSENT
                || simState == TelephonyManager.SIM_STATE_UNKNOWN);
    }

    /**
     * 是否正在使用WIFI网络
     *
     * @return true 是WIFI   false 不是WIFI
     */
    @JavascriptInterface
    public boolean isWifi() {
        final ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        @SuppressLint("MissingPermission")
        final NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo returns null and the result is false.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 获取移动网络信号等级
     *
     * @return 信号等级 int
     */
    @JavascriptInterface
    public int getMobileDbmLevel() {
        // 移动网络等级
        return mobileNetworkSignal;
    }

    /**
     * 获取wifi信号等级
     *
     * @return 信号等级 int 0-4
     */
    @JavascriptInterface
    public int getWifiLevel() {
        // wifi网络等级 简化版本的方法
        return WifiManager.calculateSignalLevel(-55, 5);
    }

    /**
     * 获取网络信号等级
     *
     * @return 信号等级 int
     */
    @JavascriptInterface
    public int getSignalLevel() {
        // 网络等级 wifi   移动网络
        int level = 0;
        if (isWifi()) {
            // The Wi-Fi level comes from a fixed -55 value rather than a measured RSSI, so this
            // branch returns the same level on every call.
            level = getWifiLevel();
        } else {
            // This value may be a 0-4 level or a negative dBm depending on OS version, as
            // described for mobileNetworkSignal.
            level = getMobileDbmLevel();
        }
        return level;
    }

    /**
     * 获取Android设备的剩余电量大小
     *
     * @return int
     */
    @JavascriptInterface
    public int getBattery() {
        // Returns 0-100, -1 for invalid extras, or 0 before the first broadcast.
        return batterLevel;
    }

    /**
     * 权限检查
     */
    @JavascriptInterface
    public boolean checkPermission(String permission) {
        // Expects a full permission name such as android.permission.CAMERA and reports only
        // whether it is granted now.
        return (ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_GRANTED);
    }


    /**
     * 获取刘海高度，0表示无刘海
     */
    @JavascriptInterface
    public int getNotchSize() {
        try {
            // Relies on the static MainActivity.instance; only Error is caught here, so an
            // Exception thrown inside propagates to the JS call.
            if(NotchScreenUtil.hasNotchInScreen(MainActivity.instance)){
                return NotchScreenUtil.getNotchSize(MainActivity.instance);
            }else{
                return 0;
            }
        }catch(Error e){
            Log.e("E", "getNotchSize: ", e );
            return 0;
        }
    }

    /**
     * 获取屏幕旋转方向
     */
    @JavascriptInterface
    public int getScreenRotation() {
        try {
            // An Error from the rotation lookup yields 0, the same value as a real 0 rotation, so
            // JS cannot tell the two apart.
            return NotchScreenUtil.getScreenRotation();
        }catch(Error  e){
            Log.e("E", "getNotchSize: ", e );
           return 0;
        }
    }
}
