/*
 * Checks the server for a newer app version and offers it. checkUpdate records the activity, a
 * Handler and this app's versionCode, then posts the check with this object as the callback.
 * onResponse shows a non-cancelable dialog only when ret is 1 and the server's version_code is
 * higher. Confirming starts a DownloadManager download; cancelling only notifies the Handler. The
 * singleton's context, owner and versionCode are shared between the request and its reply, so a
 * second check before the first reply arrives overwrites them.
 */
package com.solsavio.sdk.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;

import com.solsavio.sdk.bean.GrUpdateBean;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.net.HttpUtil;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.ToastUtils;

public class GrCheckUpdate implements HttpCallBack {
    private static GrCheckUpdate instance;
    private Activity context;
    /**
     * Receives the dialog's outcome messages through sendMsg; when it is null, nothing is sent.
     */
    private Handler owner;
    /**
     * This app's own versionCode, compared with the server's in onResponse.
     */
    private int versionCode;

    public static GrCheckUpdate getInstance() {
        if (instance == null) {
            instance = new GrCheckUpdate();
        }
        return instance;
    }

    /** Asks the server for the latest version; a newer one than this app's is offered in a dialog. */
    public void checkUpdate(Activity context, String username, Handler owner) {
        this.context = context;
        this.owner = owner;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, no check is posted and no dialog appears.
            return;
        }
        // The flag is fixed at 0, and neither onResponse nor onFailure reads it.
        HttpUtil.post("/update/check", HttpUtil.body(null, "username", username, "version_code", versionCode),
                0, GrUpdateBean.class, this);
    }

    @Override
    public void onResponse(int flag, Object obj) {
        GrUpdateBean bean = (GrUpdateBean) obj;
        // Example: an installed versionCode of 12 with a server version_code of 12 shows nothing;
        // 13 with ret 1 shows the dialog; any ret other than 1 stops here.
        if (bean.getRet() != 1 || bean.getVersion_code() <= versionCode) {
            return;
        }
        // setCancelable(false) keeps back presses and outside taps from closing the dialog, so
        // only one of the two buttons closes it.
        new AlertDialog.Builder(context).setTitle("发现新版本").setCancelable(false)
                .setMessage("新版本 " + bean.getGame_version() + " 已发布，是否立即更新？")
                .setPositiveButton("立即更新", new StartDownloadListener(bean, context))
                .setNegativeButton("稍后再说", new CancelUpdateListener()).show();
    }

    @Override
    public void onFailure(int flag, String msg) {
        // A failed check is only logged; the owner receives no message.
        LogUtil.i("check update fail: " + msg);
    }

    public void sendMsg(int what, Object obj) {
        if (owner != null) {
            // obtainMessage ties the message to owner, so sendToTarget delivers it on the owner's
            // thread.
            owner.obtainMessage(what, obj).sendToTarget();
        }
    }

    /**
     * type is not read. title and version become the download notification's title and
     * description. No destination is set, so DownloadManager uses its default location, and the
     * download continues after the dialog closes.
     */
    public static void startUpdate(String url, String title, String version, int type, Context context) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url)).setTitle(title).setDescription(version);
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    private class StartDownloadListener implements DialogInterface.OnClickListener {
        /**
         * The reply captured when the dialog was built, so a later check cannot change what this
         * button downloads.
         */
        final GrUpdateBean newVersionInfo;
        final Context context;

        StartDownloadListener(GrUpdateBean newVersionInfo, Context context) {
            this.newVersionInfo = newVersionInfo;
            this.context = context;
        }

        /**
         * Confirm handler: shows the toast and sends message 2 to the owner before the download
         * starts. game_name must be non-null, or contains() throws before the download is started.
         */
        public void onClick(DialogInterface dialog, int which) {
            ToastUtils.toastShow("\u5f00\u59cb\u4e0b\u8f7d\u002e\u002e\u002e");
            sendMsg(2, null);
            String noticeTitle = newVersionInfo.getGame_name();
            // Only the first matching rule applies: a name that contains both 666 and 777 has only
            // its 666 parts replaced, and every occurrence of them.
            if (noticeTitle.contains("666"))
                noticeTitle = noticeTitle.replace("666", "\u897f\u6e38");
            else if (noticeTitle.contains("777"))
                noticeTitle = noticeTitle.replace("777", "\u5c01\u795e");
            // The notification shows the possibly rewritten name as its title and game_version as
            // its description.
            startUpdate(newVersionInfo.getUrl(), noticeTitle, newVersionInfo.getGame_version(), 0, context);
        }
    }

    private class CancelUpdateListener implements DialogInterface.OnClickListener {
        /**
         * Cancel handler: only sends -968 to the owner. No download is started.
         */
        public void onClick(DialogInterface dialog, int which) {
            sendMsg(-968, null);
        }
    }
}
