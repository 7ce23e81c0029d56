package com.solsavio.sdk.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import com.solsavio.sdk.permission.GrPermissions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /** Asks for storage permission; false while the answer is still pending. */
    public static boolean saveToGallery(Activity activity, String fileName, Bitmap bitmap) {
        boolean[] success = {false};
        GrPermissions.getInstance().request(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new ImageUtils$1(success, activity, fileName, bitmap));
        return success[0];
    }

    /** Writes the bitmap (PNG for a .png name, else JPEG) to dir/fileName and lets the gallery know. */
    public static boolean save(Context context, String dir, String fileName, Bitmap bitmap) {
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(fileName.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out)) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
        return true;
    }
}
