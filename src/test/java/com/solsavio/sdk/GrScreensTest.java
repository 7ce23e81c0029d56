/*
 * Drives the SDK's screens: the pay dialog and its pay ways, order refusal, exit and logout with
 * and without a channel plugin, the account and customer-service dialogs, the age tip, the update
 * offer, runtime permissions and saving an image. Screens are found through dialog(), the latest
 * AlertDialog, and their content through the shadow's custom view. Results are read from calls,
 * the server log and system shadows. Pay results are -961 when the pay channel reports unpaid and
 * -962 when PayChannelStub's paid flag is true.
 */
package com.solsavio.sdk;

import static android.Manifest.permission.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.Button;

import com.solsavio.paychannel.PayChannelStub;
import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.dialog.GrExitDialog;
import com.solsavio.sdk.dialog.GrPayDialog;
import com.solsavio.sdk.interfaces.GListener;
import com.solsavio.sdk.permission.GrPermissions;
import com.solsavio.sdk.permission.OnPermissionCallback;
import com.solsavio.sdk.utils.ImageUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Pay, exit, logout, account, customer service, update, permissions. */
public class GrScreensTest extends GrTestBase {
    /**
     * One order is reused across pays, with the price and product name set before each one.
     */
    private final GrPayParams order = new GrPayParams();

    private String message() {
        return shadowOf(dialog()).getMessage().toString();
    }

    private void pay(int price) {
        order.setPrice(price);
        order.setProductName("gems");
        sdk().sdkPay(activity, order);
    }

    private ViewGroup payWays(int price) throws InterruptedException {
        pay(price);
        await(() -> dialog() instanceof GrPayDialog && dialog().isShowing());
        // The dialog's custom view holds one button for each pay way the platform reply leaves
        // visible.
        return (ViewGroup) shadowOf(dialog()).getView();
    }

    @Test
    public void payShowsVisibleWaysAndReportsUnpaidThenPaid() throws Exception {
        init();
        login("bob");
        pay(20001);
        // A price of 20001 is refused locally with a toast, and no pay dialog opens.
        await(() -> "充值金额过大，请重新选择".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog() instanceof GrPayDialog);

        server.override.put("/pay/platform", "{\"ret\":\"1\",\"hide_alipay\":0,\"hide_wx\":1,\"hide_union_pay\":0}");
        ViewGroup ways = payWays(6);
        assertTrue(server.last("/pay/order").contains("\"price\":6"));
        assertTrue(order.getOrderID().startsWith("GR"));
        assertTrue(message().contains("金额：6元"));
        // hide_wx 1 removes one of the three ways, leaving two buttons in this order.
        assertEquals(2, ways.getChildCount());
        assertEquals("支付宝支付", ((Button) ways.getChildAt(0)).getText().toString());
        assertEquals("银联支付", ((Button) ways.getChildAt(1)).getText().toString());
        ways.getChildAt(0).performClick();
        assertEquals("pay -961", last());

        set(PayChannelStub.class, "paid", true);
        // paid is static; GrTestBase resets it before every test.
        payWays(6).getChildAt(1).performClick();
        assertEquals("pay -962", last());
    }

    @Test
    public void refusedOrderWithPopupOpensAntiAddictionDialog() throws Exception {
        init();
        login("bob");
        // A refused order with popup 1 shows msg as a toast and opens a dialog instead of paying;
        // no pay result is sent.
        server.override.put("/pay/order", "{\"ret\":\"0\",\"popup\":1,\"msg\":\"minor\"}");
        pay(6);
        await(() -> "minor".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("防沉迷提示", shadowOf(dialog()).getTitle().toString());
        assertFalse(calls.contains("pay -961"));
    }

    @Test
    public void channelPluginPaysExitsAndLogsOut() throws Exception {
        channel();
        init();
        sdk().sdkLogin(activity);
        await(() -> calls.contains("login ch_ch_1001"));
        server.override.put("/pay/platform", "{\"ret\":\"2\"}");
        pay(6);
        // Platform ret 2 skips the pay dialog and hands the order to the channel plugin, whose
        // unpaid answer gives -961.
        await(() -> calls.contains("pay -961"));
        assertFalse(dialog() instanceof GrPayDialog);

        sdk().sdkExit(activity);
        sdk().sdkExit(activity, 1);
        // With the plugin, both exit calls answer onExit at once and no exit dialog is shown.
        assertFalse(dialog() instanceof GrExitDialog);
        sdk().sdkLogout(activity);
        assertEquals(asList("exit", "exit", "logout -981"), calls.subList(calls.size() - 3, calls.size()));
        assertNull(UserApi.getInstance().getUserName());
    }

    @Test
    public void ownExitLogoutAccountCustomerAndAgeTip() throws Exception {
        init();
        ViewGroup content = activity.findViewById(android.R.id.content);
        sdk().sdkLogin(activity);
        // The age tip is added to the content view while the login dialog is open and removed when
        // the login ends.
        assertEquals(1, content.getChildCount()); // the age tip, until the login ends
        fillLogin("carol", "pw");
        await(() -> GrSDK.getInstance().getCustomerBean() != null && calls.contains("login carol"));
        assertEquals(0, content.getChildCount());

        sdk().grShowCustomerDialog(activity);
        // The customer-service text combines the kf reply's phone number with a QQ address on the
        // server.
        assertTrue(message().contains("400-000-0000") && message().contains(server.url() + "/qq"));
        sdk().grShowAccountDialog(activity);
        assertTrue(message().contains("carol"));
        click(dialog(), AlertDialog.BUTTON_POSITIVE);
        // Confirming the account dialog logs out, clears the user name and brings back the age
        // tip.
        assertEquals("logout -981", last());
        assertNull(UserApi.getInstance().getUserName());
        assertEquals(1, content.getChildCount());
        login("carol");
        sdk().sdkLogout(activity);
        assertEquals("logout -981", last());
        assertNull(UserApi.getInstance().getUserName());

        sdk().sdkExit(activity);
        click(dialog(), AlertDialog.BUTTON_POSITIVE);
        sdk().sdkExit(activity, 1);
        click(dialog(), AlertDialog.BUTTON_POSITIVE);
        // Without a plugin, each exit call opens a dialog, and onExit comes only after confirming
        // it.
        assertEquals(asList("exit", "exit"), calls.subList(calls.size() - 2, calls.size()));
    }

    @Test
    public void newerVersionOffersDownloadUnderGameTitle() throws Exception {
        server.latestVersion = 2;
        server.gameName = "666 Legends";
        init();
        login("dave");
        // A server version newer than the app's makes the SDK offer an update after login.
        await(() -> "发现新版本".equals(String.valueOf(shadowOf(dialog()).getTitle())));
        AlertDialog first = dialog();
        click(first, AlertDialog.BUTTON_NEGATIVE);
        DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // Declining enqueues no download.
        assertEquals(0, shadowOf(dm).getRequestCount());

        sdk().sdkLogout(activity);
        login("dave");
        // The offer returns on the next login as a new dialog.
        await(() -> dialog() != first && "发现新版本".equals(String.valueOf(shadowOf(dialog()).getTitle())));
        click(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        DownloadManager.Request r = shadowOf(dm).getRequest(0);
        // The request's title is built from the game name the server gives, and its URI points at
        // the server's game.apk.
        assertEquals("\u897f\u6e38 Legends", shadowOf(r).getTitle().toString());
        assertEquals(server.url() + "/game.apk", shadowOf(r).getUri().toString());
    }

    /**
     * Implements both callback types, so one recorder serves both request overloads; each answer
     * is logged with its permission list.
     */
    static class Answers implements OnPermissionCallback, GListener {
        final List<String> got = new ArrayList<>();

        public void onGranted(int code, List<String> permissions, boolean all) {
            got.add("granted " + permissions);
        }

        public void onDenied(int code, List<String> permissions, boolean never) {
            got.add("denied " + permissions);
        }
    }

    private void answer(int grant) {
        ShadowActivity.PermissionsRequest r = shadowOf(activity).getLastRequestedPermission();
        // Replays the last system request's code and permissions through the SDK with a single
        // grant value: -1 is PERMISSION_DENIED and 0 is PERMISSION_GRANTED.
        sdk().onRequestPermissionsResult(activity, r.requestCode, r.requestedPermissions, new int[]{grant});
    }

    @Test
    public void permissionsAnswerAtOnceWhenHeldElseFromTheResult() {
        Answers a = new Answers();
        shadowOf(app).grantPermissions(CAMERA);
        GrPermissions.getInstance().request(activity, new String[]{CAMERA}, (OnPermissionCallback) a);
        // A permission already held is answered synchronously, without a system request.
        assertEquals(asList("granted [" + CAMERA + "]"), a.got);

        GrPermissions.getInstance().request(activity, new String[]{RECORD_AUDIO}, (GListener) a);
        assertArrayEquals(new String[]{RECORD_AUDIO}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // An unheld permission triggers a system request, and nothing reaches the callback until a
        // result is fed in.
        assertEquals(1, a.got.size());
        answer(-1);
        GrPermissions.getInstance().request(activity, new String[]{RECORD_AUDIO}, (OnPermissionCallback) a);
        answer(0);
        assertEquals(asList("granted [" + CAMERA + "]", "denied [" + RECORD_AUDIO + "]", "granted [" + RECORD_AUDIO + "]"), a.got);
    }

    @Test
    public void imageGoesToGalleryOrWithoutPermissionToAppPictures() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        assertTrue(ImageUtils.saveToGallery(activity, "a.png", bitmap));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "DCIM/a.png").length() > 0);

        shadowOf(app).denyPermissions(WRITE_EXTERNAL_STORAGE);
        // Without storage permission, saveToGallery returns false. After the denial, the image
        // goes to the app's own pictures directory.
        assertFalse(ImageUtils.saveToGallery(activity, "b.jpg", bitmap));
        answer(-1);
        assertTrue(new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "b.jpg").length() > 0);
    }
}
