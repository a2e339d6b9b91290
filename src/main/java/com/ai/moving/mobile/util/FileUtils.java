/*
 * Small, independent static file helpers with no shared state. They report results as booleans,
 * null or strings rather than as exceptions. ImageUtils builds file names with getRandomFileName,
 * and ThisUtils formats sizes with convertFileSize.
 */
package com.ai.moving.mobile.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class FileUtils {

    public static boolean createFolder(String path) {
        return com.melrivel.pickmedialib.FileUtils.createFolder(path);
    }

    public static String getRandomFileName() {
        // The name is a 14-digit timestamp with second resolution, an underscore and a number from
        // 1000 to 9999. Two calls in the same second collide only if the number repeats.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + "_" + (1000 + new Random().nextInt(9000));
    }

    public static void shareFile(Activity activity, String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(OpenFileUtil.getMimeType(file));
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "分享"));
    }

    public static boolean delFile(String path) {
        File file = new File(path);
        // Returns false for directories and missing paths without deleting anything.
        return file.isFile() && file.delete();
    }

    public static boolean deleteDirectory(String path) {
        File dir = new File(path);
        if (!dir.isDirectory()) {
            return false;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Stops at the first child that cannot be removed, leaves the rest in place and
                // returns false.
                if (file.isDirectory() ? !deleteDirectory(file.getAbsolutePath()) : !file.delete()) {
                    return false;
                }
            }
        }
        // The directory itself is removed last, once it is empty.
        return dir.delete();
    }

    /**
     * 重命名，成功返回新文件，失败返回null
     */
    public static File renameFile(String oldPath, String newPath) {
        File newFile = new File(newPath);
        // Refuses to overwrite an existing target and returns null instead.
        if (newFile.exists()) {
            return null;
        }
        return new File(oldPath).renameTo(newFile) ? newFile : null;
    }

    public static String convertFileSize(long size) {
        long kb = 1024;
        long mb = kb * 1024;
        long gb = mb * 1024;
        // Units step by 1024. For example, 1536 bytes gives 1.5KB and 1023 bytes gives 1023B.
        if (size >= gb) {
            return String.format(Locale.CHINA, "%.1fGB", (float) size / gb);
        } else if (size >= mb) {
            return String.format(Locale.CHINA, "%.1fMB", (float) size / mb);
        } else if (size >= kb) {
            return String.format(Locale.CHINA, "%.1fKB", (float) size / kb);
        }
        return size + "B";
    }
}
