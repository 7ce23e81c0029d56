/*
 * Exercises GrConnectSDK through init, its own login dialog, channel-plugin login, role data and
 * media events, against the GrServerStub that GrTestBase starts. Results are read from three
 * places: the callback log calls, request counts per path, and the bodies of the last request on a
 * path. server.override swaps a path's reply for one test, and an empty reply makes the server
 * fail the request. Because HTTP answers arrive on the main looper, every check that depends on
 * them goes through await().
 */
package com.solsavio.sdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;

import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.GrUserExtraData;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.plugin.SolsavioTTChannel;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Init, login, role data, media events through GrConnectSDK. */
public class GrCoreTest extends GrTestBase {
    @Test
    public void initWithShippedSettingsAsksTheServer() throws Exception {
        init();
        // Init and plugin results come back during initSDK itself, before any server reply, with
        // plugin type 34 when no channel plugin is configured.
        assertEquals(asList("init 0", "plugin 34"), calls);
        for (String path : new String[]{"privateKey", "kf", "registerProtocol", "bindPhoneGift", "activate"}) {
            // Each of these five /system requests goes out exactly once per init.
            await(() -> count("/system/" + path) == 1);
        }
        await(() -> GrSDK.getInstance().getCustomerBean() != null && GrBaseInfo.getInstance().getPrivateKey() != null);
        assertEquals("400-000-0000", GrSDK.getInstance().getCustomerBean().getPhonenum());
        assertTrue(GrBaseInfo.getInstance().getPrivateKey().startsWith("key-"));
        // Comparing again after the replies have arrived shows that the answers add no further
        // init or plugin callbacks.
        assertEquals(asList("init 0", "plugin 34"), calls);
    }

    @Test
    public void failedActivationGivesMinus3() throws Exception {
        // An activation reply with ret 0 fails init with code -3.
        server.override.put("/system/activate", "{\"ret\":0,\"msg\":\"unknown game\"}");
        init();
        await(() -> calls.contains("init -3"));
        calls.clear();
        // A failed HTTP request gives the same -3.
        server.override.put("/system/activate", ""); // HTTP 500
        init();
        await(() -> calls.contains("init -3"));
    }

    @Test
    public void ownLoginCancelReentryAndRefusal() throws Exception {
        init();
        sdk().sdkLogin(activity);
        AlertDialog first = dialog();
        sdk().sdkLogin(activity);
        // A login asked while the dialog is showing reuses that dialog instead of stacking a new
        // one.
        assertSame(first, dialog());
        click(first, AlertDialog.BUTTON_NEGATIVE);
        assertEquals("cancel", last());

        login("alice");
        assertEquals("alice", token.getUsername());
        assertEquals("alice", UserApi.getInstance().getUserName());
        // The typed password goes in the /user/login body as entered.
        assertTrue(server.last("/user/login").contains("\"password\":\"pw\""));

        sdk().sdkLogout(activity);
        sdk().sdkLogin(activity);
        fillLogin("alice", "bad");
        // A refused login shows the server's msg as a toast, keeps the dialog open with the
        // account filled in, and sends no login callback. The last callback therefore stays the
        // logout's -981.
        await(() -> "wrong password".equals(ShadowToast.getTextOfLatestToast()));
        ViewGroup box = (ViewGroup) shadowOf(dialog()).getView();
        assertEquals("alice", ((EditText) box.getChildAt(0)).getText().toString());
        assertTrue(dialog().isShowing());
        assertEquals("logout -981", last());
    }

    @Test
    public void loginAskedBeforeInitRunsOnceTheTypeIsKnown() throws Exception {
        sdk().sdkLogin(activity);
        init();
        // A login asked before init still ends with a dialog once init has run, and the login then
        // completes normally.
        fillLogin("bob", "pw");
        await(() -> calls.contains("login bob"));
    }

    @Test
    public void channelPluginInitLoginMediaAndTTChannel() throws Exception {
        // No channel is known before init reads the settings; after channel() configures the
        // plugin, init() reports "tt".
        assertNull(SolsavioTTChannel.getInstance().getChannel());
        channel();
        SolsavioTTChannel.getInstance().init();
        assertEquals("tt", SolsavioTTChannel.getInstance().getChannel());
        assertTrue(SolsavioTTChannel.getInstance().isSupported());

        init();
        // With the channel plugin configured, the plugin result is 33 instead of 34.
        assertEquals(asList("init 0", "plugin 33"), calls);
        // A /user/verify reply with suc false shows msg as a toast and gives no login.
        server.override.put("/user/verify", "{\"suc\":false,\"msg\":\"banned\"}");
        sdk().sdkLogin(activity);
        await(() -> "banned".equals(ShadowToast.getTextOfLatestToast()));
        server.override.clear();
        sdk().sdkLogin(activity);
        await(() -> calls.contains("login ch_ch_1001"));
        // The plugin's token is sent in the verify request, and the game receives the channel user
        // name.
        assertTrue(server.last("/user/verify").contains("ch_token_1001"));
        // The plugin's loginAuthResult hands the token to thirdLoginReturn: the session the SDK reads.
        assertEquals("ch_ch_1001", UserApi.getInstance().getUserName());

        sdk().submitMediaEvent("purchase", new JSONObject().put("gems", 6));
        // submitMediaEvent only leaves a log line here, carrying the event name and its JSON.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("submitMediaData purchase {\"gems\":6}")));
    }

    @Test
    public void roleDataReachesServerAndNewRoleRefetchesContacts() throws Exception {
        init();
        await(() -> count("/system/kf") == 1);
        GrUserExtraData role = new GrUserExtraData();
        // Data type 3 makes the SDK post the role and then fetch customer-service contacts again
        // with its roleId.
        role.setDataType(3);
        role.setRoleID("r1");
        role.setServerName("s1");
        sdk().submitExtendData(activity, role);
        await(() -> count("/system/roleData") == 1 && count("/system/kf") == 2);
        assertTrue(server.last("/system/roleData").contains("\"roleID\":\"r1\""));
        assertTrue(server.last("/system/kf").contains("\"roleId\":\"r1\""));

        sdk().submitExtendData(activity, role);
        sdk().submitExtendData(activity, null);
        await(() -> count("/system/roleData") == 2);
        // The pause lets any late requests arrive. The counts then show that resending the same
        // role and sending null add one roleData post and no kf fetch.
        Thread.sleep(200);
        assertEquals(2, count("/system/kf"));
        assertEquals(2, count("/system/roleData"));
    }
}
