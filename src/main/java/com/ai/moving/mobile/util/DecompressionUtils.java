/*
 * Zips and unzips files with java.util.zip and reports success as a boolean instead of throwing.
 * zipFiles walks each input recursively through zip and names entries by their path below the
 * input's parent. unZip streams every entry of an archive into a target folder. Both share copy,
 * which moves bytes through an 8 KB buffer until the end of the stream.
 */
package com.ai.moving.mobile.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class DecompressionUtils {

    /**
     * 压缩文件及文件夹(递归)
     */
    public static boolean zipFiles(List<File> files, File zipFile) {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
            for (File file : files) {
                // Each top-level input is named by its own name, so two inputs with the same name
                // produce duplicate entry names. ZipOutputStream rejects these with a
                // ZipException, and the call returns false.
                zip(out, file, file.getName());
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // On failure the partial archive is deleted, so no truncated zip remains.
            zipFile.delete();
            return false;
        }
    }

    private static void zip(ZipOutputStream out, File file, String name) throws IOException {
        if (file.isDirectory()) {
            // A directory gets its own entry ending in "/", so empty folders are kept. For
            // example, folder a containing b.txt yields the entries a/ and a/b.txt.
            out.putNextEntry(new ZipEntry(name + "/"));
            out.closeEntry();
            File[] children = file.listFiles();
            // listFiles returns null when the directory cannot be read; the directory is then
            // stored as empty.
            if (children != null) {
                for (File child : children) {
                    zip(out, child, name + "/" + child.getName());
                }
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            copy(in, out);
        }
        out.closeEntry();
    }

    /**
     * 解压到指定文件夹
     */
    public static boolean unZip(File zipFile, String outDir) {
        File dir = new File(outDir);
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile))) {
            // The separator is appended so that a sibling folder such as out2 does not pass the
            // prefix check for out.
            String root = dir.getCanonicalPath() + File.separator;
            ZipEntry entry;
            boolean found = false;
            while ((entry = in.getNextEntry()) != null) {
                found = true;
                File target = new File(dir, entry.getName());
                // An entry that resolves outside outDir, such as one named ../x, stops the whole
                // unzip with false; files already written are left in place.
                if (!target.getCanonicalPath().startsWith(root)) {
                    return false;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Parent folders are created because an archive may list a file before its
                // directory entry, or leave that entry out.
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    // copy reads the ZipInputStream only up to the end of the current entry.
                    copy(in, out);
                }
            }
            // An archive with no entries returns false.
            return found;
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }
}
