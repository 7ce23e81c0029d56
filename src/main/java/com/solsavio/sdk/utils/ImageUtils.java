/*
 * Saves a bitmap after a storage permission request. saveToGallery asks GrPermissions, and
 * SaveCallback then writes through save: into DCIM (DCIM/Camera on Xiaomi) when granted, or into
 * the app's own Pictures folder when denied. The outcome goes back through a one-element array
 * shared with the callback, so saveToGallery returns true only if the callback has already run and
 * saved before request returns.
 */
package com.solsavio.sdk.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Environment;

import com.solsavio.sdk.permission.GrPermissions;
import com.solsavio.sdk.permission.OnPermissionCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class ImageUtils {

    /** Asks for storage permission; false while the answer is still pending. */
    public static boolean saveToGallery(Activity activity, String fileName, Bitmap bitmap) {
        // A one-element array lets the callback, which cannot assign this local, write the outcome
        // where this method reads it.
        boolean[] success = {false};
        GrPermissions.getInstance().request(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new SaveCallback(success, activity, fileName, bitmap));
        return success[0];
    }

    /** Writes the bitmap (PNG for a .png name, else JPEG) to dir/fileName and lets the gallery know. */
    public static boolean save(Context context, String dir, String fileName, Bitmap bitmap) {
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The format follows the name's ending with a case-sensitive check, so "shot.png" is
            // saved as PNG but "shot.PNG" as JPEG; PNG is lossless and ignores the quality of 100.
            if (!bitmap.compress(fileName.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out)) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        // This runs only after the write succeeded and the try block has closed the stream, so the
        // gallery indexes a complete file.
        MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
        return true;
    }

    private static final class SaveCallback implements OnPermissionCallback {

        final boolean[] success;
        final Context context;
        final String imgFileName;
        final Bitmap bitmap;

        SaveCallback(boolean[] success, Context context, String imgFileName, Bitmap bitmap) {
            this.success = success;
            this.context = context;
            this.imgFileName = imgFileName;
            this.bitmap = bitmap;
        }

        public void onGranted(int requestCode, List<String> permissions, boolean all) {
            String savePath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/";
            File file = new File(savePath);
            if (!file.exists()) {
                file.mkdir();
            }
            // Build.BRAND must equal "Xiaomi" exactly; on those devices the image goes one level
            // deeper, into DCIM/Camera/.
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
            // With the permission refused, this falls back to the app's own external Pictures
            // folder, which the app may write without that permission.
            String savePath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
            File file = new File(savePath);
            if (!file.exists()) {
                file.mkdir();
            }
            success[0] = ImageUtils.save(context, savePath, imgFileName, bitmap);
        }
    }
}
