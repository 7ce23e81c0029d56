/*
 * Public entry point a game calls for init, login, pay, role data, exit, logout and Activity
 * lifecycle forwarding, bridging the game's GrSDKCallBack and the SDK internals. initSDK stores
 * the game callback, installs a GRSDKListener on GrSDK that turns numeric result codes into
 * callback calls, then doInitSDK starts IM and the control center and ends in getLoginTypeSuccess,
 * which fetches settings and reports init either through the third-party user plugin or directly.
 * As the HttpCallBack for service requests, it receives every reply tagged with the integer flag
 * it sent and dispatches on that flag in onResponse and onFailure. Payment runs in two requests,
 * order id (flag 20) then charge platform (flag 21), ending in a pay dialog or a direct plugin
 * pay. Between calls the singleton keeps shared state: the login guard, the deferred-login flags,
 * the last role data, the pending pay params and the last order id.
 */
package com.solsavio.sdk.common;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.gr.sdk.control.SDKControl;
import com.solsavio.sdk.BaseApi;
import com.solsavio.sdk.GrAPI;
import com.solsavio.sdk.UserApi;
import com.solsavio.sdk.bean.CustomerBean;
import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.GrInitResult;
import com.solsavio.sdk.bean.GrPayInfo;
import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.bean.GrPayResult;
import com.solsavio.sdk.bean.GrPayTypeInfo;
import com.solsavio.sdk.bean.GrTokenBean;
import com.solsavio.sdk.bean.GrUserExtraData;
import com.solsavio.sdk.bean.KfBean;
import com.solsavio.sdk.bean.LoginReturn;
import com.solsavio.sdk.bean.PrivateKeyResult;
import com.solsavio.sdk.control.GrControlCenter;
import com.solsavio.sdk.dialog.GrExitDialog;
import com.solsavio.sdk.dialog.GrHomeDialog;
import com.solsavio.sdk.dialog.GrKeFuDialog;
import com.solsavio.sdk.dialog.GrPayDialog;
import com.solsavio.sdk.floatView.GrFloatView;
import com.solsavio.sdk.interfaces.GRSDKListener;
import com.solsavio.sdk.interfaces.SolsaVioCallBackListener;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.plugin.SolsavioAddictionCheck;
import com.solsavio.sdk.plugin.SolsavioControl;
import com.solsavio.sdk.plugin.SolsavioCrash;
import com.solsavio.sdk.plugin.SolsavioIM;
import com.solsavio.sdk.plugin.SolsavioMSAID;
import com.solsavio.sdk.plugin.SolsavioPay;
import com.solsavio.sdk.plugin.SolsavioUser;
import com.solsavio.sdk.service.PayService;
import com.solsavio.sdk.service.SystemService;
import com.solsavio.sdk.update.GrCheckUpdate;
import com.solsavio.sdk.utils.DialogHelper;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.SPUtil;
import com.solsavio.sdk.utils.StringUtil;
import com.solsavio.sdk.utils.ToastUtils;
import com.solsavio.sdk.utils.UiMessageUtils;
import com.solsavio.sdk.utils.Util;

import org.json.JSONObject;

/**
 * @describe SDK对外主方法
 * <p>提供给外网的接口
 */
public class GrConnectSDK implements HttpCallBack {
    /**
     * Static game callback assigned in initSDK; the listener, messageCallback and logoutConfig
     * call it without a null check, so initSDK must run before any of them fire.
     */
    private static GrSDKCallBack SDKCallBack;
    /**
     * Last role data from submitExtendData, used when sdkPay builds the order request and passed
     * on to GrPayDialog.
     */
    private GrUserExtraData extraData;
    /**
     * Pay request kept from sdkPay until the flag 20 and flag 21 replies, which write the order
     * id, discount, extension and hidden pay methods into this same object.
     */
    private GrPayParams params;
    private boolean isGetRedPaket;
    /**
     * Re-entry guard for login: set in sdkLogin and cleared by the listener on result 5, 7 and
     * -981, and on onLoginResult, onAuthResult and onLogout.
     */
    private boolean isLoggingIn;
    private static GrConnectSDK instance;
    /**
     * Upper bound for params.getPrice() checked in getChargePlatformResult; a higher price stops
     * the pay flow with a toast.
     */
    private final int maxPrice = 20000;
    /**
     * Order id from the last successful order reply, reused when result code 10 publishes pay
     * completion over IM.
     */
    private String orderId = "";
    private boolean isCheckVerified = false;
    /**
     * Set by getLoginTypeSuccess; while false, sdkLogin only records the request in isLoginAfter.
     */
    private boolean isGetLoginType = false;
    private boolean isLoginAfter = false;

    private boolean isRpShow;//红包打开标志
    /**
     * Role id of the last role that entered the game, so customer service info is fetched again
     * only when the role changes.
     */
    private String enterRoleId = null;
    /**
     * True from construction and from each doInitSDK until the listener receives result 1 or 2.
     */
    private boolean isIniting = true;// 初始化中标志
    /**
     * Registered with UiMessageUtils only in the branch of getLoginTypeSuccess without third-party
     * login.
     */
    UiMessageUtils.UiMessageCallback messageCallback;


    private GrConnectSDK() {
        isLoggingIn = false;
        isRpShow = false;
        enterRoleId = null;
        isIniting = true;

        messageCallback = new UiMessageUtils.UiMessageCallback() {
            @Override
            public void handleMessage(@NonNull UiMessageUtils.UiMessage message) {
                switch (message.getId()) {
                    // On -995 a progress dialog is shown while login parameters built with "1" are
                    // saved to history and passed to GrSDK.onLoginResult; on a successful token,
                    // onAuthResult hides the dialog again.
                    case -995:
                        LogUtil.i("LOGIN_SUCCESS : -995");
                        DialogHelper.showProgressDialog(GrSDK.getInstance().getContext(), "正在登陆游戏服务器,请稍后");
                        String messageStr = StringUtil.getSolsaVioLoginParam(GrSDK.getInstance().getContext(), "1");
                        GrControlCenter.getInstance().saveHistoryAccount();
                        GrSDK.getInstance().onLoginResult(messageStr, GrSDK.getInstance().getContext());
                        break;
                    // Both ids clear the cached token fields before telling GrSDK about the
                    // logout.
                    case -982:
                    case -981:
                        setLogoutState();
                        GrSDK.getInstance().onLogout();
                        break;
                    // Teardown before exit: behavior 48 is reported, IM stopped, the float view
                    // removed and the token cleared, and only then is the game told to exit.
                    case 100001:
                        BaseApi.getInstance().uploadSDKBehavior(48);
                        SolsavioIM.getInstance().stop();
                        GrFloatView.getInstance().onDestroyFloatView();
                        setLogoutState();
                        SDKCallBack.onExit();
                        break;
                    // Forwarded to the game as a login cancel.
                    case -1:
                        SDKCallBack.onLoginCancel();
                        break;
                    default:
                        break;
                }
            }
        };

    }

    /**
     * Lazily created on first call; the constructor is private, so every caller shares one set of
     * flags and pending pay state.
     */
    public static GrConnectSDK getInstance() {
        if (instance == null) {
            instance = new GrConnectSDK();
        }
        return instance;
    }

    public void initSDK(Activity context, GrSDKCallBack sdkCallBack) {
        // The callback is stored first and the listener installed before doInitSDK, which itself
        // reports result codes through GrSDK.
        SDKCallBack = sdkCallBack;
        BaseConnectSDK.getInstance().initSDK(sdkCallBack);
        setCallBackListener(context);

        SolsavioMSAID.getInstance().getOAID();

        doInitSDK(context);
    }

    private void doInitSDK(Activity context) {
        LogUtil.i("version:2.3.2");
        // Reset here as well, so a repeated initSDK reads as initializing again until result 1 or
        // 2 arrives.
        isIniting = true;
        GrSDK.getInstance().setMainContext(context);
        Util.setGrPhoneModel(context);
        // Sent with flag 8, whose reply onResponse routes to privateKeyResult.
        getPrivateKey(context);

        //初始化im
        SolsavioIM.getInstance().init(context);

        // These checks only log and toast; init carries on even when the application or its
        // attach-time info is missing.
        if (GrSDK.getInstance().getApplication() == null) {
            LogUtil.e("don't have onAppCreate",
                    "请在application类接入onAppCreate方法并在manifest.xml中注册application", 0);
            ToastUtils.toastShow(context, "请在application类接入onAppCreate方法并在manifest.xml中注册application");
        }
        if (GrSDK.getInstance().developInfo == null || GrSDK.getInstance().domainInfo == null) {
            LogUtil.e("don't have onAppAttachBaseContext",
                    "请在application类接入onAppAttachBaseContext方法并在manifest.xml中注册application", 0);
            ToastUtils.toastShow("请在application类接入onAppAttachBaseContext方法并在manifest.xml中注册application");
        }
        LogUtil.i("application is already");
        //初始化控制中心
        GrControlCenter.getInstance().inital();

        //开始im
        SolsavioIM.getInstance().start();
        // Run last, after IM and the control center have started; it sets isGetLoginType and
        // reports the init outcome.
        getLoginTypeSuccess();
    }

    public boolean isIniting() {
        return isIniting;
    }

    public boolean isLoggingIn() {
        return isLoggingIn;
    }

    public void setLoggingIn(boolean loggingIn) {
        isLoggingIn = loggingIn;
    }

    // 获取私钥
    private void getPrivateKey(Activity context) {
        // The context argument is not passed on; only the flag and this handler are.
        SystemService.getInstance().getPrivateKey(8, this);
    }

    private void setCallBackListener(final Activity context) {
        // Any earlier listener is removed first, so GrSDK results reach only the listener built
        // here, which closes over this Activity for later login and logout work.
        GrSDK.getInstance().clearSDKListener();
        GrSDK.getInstance().setSDKListener(new GRSDKListener() {
            @Override
            public void onInitResult(GrInitResult initResult) {

            }

            @Override
            public void onPayResult(GrPayResult payResult) {

            }

            @Override
            public void onResult(int code, String msg) {
                switch (code) {
                    // Codes 1 and 2 end init, mapped to 0 and -3 for the game.
                    case 1:
                        isIniting = false;
                        SDKCallBack.onInitResult(0);
                        LogUtil.i("onResult:init success");
                        break;
                    case 2:
                        isIniting = false;
                        SDKCallBack.onInitResult(-3);
                        LogUtil.i("onResult:init fail");
                        break;
                    case -981:         // CODE_LOGOUT_SUCCESS   -981
                        isLoggingIn = false;
                        SDKCallBack.onLogoutResult(code);
                        break;
                    // 10 publishes pay completion for orderId before reporting -962; 11 reports
                    // -961 with no IM message.
                    case 10:
                        SolsavioIM.getInstance().publishPayFinish(orderId, "log", 1);
                        SDKCallBack.onPayResult(-962);
                        break;
                    case 11:
                        SDKCallBack.onPayResult(-961);
                        break;
                    case 5:
                        LogUtil.i("onResult:login fail");
                        isLoggingIn = false;
                        break;
                    case 7:
                        LogUtil.i("CODE_UNLOGIN");
                        isLoggingIn = false;
                        SDKCallBack.onLoginCancel();
                        break;
                    // 33 and 34 both reach the game unchanged; getLoginTypeSuccess emits 34 itself
                    // when no third-party plugin is used.
                    case 33:    //初始化用户渠道插件成功

                        SDKCallBack.onInitUserPluginResult(code);
                        break;
                    case 34:     //初始化用户渠道插件失败

                        SDKCallBack.onInitUserPluginResult(code);
                        break;
                    default:
                        LogUtil.i("code :" + code);
                }
            }

            @Override
            public void onLoginResult(String msg) {
                isLoggingIn = false;
            }

            @Override
            public void onAuthResult(final GrTokenBean token) {

                isLoggingIn = false;
                // On success the progress dialog is hidden and the token handed to the game before
                // loginConfig and the update check run; an exception in either is printed, which
                // skips the steps after it but never reaches the caller. On failure only the
                // server message is toasted.
                if (token.isSuc()) {
                    try {
                        LogUtil.i("get Token success !");

                        DialogHelper.hideProgressDialog();

                        SDKCallBack.onLoginResult(token);

                        loginConfig(context, token);
                        //检测更新
                        GrCheckUpdate.getInstance().checkUpdate(context, token.getUsername(), null);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    LogUtil.i("get Token fail !");
                    if (token != null && token.getMsg() != null) {
                        ToastUtils.toastShow(token.getMsg());
                    }
                }
            }

            /**
             * 登出
             */
            @Override
            public void onLogout() {
                // The guard is cleared first; logoutConfig then resets session state and reports
                // -981 to the game.
                isLoggingIn = false;
                logoutConfig(context);
            }
        });
    }

    /**
     * Stored and read back by getCheckVerified only; nothing else in this class uses it.
     */
    public void grSetCheckVerified(boolean checkVerified) {
        isCheckVerified = checkVerified;
    }

    public boolean getCheckVerified() {
        return isCheckVerified;
    }

    private void loginConfig(Activity context, GrTokenBean token) {
        // Both login flags are persisted before the other steps, so they are already set even if a
        // later step throws.
        SPUtil.share("GR_COM_PLATFORM_SUCCESS", true);
        SPUtil.share("solsavio_is_logined", true);
        //防沉迷

        if (token.getCheck_verified() == 1) {
            // getLoginPlatformFlag is parsed as an int, so a non-numeric flag throws
            // NumberFormatException here, and in onAuthResult that skips the rest of loginConfig
            // and the update check.
            SolsavioAddictionCheck.getInstance().start(context, Integer.parseInt(BaseConnectSDK.getInstance().getLoginPlatformFlag()));
        }

        if (BaseConnectSDK.getInstance().isSupportThird()) {
            SolsavioUser.getInstance().loginAuthResult(token);
        }

        //获取客服设置
        getKfAddress(new KfBean().userName(token.getUsername()));


        // 隐藏适龄提示
        SolsavioAddictionCheck.getInstance().ageWarnTipsDismiss(context);
        LogUtil.i("dismiss age warn tips");

        SolsavioIM.getInstance().publishLogin(token.getUsername(), "log", 1);
        SolsavioCrash.getInstance().login(token.getUsername());
    }

    /**
     * @describe 将第三方登录结果保存为当前会话
     */
    public void thirdLoginReturn(GrTokenBean gr) {
        // Builds a new session from the third-party token and replaces the current one; the
        // numeric user id is turned into text by string concatenation, for example 123 becomes
        // "123".
        LoginReturn loginReturn = new LoginReturn();
        //登录成功返回
        loginReturn.setSessionid(gr.getToken());
        loginReturn.setUid("" + gr.getUserID());
        loginReturn.setUname(gr.getUsername());
        loginReturn.setAct_code_state(gr.getAct_code_state());
        loginReturn.setBindPhone(gr.getBindPhone());
        loginReturn.setCheck_verified(gr.getCheck_verified());
        loginReturn.setFcm(gr.getFcm());
        loginReturn.setHidewindow(gr.getHidewindow());
        loginReturn.setH5_sdk_url(gr.getH5_sdk_url());
        loginReturn.setRed_packet_url(gr.getRed_packet_url());
        loginReturn.setPhone_number(gr.getPhone_number());

        GrBaseInfo.getInstance().setSessionObj(loginReturn);
    }

    /**
     * Resets the session side of login in the reverse of loginConfig: H5 auto login and the
     * platform flag cleared, the session object dropped, logout published over IM, age tips shown
     * again and the crash user logged out, and only then -981 reported to the game.
     */
    private void logoutConfig(Activity context) {
        LogUtil.i("logout sdk inner");
        GrSDK.getInstance().setH5AutoLoginStatus(false);

        SPUtil.share("GR_COM_PLATFORM_SUCCESS", false);
        Log.d("xyy", "logoutConfig SOLSAVIO_LOGIN：" + SPUtil.getBoolValue("solsavio_login"));
        GrBaseInfo.getInstance().setSessionObj(null);

        SolsavioIM.getInstance().publishMessage("LOGOUT", "log", 1);

        SolsavioAddictionCheck.getInstance().ageWarnTipsShow(context);
        SolsavioCrash.getInstance().logout();

        SDKCallBack.onLogoutResult(-981);

    }

    public void sdkLogin(Activity context) {
        // A second call while a login is running is dropped silently, with no callback to the
        // game.
        if (isLoggingIn) {
            Log.d("xyy", "isLoggingIn");
            return;
        }
        isLoggingIn = true;

        SolsavioAddictionCheck.getInstance().ageWarnTipsShow(context);
        // Before getLoginTypeSuccess has run, the request is only recorded in isLoginAfter and
        // getLoginTypeSuccess is started here. isLoggingIn is cleared and the activity kept as the
        // main context, so the login that getLoginTypeSuccess starts at its end passes the guard.
        if (!isGetLoginType) {
            LogUtil.i("getlogin type fail");
            isLoginAfter = true;
            isLoggingIn = false;
            GrSDK.getInstance().setMainContext(context);
            getLoginTypeSuccess();
            return;
        }

        // Third-party login goes through the user plugin; otherwise the SDK's own control center
        // handles it.
        if (BaseConnectSDK.getInstance().isSupportThird()) {
            LogUtil.i("loginPlatformFlag");
            SolsavioUser.getInstance().login();
        } else {
            GrControlCenter.getInstance().login();
        }
    }

    /**
     * Only the first step of paying: params are kept for the replies, and the flag 20 reply,
     * success or failure, goes to orderResult, which hides this progress dialog.
     */
    public void sdkPay(Activity context, GrPayParams params) {
        this.params = params;

        DialogHelper.showProgressDialog(context, "正在获取订单号,请稍后...");
        String payParam = StringUtil.getThirdPayParam(context, extraData, params);
        PayService.getInstance().getThirdOrderId(context, 20, payParam, this);
    }

    public GrUserExtraData getExtraData() {
        return extraData;
    }

    public void setExtraData(GrUserExtraData extraData) {
        this.extraData = extraData;
    }

    public boolean isGetRedPaket() {
        return isGetRedPaket;
    }

    public void setGetRedPaket(boolean getRedPaket) {
        this.isGetRedPaket = getRedPaket;
    }

    public boolean isRpShow() {
        return isRpShow;
    }

    public void setRpShow(boolean rpShow) {
        isRpShow = rpShow;
    }

    /**
     * A null argument returns before any state changes; otherwise the data is stored for pay, may
     * trigger a customer service fetch, is forwarded to the third-party plugin and uploaded with
     * flag 4, which no case in onResponse or onFailure handles.
     */
    public void submitExtendData(Activity context, GrUserExtraData extraData) {

        if (extraData == null) {
            LogUtil.i("extraData为空，请检查空值");
            return;
        }

        Log.d("xyy", "submitExtendData:" + extraData.getDataType());

        this.extraData = extraData;

        //进入游戏时获取客服信息
        extraDataEnterGame(extraData);

        if (BaseConnectSDK.getInstance().isSupportThird()) {

            SolsavioUser.getInstance().submitExtraData(extraData);

        }
        SystemService.getInstance().upDataToServer(4, context, extraData, this);
    }

    /**
     * @describe 渠道多媒体接口
     */
    public void submitMediaEvent(String func, JSONObject params) {
        LogUtil.i("submitMediaEvent:" + func);
        SDKControl.getInstance().submitMediaData(func, params);
        if (BaseConnectSDK.getInstance().isSupportThird()) {
            SolsavioUser.getInstance().submitMediaData(func, params);
        }
    }

    // 以新角色进入游戏时获取客服信息
    private void extraDataEnterGame(GrUserExtraData extraData) {
        // Only data type 3 with a new role id triggers a fetch; enterRoleId starts null, so the
        // first role always does. Example: roles A, A, B fetch for the first A, skip the second,
        // and fetch for B.
        if (extraData.getDataType() == 3
                && !extraData.getRoleID().equals(enterRoleId)) {
            enterRoleId = extraData.getRoleID();
            getKfAddress(new KfBean().userName(UserApi.getInstance().getUserName())
                    .roleId(extraData.getRoleID())
                    .roleName(extraData.getRoleName())
                    .serverName(extraData.getServerName()));
        }
    }


    /**
     * Behavior 44 is reported on every exit request; the plugin's exit is used only when the
     * plugin declares support for "exit", else the SDK's own exit dialog is shown.
     */
    public void sdkExit(Activity context) {
        BaseApi.getInstance().uploadSDKBehavior(44);

        LogUtil.i("exit");

        if (isSupportExit()) {
            SolsavioUser.getInstance().exit();

        } else {
            new GrExitDialog(context).show();
        }
    }

    /**
     * Same as the one-argument overload, except that exitType is passed to GrExitDialog; the
     * plugin exit ignores it.
     */
    public void sdkExit(Activity context, int exitType) {
        BaseApi.getInstance().uploadSDKBehavior(44);

        LogUtil.i("exit");

        if (isSupportExit()) {
            SolsavioUser.getInstance().exit();

        } else {
            new GrExitDialog(context, exitType).show();
        }
    }

    /**
     * Clears the cached token object's fields in place instead of replacing it; when no token is
     * cached, nothing happens.
     */
    public void setLogoutState() {
        if(GrSDK.getInstance().getUToken()!=null){
            GrSDK.getInstance().getUToken().setExtension(null);
            GrSDK.getInstance().getUToken().setSdkUserID(null);
            GrSDK.getInstance().getUToken().setSdkUsername(null);
            GrSDK.getInstance().getUToken().setSuc(false);
            GrSDK.getInstance().getUToken().setToken(null);
            GrSDK.getInstance().getUToken().setUserID(0);
            GrSDK.getInstance().getUToken().setUsername(null);
        }
    }

    /**
     * @describe 登出账号
     */
    public void sdkLogout(Activity context) {
        LogUtil.i("logout");

        if (BaseConnectSDK.getInstance().isSupportThird()) {
            SolsavioUser.getInstance().logout();
        } else {
            // The callback's platform code is ignored; float view removal and token clearing come
            // before result -981, which the listener's -981 case turns into a cleared guard and
            // onLogoutResult(-981).
            SolsavioControl.getInstance().logout(new SolsaVioCallBackListener.OnCallbackListener() {
                @Override
                public void callback(int platformCode) {
                    GrFloatView.getInstance().onDestroyFloatView();
                    setLogoutState();
                    GrSDK.getInstance().onResult(-981, "logout success");
                }
            });
        }

    }

    /**
     * Returns the stored callback, or null before initSDK has run.
     */
    public GrSDKCallBack getCallBackListener() {
        if (SDKCallBack != null) {
            return SDKCallBack;
        }
        return null;
    }

    /**
     * The three setting requests are fired without waiting for replies, so isGetLoginType is set
     * before any of them returns, and before init is reported, so a login started from the init
     * callback goes ahead.
     */
    public void getLoginTypeSuccess() {
        //获取客服设置
        getKfAddress(null);
        //拉取注册协议状态
        SystemService.getInstance().getRegisterProtocolState(5,
                GrSDK.getInstance().getContext(), this);
        //拉取绑定手机赠送平台币规则数据
        SystemService.getInstance().getGameBindPhoneGiftRule(6,
                GrSDK.getInstance().getContext(), this);
        isGetLoginType = true;

        LogUtil.i("isSupportThird : " + BaseConnectSDK.getInstance().isSupportThird());
        //是否支持第三方登录
        if (BaseConnectSDK.getInstance().isSupportThird()) {
            // With third-party login, init completes later when GrSDK reports result 1 or 2;
            // without it, messageCallback is registered and result 1 and result 34 are reported at
            // once.
            GrSDK.getInstance().init(GrSDK.getInstance().getContext());
        } else {
            UiMessageUtils.getInstance().addListener(messageCallback);
            GrSDK.getInstance().onResult(1, "init success");
            GrSDK.getInstance().onResult(34, "not init userPlugin");
        }

        //初始化防沉迷
        SolsavioAddictionCheck.getInstance().init();
        // A login deferred by sdkLogin runs here with the Activity it stored as main context, and
        // now passes the isGetLoginType check; the flag is cleared afterwards.
        if (isLoginAfter) {
            sdkLogin(GrSDK.getInstance().getContext());
            isLoginAfter = false;
        }

        SolsavioCrash.getInstance().setDeviceID(Util.getDeviceParams());
        // String concatenation turns whatever the MSA lookup returns into the text given to the
        // crash plugin.
        SolsavioCrash.getInstance().setOaid(""+Util.getMSADeviceParams());

        String channel = GrSDK.getInstance().getSDKParams().getString("SOLSAVIO_CHANNEL_KEY");
        // Activation is requested only for channels outside SOLSAVIO_INIT_CHANNELS. A failure of it
        // (flag 1) is reported as init failure in onFailure.
        if(!Constants.SOLSAVIO_INIT_CHANNELS.contains(channel)){
            SystemService.getInstance().activateGame(GrSDK.getInstance().getApplication(), true, 1, this);
        }
    }

    /**
     * Reply flag 3 goes to KfAddressResult; at init kfBean is null because no user is known yet.
     */
    public void getKfAddress(KfBean kfBean) {
        SystemService.getInstance().getKfAddress(3,
                GrSDK.getInstance().getContext(), kfBean, this);
    }

    /**
     * The flag 20 reply: ret "1" writes the order id, extension, discount and paid amount into
     * params, saves the order id and requests the charge platform with flag 21. Any other ret, or
     * a null reply after a failed request, ends the flow with GETORDER_STATU set to 4.
     */
    private void orderResult(GrPayInfo payInfo) {
        DialogHelper.hideProgressDialog();

        //判断获取订单号是否成功
        if (payInfo != null) {
            String ret = payInfo.getRet();
            if (ret.equals("1")) {
                orderId = payInfo.getOrderId();

                params.setOrderID(orderId);
                params.setExtension(payInfo.getExtension());
                params.setDiscount(payInfo.getDiscount());
                params.setPaid_amount(payInfo.getPaidAmount());

                SPUtil.share("solsavio_orderid", orderId);

                PayService.getInstance().getChargePlatformFlag(GrSDK.getInstance().getContext(),
                        21,
                        BaseConnectSDK.getInstance().getLoginPlatformFlag(), this);
            } else if (ret.equals("0")) {
                GrAPI.GETORDER_STATU = 4;

                // With ret "0", a popup value of 1 also shows the addiction dialog, and the
                // message is always toasted; other ret values toast only a non-empty message.
                if (payInfo.getPopup() == 1) {
                    SolsavioAddictionCheck.getInstance().addictionShow(GrSDK.getInstance().getContext(), 0);
                }

                ToastUtils.toastShow(payInfo.getMsg());
            } else {
                if (!TextUtils.isEmpty(payInfo.getMsg())) {
                    ToastUtils.toastShow(payInfo.getMsg());
                }
                GrAPI.GETORDER_STATU = 4;
            }
        } else {
            GrAPI.GETORDER_STATU = 4;
        }
    }

    /**
     * The flag 21 reply. A null reply toasts a network error. A price above maxPrice, for example
     * 25000 against 20000, is rejected before any pay method is copied. Otherwise the hidden
     * methods and alipay way are stored in params, and ret "1" opens the pay dialog and saves the
     * price, while any other ret pays through the plugin directly. Every path sets GETORDER_STATU
     * to 4.
     */
    public void getChargePlatformResult(GrPayTypeInfo payType) {
        //去支付
        String ret;
        if (payType != null) {
            if (params.getPrice() > maxPrice) {
                ToastUtils.toastShow("充值金额过大，请重新选择");
                GrAPI.GETORDER_STATU = 4;
                return;
            }

            ret = payType.getRet();
            int hide_alipay = payType.getHide_alipay();
            int hide_wx = payType.getHide_wx();
            int hide_union_pay = payType.getHide_union_pay();
            int way = payType.getAlipay_way();
            params.setHideAlipay(hide_alipay);
            params.setHideWx(hide_wx);
            params.setHideUpmp(hide_union_pay);
            params.setAliPayWay(way);

            if (ret.equals("1")) {
                //获取充值渠道成功，显示支付页面
                new GrPayDialog(GrSDK.getInstance().getContext(), params, extraData).show();
                SPUtil.share("solsavio_pay_price", params.getPrice());
            } else {
                //直接支付
                LogUtil.i("t pay : ");
                SolsavioPay.getInstance().pay(params);
            }
        } else {

            ToastUtils.toastShow(GrRUtil.string("gr_network_error"));
        }
        GrAPI.GETORDER_STATU = 4;
    }

    /**
     * On ret 1 the bean is cached in GrSDK and its contact fields saved; any other outcome,
     * including a failed request, overwrites the saved values with empty strings and state 1.
     */
    private void KfAddressResult(CustomerBean customerBean) {
        if (customerBean != null && customerBean.getRet() == 1) {
            GrSDK.getInstance().setCustomerBean(customerBean);
            SPUtil.share("solsavio_kfaddress_phonenum", customerBean.getPhonenum());
            SPUtil.share("solsavio_kfaddress_url", customerBean.getContact_url());
            SPUtil.share("solsavio_kfqqaddress_url", customerBean.getQq_url());
            SPUtil.share("solsavio_kfaddress_state", customerBean.getState());
        } else {
            SPUtil.share("solsavio_kfaddress_phonenum", "");
            SPUtil.share("solsavio_kfaddress_url", "");
            SPUtil.share("solsavio_kfqqaddress_url", "");
            SPUtil.share("solsavio_kfaddress_state", 1);
        }
    }

    /**
     * @describe 获取私钥回调
     */
    private void privateKeyResult(PrivateKeyResult data) {
        if (data != null) {
            GrBaseInfo.getInstance().setUdId(Util.getDeviceParams());
            GrBaseInfo.getInstance().setPrivateKey(data.getPri_k2());
        }
    }

    /**
     * Every request in this class is routed back by the flag it was sent with; flags 5 and 6
     * record only that the request succeeded and ignore the returned object.
     */
    @Override
    public void onResponse(int flag, Object obj) {
        switch (flag) {
            case 20:// 获取订单号
                orderResult((GrPayInfo) obj);
                break;
            case 21:// 获取充值渠道
                getChargePlatformResult((GrPayTypeInfo) obj);
                break;
            case 3:
                KfAddressResult((CustomerBean) obj);
                break;
            case 5:
                SPUtil.share("REGISTER_PROTOCOL_STATE", true);
                break;
            case 6:
                SPUtil.share("GAME_BIND_PHONE_GIFT_RULE", true);
                break;
            case 8:  //获取私钥
                privateKeyResult((PrivateKeyResult) obj);
                break;

            default:
                break;
        }
    }

    /**
     * Flag 1 is the activation request from getLoginTypeSuccess, and its failure is reported to
     * GrSDK as init failure (result 2); a failed private key request (flag 8) hits the default
     * case and is not recorded.
     */
    @Override
    public void onFailure(int type, String msg) {
        switch (type) {
            case 21:// 获取充值渠道
                getChargePlatformResult(null);
                break;
            case 20:// 获取订单号
                orderResult(null);
                break;
            case 1:
                GrSDK.getInstance().onResult(2, "init fail");
                break;
            case 3:
                KfAddressResult(null);
                break;
            case 5:
                SPUtil.share("REGISTER_PROTOCOL_STATE", false);
                break;
            case 6:
                SPUtil.share("GAME_BIND_PHONE_GIFT_RULE", false);
                break;

            default:
                break;
        }

    }

    /**
     * 是否支持退出
     */
    private boolean isSupportExit() {
        if (BaseConnectSDK.getInstance().isSupportThird()) {
            return SolsavioUser.getInstance().isSupport("exit");
        }
        return false;
    }

    /**
     * Each lifecycle hook here forwards the game Activity's event unchanged to GrSDK, so the game
     * must call them from the matching Activity methods.
     */
    public void onCreate(Bundle savedInstanceState) {
        GrSDK.getInstance().onCreate(savedInstanceState);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        GrSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onStart() {
        GrSDK.getInstance().onStart();
    }

    public void onPause() {
        GrSDK.getInstance().onPause();
    }

    public void onResume() {
        GrSDK.getInstance().onResume();
    }

    public void onNewIntent(Intent intent) {
        GrSDK.getInstance().onNewIntent(intent);
    }

    public void onStop() {
        GrSDK.getInstance().onStop();
    }

    public void onDestroy() {
        GrSDK.getInstance().onDestroy();
    }

    public void onRestart() {
        GrSDK.getInstance().onRestart();
    }

    /**
     * 横竖屏切换时转发配置变化
     *
     * @param newConfig 切换之后的配置
     */
    public void onConfigurationChanged(Configuration newConfig) {
        GrSDK.getInstance().onConfigurationChanged(newConfig);
    }

    public void onSaveInstanceState(Bundle outState) {
        GrSDK.getInstance().onSaveInstanceState(outState);
    }

    public void onRequestPermissionsResult(Activity mActivity, int requestCode,
                                           String[] permissions, int[] grantResults) {
        GrSDK.getInstance().onRequestPermissionsResult(mActivity, requestCode,
                permissions, grantResults);
    }

    /**
     * @describe 显示客服弹窗
     */
    public void grShowCustomerDialog(Activity activity) {
        // Behavior 38 is reported before the customer service dialog opens.
        BaseApi.getInstance().uploadSDKBehavior(38);
        GrKeFuDialog.getInstance(activity, 0).show();
    }

    /**
     * @describe 显示账号中心
     */
    public void grShowAccountDialog(Activity context) {
        // Behavior 17 is reported before the account center dialog opens.
        BaseApi.getInstance().uploadSDKBehavior(17);
        GrHomeDialog.getInstance(context, false).show();
    }

}
