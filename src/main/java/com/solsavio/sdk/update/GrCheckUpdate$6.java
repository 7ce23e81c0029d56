package com.solsavio.sdk.update;

import android.content.Context;
import android.content.DialogInterface;

import com.solsavio.sdk.bean.GrUpdateBean;
import com.solsavio.sdk.utils.ToastUtils;

class GrCheckUpdate$6 implements DialogInterface.OnClickListener {
    final   GrCheckUpdate           this$0;
    final   GrUpdateBean newVersionInfo;
    final   Context context;

    GrCheckUpdate$6(GrCheckUpdate this$0, GrUpdateBean newVersionInfo, Context context) {
        this.this$0 = this$0;
        this.newVersionInfo = newVersionInfo;
        this.context = context;
    }

    /**
     * Confirm handler: shows the toast and sends message 2 to the owner before the download
     * starts. game_name must be non-null, or contains() throws before the download is started.
     */
    public void onClick(DialogInterface arg0, int arg1) {
        ToastUtils.toastShow("\u5f00\u59cb\u4e0b\u8f7d\u002e\u002e\u002e");
        this$0.sendMsg(2, null);
        String noticeTitle = newVersionInfo.getGame_name();
        if (noticeTitle.contains("666"))
            noticeTitle = noticeTitle.replace("666", "\u897f\u6e38");
        else if (noticeTitle.contains("777"))
            noticeTitle = noticeTitle.replace("777", "\u5c01\u795e");
        GrCheckUpdate._91StartUpdate(newVersionInfo.getUrl(), noticeTitle, newVersionInfo.getGame_version(), 0, context);
    }
}
