/*
 * Checks the media-report path selected by init type 3. start() writes type 3 and the ks app id
 * into the SDK's settings, clears the SDKControl singleton and reruns onAppCreate, so the control
 * is rebuilt from the new settings. The ks ChannelReportSdk recorder then receives init,
 * lifecycle, register, event, cart and purchase calls. The server receives behaviour reports,
 * which behaviour() counts by id and type. Orders stored through DatabaseAdapter carry a state:
 * state 2 is dropped at startup, while state 1 stays.
 */
package com.solsavio.sdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.gr.reportsdk.ChannelReportSdk;
import com.gr.sdk.control.SDKControl;
import com.solsavio.paychannel.PayChannelStub;
import com.solsavio.sdk.bean.*;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.dialog.GrPayDialog;
import com.solsavio.sdk.utils.DatabaseAdapter;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.*;
import java.util.concurrent.TimeUnit;

/** Media reports. */
public class GrMediaReportTest extends GrTestBase {
    /**
     * The ks recorder's call list, which GrTestBase clears before every test.
     */
    private final List<String> ks = ChannelReportSdk.get("ks").calls;
    private final DatabaseAdapter db = new DatabaseAdapter(app);
    /**
     * One order object is reused by every pay, so each pay overwrites its order id.
     */
    private final GrPayParams o = new GrPayParams();

    /** Restarts with type 3 (ks) and its app id. */
    private void start() throws Exception {
        // The settings object is private to GrSDKParams, so it is reached by reflection and
        // changed in place.
        Properties settings = (Properties) field(GrSDKParams.class, "properties").get(GrSDK.getInstance().developInfo);
        settings.setProperty("SOLSAVIO_INIT_SDK_TYPE", "3");
        settings.setProperty("SOLSAVIO_MEDIA_APPID", "ks-app");
        set(SDKControl.class, "mInstance", null);
        GrSDK.getInstance().onAppCreate(app);
    }

    private String channels() {
        // Every recorder's list is concatenated in CHANNELS order. "[][][init:ks-app][][][]"
        // therefore means only the third recorder, ks, was called.
        return Arrays.stream(CHANNELS).map(c -> "" + ChannelReportSdk.get(c).calls).reduce("", String::concat);
    }

    private long behaviour(int id, int type) {
        // The server log is copied before streaming because requests keep arriving. The type is
        // matched with an escaped quote because it sits inside a JSON string nested in the body.
        return new ArrayList<>(server.requests).stream()
                .filter(r -> r[1].contains("Id\":" + id) && r[1].contains("type\\\":" + type)).count();
    }

    private String open() throws Exception {
        o.setPrice(6);
        o.setProductId("gem");
        sdk().sdkPay(activity, o);
        await(() -> dialog() instanceof GrPayDialog && dialog().isShowing());
        // The SDK fills in the order id while creating the order, and open() returns it.
        return o.getOrderID();
    }

    private String pay(String reply) throws Exception {
        String id = open();
        // null keeps the server's default /report/pay reply. The override is set before the click
        // so that this pay's report gets the reply.
        if (reply != null) server.override.put("/report/pay", reply);
        ((ViewGroup) shadowOf(dialog()).getView()).getChildAt(0).performClick();
        // The wait ends only when the latest report carries this order's id, so consecutive pays
        // do not satisfy each other's wait.
        await(() -> String.valueOf(server.last("/report/pay")).contains(id));
        return id;
    }

    @Test
    public void startReadiesControlAndDropsReportedOrders() throws Exception {
        sdk().onResume();
        // Before start(), behaviour 49 goes out with type 0 and no recorder has been called.
        await(() -> behaviour(49, 0) == 1);
        assertEquals("[][][][][][]", channels());
        o.setOrderID("A");
        db.save(o, 2);
        o.setOrderID("B");
        db.save(o, 1);
        start();
        assertEquals("[][][init:ks-app][][][]", channels());
        // On start, order A (state 2) is deleted while order B (state 1) stays.
        assertNull(db.findById("A"));
        assertNotNull(db.findById("B"));
        await(() -> behaviour(49, 3) == 1);
    }

    @Test
    public void lifecycleReachesControl() throws Exception {
        start();
        sdk().onResume();
        sdk().onPause();
        sdk().onDestroy();
        sdk().onRequestPermissionsResult(activity, 7, null, null);
        assertEquals(asList("init:ks-app", "resume", "pause", "destroy", "permissions:7"), ks);
    }

    @Test
    public void newUserOnceMediaEventAndCart() throws Exception {
        start();
        init();
        login("ann");
        login("ann");
        sdk().submitMediaEvent("lv", new JSONObject());
        open();
        // Two logins by the same user register once. The cart call carries the product id and
        // price of the opened order.
        assertEquals(asList("init:ks-app", "register:" + token.getUserID(), "event:lv:{}", "cart:gem:6"), ks);
        await(() -> behaviour(50, 3) == 1 && behaviour(52, 3) == 1);
    }

    @Test
    public void paidOrdersReported() throws Exception {
        start();
        init();
        login("ann");
        set(PayChannelStub.class, "paid", true);
        // With the pay channel reporting success, the default reply and a failed (empty) reply
        // each give one report.
        String paid = pay(null), failed = pay("");
        pay("{\"is_virtual_report\":1,\"next_request_time\":500}");
        await(() -> behaviour(51, 3) == 2);
        assertTrue(ks.contains("purchase:" + paid + ":6"));
        // A reply asking for a virtual report delays it by next_request_time, 500 ms, so nothing
        // is sent until the main looper clock moves forward 500 ms.
        assertEquals(0, count("/report/virtual"));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        await(() -> count("/report/virtual") == 1);
        // The order whose report succeeded is stored with state 2, and the failed one stays at
        // state 1.
        assertEquals(2, db.findById(paid).getState());
        assertEquals(1, db.findById(failed).getState());
    }
}
