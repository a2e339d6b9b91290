/*
 * Describes one file entry for display: the file, its folder path and name, a count and a time
 * kept as strings, plus a numeric category flag and an icon resource id. setFlagAndIcon reads the
 * extension from fileName and sets both flag and icon. It uses four static extension lists that
 * the private helpers fill on first use and that every instance shares. The flag runs from 1 to
 * 10, with 10 for a missing name, a missing extension or an unrecognised extension.
 */
package com.ai.moving.mobile.entity;

import android.text.TextUtils;

import com.ai.moving.mobile.R;

import java.io.File;
import java.util.ArrayList;

public class HomeFileModel {

    private File file;
    private String folderPath;
    private String fileName;
    private String count;
    private String time;
    /**
     * Category code set by setFlagAndIcon: 1 archive, 2 PDF, 3 document, 4 slides, 5 spreadsheet,
     * 6 video, 7 audio, 8 text, 9 picture, 10 unknown.
     */
    private int flag;
    /**
     * For pictures, setFlagAndIcon sets only the flag and keeps whatever icon value was already
     * stored here.
     */
    private int icon;

    /**
     * Each is* helper fills its list the first time it is called, and the list is then shared by
     * all instances. Every entry keeps its leading dot.
     */
    private static final ArrayList<String> ZIP = new ArrayList<>();
    private static final ArrayList<String> VIDEO = new ArrayList<>();
    private static final ArrayList<String> MUSIC = new ArrayList<>();
    private static final ArrayList<String> PICTURE = new ArrayList<>();

    public HomeFileModel() {
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    /**
     * Matching ignores case and stops at the first category that fits. Checks run in a fixed
     * order: archive, PDF, document, slides, spreadsheet, video, audio, text, picture, then
     * unknown.
     */
    public void setFlagAndIcon() {
        if (TextUtils.isEmpty(this.fileName)) {
            setFlag(10);
            setIcon(R.mipmap.ic_file_unknown);
            return;
        }
        // A name with no dot gives -1, and a name whose only dot is at index 0, such as ".zip",
        // gives 0. The check below treats both as having no extension, so the file is marked
        // unknown.
        int i = this.fileName.lastIndexOf(".");
        if (i <= 0) {
            setFlag(10);
            setIcon(R.mipmap.ic_file_unknown);
            return;
        }
        // The extension keeps its dot and is everything from the last dot onward. For example,
        // "a.tar.gz" gives ".gz", which matches no list and ends as flag 10.
        String end = this.fileName.substring(i);
        if (isZip(end)) {
            setFlag(1);
            setIcon(R.mipmap.ic_file_zip);
            return;
        }
        if (end.equalsIgnoreCase(".PDF")) {
            setFlag(2);
            setIcon(R.mipmap.ic_file_pdf);
            return;
        }
        if (end.equalsIgnoreCase(".doc") || end.equalsIgnoreCase(".docx")) {
            setFlag(3);
            setIcon(R.mipmap.ic_file_word);
            return;
        }
        if (end.equalsIgnoreCase(".ppt") || end.equalsIgnoreCase(".pptx")) {
            setFlag(4);
            setIcon(R.mipmap.ic_file_ppt);
            return;
        }
        if (end.equalsIgnoreCase(".xls") || end.equalsIgnoreCase(".xlsx")) {
            setFlag(5);
            setIcon(R.mipmap.ic_file_excel);
            return;
        }
        if (isVideo(end)) {
            setFlag(6);
            setIcon(R.mipmap.ic_file_video);
            return;
        }
        if (isMusic(end)) {
            setFlag(7);
            setIcon(R.mipmap.ic_file_music);
            return;
        }
        if (end.equalsIgnoreCase(".txt")) {
            setFlag(8);
            setIcon(R.mipmap.ic_file_text);
            return;
        }
        if (isPicture(end)) {
            setFlag(9);
            return;
        }
        setFlag(10);
        setIcon(R.mipmap.ic_file_unknown);
    }

    /**
     * Compares the dotted extension against each list entry ignoring case, so ".ZIP" and ".zip"
     * both return true.
     */
    private boolean isZip(String value) {
        // Entries are added only while the list is empty, so after the first call the loop just
        // reads the filled list.
        if (ZIP.isEmpty()) {
            ZIP.add(".7z");
            ZIP.add(".zip");
            ZIP.add(".rar");
        }
        for (String item : ZIP) {
            if (item.equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }

    private boolean isVideo(String value) {
        if (VIDEO.isEmpty()) {
            VIDEO.add(".avi");
            VIDEO.add(".mov");
            VIDEO.add(".rmvb");
            VIDEO.add(".rm");
            VIDEO.add(".flv");
            VIDEO.add(".mp4");
            VIDEO.add(".3gp");
        }
        for (String item : VIDEO) {
            if (item.equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }

    private boolean isMusic(String value) {
        if (MUSIC.isEmpty()) {
            MUSIC.add(".mpeg");
            MUSIC.add(".mp3");
            MUSIC.add(".mpeg-4");
            MUSIC.add(".midi");
            MUSIC.add(".wma");
            MUSIC.add(".flac");
            MUSIC.add(".m4a");
            MUSIC.add(".mid");
            MUSIC.add(".xmf");
            MUSIC.add(".ogg");
            MUSIC.add(".wav");
        }
        for (String item : MUSIC) {
            if (item.equalsIgnoreCase(value)){
                return true;
            }
        }
        return false;
    }

    private boolean isPicture(String value) {
        if (PICTURE.isEmpty()) {
            PICTURE.add(".gif");
            PICTURE.add(".png");
            PICTURE.add(".jpg");
            PICTURE.add(".jpeg");
            PICTURE.add(".webp");
            PICTURE.add(".bmp");
        }
        for (String item : PICTURE) {
            if (item.equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }
}
