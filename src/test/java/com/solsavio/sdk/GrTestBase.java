/*
 * Shared base for the GR SDK tests. Before each test it clears the SDK's singleton fields, the
 * pay-stub flag, the report recorders, the UI-message listeners and the session. It then starts a
 * GrServerStub and runs the host's attach and create with the SDK's domain pointed at that server,
 * and builds a plain Activity for the game side. cb turns every SDK callback into a line in calls.
 * Helpers then drive init, login and dialogs and wait on the main looper, where HTTP answers
 * arrive. After each test the server stays up until requests stop arriving.
 */
package com.solsavio.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.view.ViewGroup;
import android.widget.EditText;

import com.gr.reportsdk.ChannelReportSdk;
import com.gr.sdk.control.SDKControl;
import com.gr.sdk.service.EnterService;
import com.solsavio.channel.ChannelPluginStub;
import com.solsavio.paychannel.PayChannelStub;
import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.GrSDKParams;
import com.solsavio.sdk.bean.GrTokenBean;
import com.solsavio.sdk.common.GrConnectSDK;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.common.GrSDKCallBack;
import com.solsavio.sdk.permission.GrPermissions;
import com.solsavio.sdk.plugin.*;
import com.solsavio.sdk.update.GrCheckUpdate;
import com.solsavio.sdk.utils.UiMessageUtils;
import com.solsavio.server.GrServerStub;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;

/** Host and game side of the GR SDK against the GR server stand-in; SDK singletons are reset per test. */
@RunWith(RobolectricTestRunner.class)
public abstract class GrTestBase {
    /**
     * Recorder names; their order fixes the order of the report test's channels() output.
     */
    protected static final String[] CHANNELS = {"toutiao", "gdt", "ks", "baidu", "uc", "vivo"};
    protected final GrServerStub server = new GrServerStub();
    /**
     * Each callback appends "<kind> <code>" or "login <user>", in the order the SDK calls them.
     */
    protected final List<String> calls = new ArrayList<>();
    protected final Application app = RuntimeEnvironment.getApplication();
    protected Activity activity;
    protected GrTokenBean token;
    protected final GrSDKCallBack cb = new GrSDKCallBack() {
        public void onInitResult(int code) { calls.add("init " + code); }
        // The latest token is kept so tests can read the logged-in user's name and id.
        public void onLoginResult(GrTokenBean t) { token = t; calls.add("login " + t.getUsername()); }
        public void onLogoutResult(int code) { calls.add("logout " + code); }
        public void onPayResult(int code) { calls.add("pay " + code); }
        public void onLoginCancel() { calls.add("cancel"); }
        public void onExit() { calls.add("exit"); }
        public void onInitUserPluginResult(int code) { calls.add("plugin " + code); }
    };

    @Before
    public void startHost() throws Exception {
        // Every class listed keeps its singleton in a static field named instance; setting it to
        // null makes getInstance build a fresh object per test.
        for (Class<?> c : new Class<?>[]{GrConnectSDK.class, GrSDK.class, SolsavioUser.class, SolsavioIM.class, SolsavioPay.class,
                SolsavioCrash.class, SolsavioMSAID.class, SolsavioTTChannel.class, SolsavioAddictionCheck.class,
                GrCheckUpdate.class, GrPermissions.class, EnterService.class}) {
            set(c, "instance", null);
        }
        set(PayChannelStub.class, "paid", false);
        set(SDKControl.class, "mInstance", null);
        for (String c : CHANNELS) ChannelReportSdk.get(c).calls.clear();
        ((List<?>) field(UiMessageUtils.class, "listeners").get(UiMessageUtils.getInstance())).clear();
        // Clearing the session leaves each test with no logged-in user.
        GrBaseInfo.getInstance().setSessionObj(null);
        server.start();
        GrSDK.getInstance().onAppAttachBaseContext(app);
        // Set between attach and create, so the requests started during create already go to the
        // local server.
        GrSDK.getInstance().domainInfo = server.url();
        GrSDK.getInstance().onAppCreate(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Lets the requests in flight be answered before the server stops. */
    @After
    public void stopServer() throws Exception {
        // Stops once the request count has stayed the same for five rounds in a row, about 100 ms,
        // or after 100 rounds, about 2 s. For example, counts 3, 4, 4, 4, 4, 4, 4 end at the
        // seventh round.
        for (int i = 0, n = -1, same = 0; i < 100 && same < 5; i++) {
            same = n == server.requests.size() ? same + 1 : 0;
            n = server.requests.size();
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        server.stop();
    }

    protected static Field field(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    protected static void set(Class<?> c, String name, Object value) throws Exception {
        field(c, name).set(null, value);
    }

    /** Names the channel-plugin stand-in for every plugin type in the settings. */
    protected void channel() throws Exception {
        Properties p = (Properties) field(GrSDKParams.class, "properties").get(GrSDK.getInstance().developInfo);
        // Points plugin types 1 to 5 and 12 at ChannelPluginStub, so whichever type init selects
        // loads the same plugin.
        for (int type : new int[]{1, 2, 3, 4, 5, 12}) p.setProperty("SOLSAVIO_PLUGIN_" + type, ChannelPluginStub.class.getName());
    }

    /** Runs the main looper (where HTTP answers arrive) until c holds, at most 5 s. */
    protected void await(BooleanSupplier c) throws InterruptedException {
        // 250 rounds of 20 ms give the 5 s limit. The condition is checked once more after the
        // loop so that the failure message appears only on a real timeout.
        for (int i = 0; i < 250 && !c.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("timed out", c.getAsBoolean());
    }

    protected int count(String path) {
        int n = 0;
        // The server thread appends to requests while tests read it, so the list is read under its
        // own lock.
        synchronized (server.requests) {
            for (String[] r : server.requests) if (r[0].equals(path)) n++;
        }
        return n;
    }

    protected String last() {
        // Throws when no callback has arrived yet.
        return calls.get(calls.size() - 1);
    }

    protected static GrConnectSDK sdk() {
        return GrConnectSDK.getInstance();
    }

    protected void init() {
        sdk().initSDK(activity, cb);
    }

    protected static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static void click(AlertDialog d, int which) {
        d.getButton(which).performClick();
        // Idling runs the work that click handlers post to the main looper before the test checks
        // results.
        ShadowLooper.idleMainLooper();
    }

    /** Fills the SDK's login dialog and presses its login button. */
    protected static void fillLogin(String account, String password) {
        // The login dialog's view holds the account field at index 0 and the password field at
        // index 1.
        ViewGroup box = (ViewGroup) shadowOf(dialog()).getView();
        ((EditText) box.getChildAt(0)).setText(account);
        ((EditText) box.getChildAt(1)).setText(password);
        click(dialog(), AlertDialog.BUTTON_POSITIVE);
    }

    protected void login(String account) throws InterruptedException {
        // Only callbacks after index n count, so an earlier login with the same account does not
        // end the wait.
        int n = calls.size();
        sdk().sdkLogin(activity);
        fillLogin(account, "pw");
        await(() -> calls.subList(n, calls.size()).contains("login " + account));
    }
}
