/*
 * Asks RxFFmpeg for media details of one path at construction and keeps the video stream bit rate.
 * The bit rate defaults to 400 when the details contain no matching entry, and duration starts as
 * "00:00".
 */
package com.ai.moving.mobile.entity;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

public class RxFFmpegMediaInfo {

    private static final String BIT_RATE_TITLE = "videostream_codecpar_bit_rate";
    private static final String DURATION_TITLE = "duration";

    private final String path;
    private float bitRate = 400.0f;
    private String duration = "00:00";

    public RxFFmpegMediaInfo(String path) {
        this.path = path;

        String mediaInfo = RxFFmpegInvoke.getInstance().getMediaInfo(path);
        System.out.println(mediaInfo);
        // The info text is split into "key=value" pairs separated by semicolons. Pieces without an
        // '=' give a one-element array and are skipped.
        String[] splits = mediaInfo.split(";");
        for (String split : splits) {
            String[] item_arr = split.split("=");
            if (item_arr.length > 1) {
                if (item_arr[0].equals(BIT_RATE_TITLE)) {
                    // The value is cut at its last space before parsing. For example, "128000
                    // kb/s" would give the text "128000", parsed as 128000.0.
                    String bitRateText = item_arr[1].substring(0, item_arr[1].lastIndexOf(" "));
                    bitRate = Float.parseFloat(bitRateText);
                }
            }
        }
    }

    public String getPath() {
        return path;
    }

    public float getBitRate() {
        return bitRate;
    }

    public String getDuration() {
        return duration;
    }

    public void print() {
        System.out.println("RxFFmpegMediaInfo{" +
                "bitRate=" + bitRate +
                ", duration='" + duration + '\'' +
                '}');
    }
}
