/*
 * Builds the JSON bodies for account login, session verification and order requests. Each public
 * method passes its own name/value pairs to body. body puts the device id, oaid, model, package,
 * channel and platform pairs first and hands the combined list to HttpUtil.body. The two
 * session-based builders read the session object from GrBaseInfo, so once SolsavioControl.logout
 * has set it to null, calling them throws NullPointerException.
 */
package com.solsavio.sdk.utils;

import android.content.Context;

import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.bean.GrUserExtraData;
import com.solsavio.sdk.bean.LoginReturn;
import com.solsavio.sdk.common.BaseConnectSDK;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.net.HttpUtil;

import java.util.Arrays;

/** JSON request bodies: the device and settings fields, plus the given name/value pairs (null values left out). */
public class StringUtil {
    private static String body(Context context, Object... pairs) {
        // The device values come as name, value pairs, so callers' pairs must alternate in the
        // same way for the merged list to stay aligned.
        Object[] device = {"device_id", Util.getDeviceParams(), "oaid", Util.getMSADeviceParams(), "model", Util.phoneModel,
                "package", context.getPackageName(),
                "channel", GrSDK.getInstance().getSDKParams().getString("SOLSAVIO_CHANNEL_KEY"),
                "platform", BaseConnectSDK.getInstance().getLoginPlatformFlag()};
        // Example: device has 12 entries (six pairs); with 4 caller entries, all holds 16, with
        // device at 0-11 and the caller's pairs at 12-15.
        Object[] all = Arrays.copyOf(device, device.length + pairs.length);
        System.arraycopy(pairs, 0, all, device.length, pairs.length);
        return HttpUtil.body(null, all);
    }

    /** The SDK account login (/user/login). */
    public static String getAccountLoginParam(Context context, String account, String password) {
        return body(context, "account", account, "password", password);
    }

    /** The session's verify request (/user/verify). */
    public static String getSolsaVioLoginParam(Context context, String loginType) {
        LoginReturn session = GrBaseInfo.getInstance().getSessionObj();
        return body(context, "login_type", loginType, "uid", session.getUid(),
                "uname", session.getUname(), "sessionid", session.getSessionid());
    }

    /** The order request (/pay/order); extraData (the role) may be null. */
    public static String getThirdPayParam(Context context, GrUserExtraData extraData, GrPayParams params) {
        LoginReturn session = GrBaseInfo.getInstance().getSessionObj();
        // With no extraData, the three role values are null, so an order without a role sends no
        // role keys.
        return body(context, "uid", session.getUid(), "uname", session.getUname(),
                "price", params.getPrice(), "productId", params.getProductId(), "productName", params.getProductName(),
                "roleId", extraData == null ? null : extraData.getRoleID(),
                "roleName", extraData == null ? null : extraData.getRoleName(),
                "serverName", extraData == null ? null : extraData.getServerName());
    }
}
