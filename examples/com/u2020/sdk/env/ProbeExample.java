/*
 * Calls DeviceProbe once per public call against Robolectric's application context and prints each
 * answer. hasAsset is tried with solsavio_sdk.properties, the file GrSDKParams takes its settings
 * from, and with a name that should be absent, so both outcomes show; hasNativeLib is asked about
 * libc.so.
 */
package com.u2020.sdk.env;

import android.content.Context;

import com.u2020.sdk.env.device.DeviceProbe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs the device probe's public calls on Robolectric's device and prints their answers. */
@RunWith(RobolectricTestRunner.class)
public class ProbeExample {
    @Test
    public void probe() {
        Context context = RuntimeEnvironment.getApplication();
        System.out.println("getSerial: " + DeviceProbe.getSerial(context));
        System.out.println("hasAsset(solsavio_sdk.properties): " + DeviceProbe.hasAsset(context, "solsavio_sdk.properties"));
        System.out.println("hasAsset(missing.txt): " + DeviceProbe.hasAsset(context, "missing.txt"));
        System.out.println("hasNativeLib(libc.so): " + DeviceProbe.hasNativeLib(context, "libc.so"));
    }
}
