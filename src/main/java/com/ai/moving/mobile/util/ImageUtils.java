/*
 * Writes a bitmap as a full-quality PNG with a random name under the app's image folder, then asks
 * the media scanner to index it. It returns the path, or null on failure.
 */
package com.ai.moving.mobile.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import com.ai.moving.mobile.App;

import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    public static String saveBitmapPNG(Context context, Bitmap bitmap) {
        String path = App.getContext().getImagePath() + "/" + FileUtils.getRandomFileName() + ".png";
        try (FileOutputStream out = new FileOutputStream(path)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // The scan runs only after a successful write, so a failed save is never indexed.
        MediaScannerConnection.scanFile(context, new String[]{path}, new String[]{"image/png"}, null);
        return path;
    }
}
