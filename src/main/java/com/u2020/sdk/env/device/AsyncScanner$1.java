package com.u2020.sdk.env.device;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the packages the class loader knows whose names start with prefix, and hands them to the
 * callback on the thread that runs it.
 */
final class AsyncScanner$1 implements Runnable {
    final   AsyncScanner                this$0;
    final   String                      prefix;
    final   AsyncScanner.ScanCallback   callback;

    AsyncScanner$1(AsyncScanner this$0, String prefix, AsyncScanner.ScanCallback callback) {
        this.this$0 = this$0;
        this.prefix = prefix;
        this.callback = callback;
    }

    public void run() {
        List<String> found = new ArrayList<>();
        for (Package p : Package.getPackages()) {
            if (p.getName().startsWith(prefix)) {
                found.add(p.getName());
            }
        }
        callback.onScanFinished(found);
    }
}
