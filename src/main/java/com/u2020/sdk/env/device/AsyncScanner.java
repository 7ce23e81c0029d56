package com.u2020.sdk.env.device;

import java.util.List;

public class AsyncScanner {

    public interface ScanCallback {
        void onScanFinished(List<String> packages);
    }

    /** The probe's own package. */
    public static String getBasePackage() {
        return AsyncScanner.class.getPackage().getName();
    }
}
