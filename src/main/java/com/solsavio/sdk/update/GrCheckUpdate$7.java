package com.solsavio.sdk.update;

import android.content.DialogInterface;

class GrCheckUpdate$7 implements DialogInterface.OnClickListener {
    final   GrCheckUpdate           this$0;

    GrCheckUpdate$7(GrCheckUpdate this$0) {
        this.this$0 = this$0;
    }

    /**
     * Cancel handler: only sends -968 to the owner. No download is started.
     */
    public void onClick(DialogInterface arg0, int arg1) {
        this$0.sendMsg(-968, null);
    }
}
