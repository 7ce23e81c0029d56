package com.solsavio.sdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;

import com.solsavio.sdk.permission.OnPermissionCallback;

import java.io.File;
import java.util.List;

/**
 * The result goes into success[0] because a one-element array is the only way this callback can
 * hand a value back to the caller. It is set only once one of the callbacks has run.
 */
final class ImageUtils$1 implements OnPermissionCallback {

    final   boolean[]               success;
    final   Context context;
    final   String  imgFileName;
    final   Bitmap  bitmap;

    ImageUtils$1(boolean[] success, Context context, String imgFileName, Bitmap bitmap) {
        this.success = success;
        this.context = context;
        this.imgFileName = imgFileName;
        this.bitmap = bitmap;
    }

    public void onGranted(int requestCode, List<String> permissions, boolean all) {
        // With permission, the image goes to the shared DCIM folder. mkdir() creates only the last
        // level of the path.
        String savePath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/";
        File file = new File(savePath);
        if (!file.exists()) {
            file.mkdir();
        }
        // On devices whose brand is exactly "Xiaomi", the image goes one level deeper, into
        // DCIM/Camera/.
        if (Build.BRAND.equals("Xiaomi")) { // 小米手机
            savePath = savePath + "Camera/";
            file = new File(savePath);
            if (!file.exists()) {
                file.mkdir();
            }
        }
        success[0] = ImageUtils.save(context, savePath, imgFileName, bitmap);
    }

    public void onDenied(int requestCode, List<String> permissions, boolean never) {
        // Without permission, it falls back to the app's own Pictures folder. If external storage
        // is unavailable, getExternalFilesDir can return null and this throws.
        String savePath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
        File file = new File(savePath);
        if (!file.exists()) {
            file.mkdir();
        }
        success[0] = ImageUtils.save(context, savePath, imgFileName, bitmap);
    }
}
