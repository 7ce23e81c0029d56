package com.u2020.sdk.env.device;

import java.util.ArrayList;
import java.util.List;

public class AsyncScanner {

    public interface ScanCallback {
        void onScanFinished(List<String> packages);
    }

    /** The probe's own package. */
    public static String getBasePackage() {
        return AsyncScanner.class.getPackage().getName();
    }

    /**
     * Lists the packages the class loader knows whose names start with prefix, and hands them to the
     * callback on the thread that runs it.
     */
    static final class ScanTask implements Runnable {
        final String prefix;
        final ScanCallback callback;

        ScanTask(String prefix, ScanCallback callback) {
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
}
