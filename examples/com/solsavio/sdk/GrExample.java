/*
 * Runs the SDK flow a game goes through against a local server: init, login through the SDK's form
 * dialog, role data, a purchase with a pay-way choice, then logout and exit. The Application calls
 * come first, with domainInfo set to the server's url before onAppCreate, and only then the
 * GrConnectSDK calls. After each step settle() pumps the main looper so HTTP replies can reach the
 * printing callbacks, and the requests the server recorded are listed at the end.
 */
package com.solsavio.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.bean.GrTokenBean;
import com.solsavio.sdk.bean.GrUserExtraData;
import com.solsavio.sdk.common.GrConnectSDK;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.common.GrSDKCallBack;
import com.solsavio.server.GrServerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** A game's use of the GR SDK against the GR server stand-in, printing each callback. */
@RunWith(RobolectricTestRunner.class)
public class GrExample {
    @Test
    public void run() throws Exception {
        GrServerStub server = new GrServerStub().start();
        // The host's part: the Application calls, and the server address on this machine.
        Application app = RuntimeEnvironment.getApplication();
        GrSDK.getInstance().onAppAttachBaseContext(app);
        GrSDK.getInstance().domainInfo = server.url();
        GrSDK.getInstance().onAppCreate(app);

        // A plain Activity, run through setup, is the game Activity that every SDK call receives.
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        GrConnectSDK sdk = GrConnectSDK.getInstance();
        sdk.initSDK(game, new GrSDKCallBack() {
            public void onInitResult(int code) { System.out.println("onInitResult " + code); }
            public void onLoginResult(GrTokenBean token) {
                System.out.println("onLoginResult " + token.getUsername() + " token " + token.getToken());
            }
            public void onLogoutResult(int code) { System.out.println("onLogoutResult " + code); }
            public void onPayResult(int code) { System.out.println("onPayResult " + code); }
            public void onLoginCancel() { System.out.println("onLoginCancel"); }
            public void onExit() { System.out.println("onExit"); }
            public void onInitUserPluginResult(int code) { System.out.println("onInitUserPluginResult " + code); }
        });
        settle();

        sdk.sdkLogin(game);
        // The login form is the latest AlertDialog's custom view; child 0 is filled as the user
        // name and child 1 as the password, so the form's child order matters.
        ViewGroup form = (ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        ((EditText) form.getChildAt(0)).setText("player1");
        ((EditText) form.getChildAt(1)).setText("secret");
        // The positive button submits the form; settle then lets the login reply reach
        // onLoginResult.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();

        GrUserExtraData role = new GrUserExtraData();
        role.setDataType(3);
        role.setRoleID("r1");
        role.setRoleName("Hero");
        role.setServerID("s1");
        role.setServerName("Server 1");
        sdk.submitExtendData(game, role);
        settle();

        GrPayParams pay = new GrPayParams();
        pay.setPrice(6);
        pay.setProductId("p6");
        pay.setProductName("60 gems");
        sdk.sdkPay(game, pay);
        settle();
        // settle runs first so the pay flow's server replies arrive before the latest dialog is
        // read; the first child of its view is clicked as the chosen way.
        ViewGroup ways = (ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        ways.getChildAt(0).performClick();
        settle();

        sdk.sdkLogout(game);
        settle();
        sdk.sdkExit(game);
        // The exit confirmation dialog is accepted with its positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();

        // Prints the first field of each request the server recorded, in list order.
        for (String[] request : server.requests) {
            System.out.println("server got " + request[0]);
        }
        server.stop();
    }

    /** Lets the HTTP answers come back to the main thread. */
    private static void settle() throws InterruptedException {
        // 20 rounds of a 25 ms sleep and a main-looper idle give background replies about 500 ms
        // to post to the main thread; a reply slower than that is handled during a later step
        // instead.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
