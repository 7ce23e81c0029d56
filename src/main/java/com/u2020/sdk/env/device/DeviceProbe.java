/*
 * Offers static device probes. It reads the serial number, choosing the Build API or a system
 * property depending on OS version and permission. It checks for named files in the assets root or
 * the native library directory, reads the CPU ABI and model properties through EnvUtils, and
 * starts a background package scan thread. Failures are swallowed and give fallback values.
 */
package com.u2020.sdk.env.device;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.u2020.sdk.env.jni.EnvUtils;

import java.io.File;

public final class DeviceProbe {

    /**
     * 获取序列号
     *
     * @param context 上下文对象
     */
    public static String getSerial(Context context) {
        // "unknown" is returned if any step throws.
        String serial = "unknown";
        try {
            // Build.getSerial requires READ_PHONE_STATE on API 26+, so without that permission the
            // code falls back to the ro.serialno property.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && context.checkPermission(Manifest.permission.READ_PHONE_STATE, Process.myPid(),
                        Process.myUid()) == PackageManager.PERMISSION_GRANTED) {
                serial = Build.getSerial();
            } else {
                serial = EnvUtils.properties("ro.serialno");
                if (TextUtils.isEmpty(serial)) {
                    // An empty property value falls back to the legacy Build.SERIAL field.
                    serial = Build.SERIAL;
                }
            }
        } catch (Exception e) {
        }
        return serial;
    }

    /**
     * 在后台线程中启动扫描
     */
    private static void startCheck(AsyncScanner.ScanCallback callback) {
        final String basePackage = AsyncScanner.getBasePackage();
        // For a base package like a.b.c the prefix is "a.b." including the dot; with no dot,
        // lastIndexOf gives -1 and the prefix is empty.
        final String substring = basePackage.substring(0, basePackage.lastIndexOf(".") + 1);
        new Thread(new AsyncScanner.ScanTask(substring, callback)).start();
    }


    /**
     * 检查 assets 根目录下是否存在指定文件
     */
    public static boolean hasAsset(Context context, String name) {
        try {
            // Only top-level asset entries are listed; subdirectories are not searched.
            String[] s = context.getAssets().list("");
            if (s == null) {
                return false;
            }
            for (String i : s) {
                // The requested name is trimmed but entries are compared exactly; a null name
                // throws inside the try and yields false.
                if (i.equals(name.trim())) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * 获取 CPU ABI
     */
    private static String getCpuAbi() {
        return EnvUtils.properties("ro.product.cpu.abi");
    }

    /**
     * 获取设备型号
     */
    private static String getDeviceModel() {
        return EnvUtils.properties("ro.product.model");
    }

    /**
     * 检查 native 库目录下是否存在指定文件
     */
    public static boolean hasNativeLib(Context context, String name) {
        try {
            String s = context.getApplicationInfo().nativeLibraryDir;
            // Only existence is tested, so a directory with that name also returns true.
            return new File(s, name).exists();
        } catch (Exception ignored) {
        }
        return false;
    }
}
