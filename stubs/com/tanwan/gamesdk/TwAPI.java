// Stand-in for the Tanwan sign-in/billing SDK: login answers a guest user, payV2 answers unpaid,
// exit confirms, every other call is logged and kept in calls.
package com.tanwan.gamesdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.tanwan.game.sdk.TWPayParams;
import com.tanwan.game.sdk.TWUserExtraData;
import com.tanwan.game.sdk.verify.TwUser;
import com.tanwan.gamesdk.log.Log;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class TwAPI {

    /** The SDK's answers to the game. */
    public interface Listener {
        void onLoginSuccess(TwUser user);
        void onLoginFail(String msg);
        void onExit();
        void onPayResult(boolean paid);
    }

    private static TwAPI ins;
    /** Billing answers unpaid; only test code may switch this. */
    private static boolean paid = false;
    /** The arguments of the latest call of each method, by method name. */
    public final Map<String, Object[]> calls = new HashMap<>();
    private Listener listener;

    public static TwAPI getInstance() {
        if (ins == null) {
            ins = new TwAPI();
        }
        return ins;
    }

    public void setListener(Listener l) {
        listener = l;
    }

    private void keep(String name, Object... args) {
        calls.put(name, args);
        Log.i("TwAPI", name + Arrays.toString(args));
    }

    public void login(Activity a) {
        keep("login", a);
        // No sign-in screen opens here, and the listener hears success before this call returns,
        // where the real SDK first runs its own login flow.
        listener.onLoginSuccess(new TwUser("guest", 1, "guest-token"));
    }

    public void payV2(Activity a, TWPayParams params) {
        keep("payV2", a, params);
        // Nothing is charged and no payment screen opens; the listener gets its answer before this
        // call returns, where the real SDK first runs its own payment flow.
        listener.onPayResult(paid);
    }

    public void exit(Activity a) {
        keep("exit", a);
        listener.onExit();
    }

    public String getAgreement() {
        keep("getAgreement");
        return "Stand-in user agreement";
    }

    public void logout(Activity a) { keep("logout", a); }
    public void deleteAccount(Activity a) { keep("deleteAccount", a); }
    public void getAuthenticationBean() { keep("getAuthenticationBean"); }
    public void submitExtendData(Activity a, TWUserExtraData data) { keep("submitExtendData", a, data); }
    public void showAgreementDialog() { keep("showAgreementDialog"); }
    public void startGameCenter() { keep("startGameCenter"); }
    public void extraChanged(int code, String data, Bundle b) { keep("extraChanged", code, data, b); }
    public void onActivityResult(int req, int res, Intent data) { keep("onActivityResult", req, res, data); }
    public void onConfigurationChanged(Configuration c) { keep("onConfigurationChanged", c); }
    public void onNewIntent(Intent i) { keep("onNewIntent", i); }
    public void onRequestPermissionsResult(int req, String[] p, int[] r) { keep("onRequestPermissionsResult", req, p, r); }
    public void onSaveInstanceState(Bundle b) { keep("onSaveInstanceState", b); }
    public void onWindowFocusChanged(boolean f) { keep("onWindowFocusChanged", f); }
    public void onStart() { keep("onStart"); }
    public void onRestart() { keep("onRestart"); }
    public void onResume() { keep("onResume"); }
    public void onPause() { keep("onPause"); }
    public void onStop() { keep("onStop"); }
    public void onDestroy() { keep("onDestroy"); }
}
