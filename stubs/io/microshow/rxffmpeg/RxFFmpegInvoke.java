// Stand-in for RxFFmpeg's RxFFmpegInvoke: media info read with MediaMetadataRetriever instead of FFmpeg.
package io.microshow.rxffmpeg;

import android.media.MediaMetadataRetriever;

/**
 * Returns only the bit rate in kb/s, read through MediaMetadataRetriever, or an empty string if
 * unreadable.
 */
public final class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public String getMediaInfo(String path) {
        StringBuilder sb = new StringBuilder();
        try (MediaMetadataRetriever r = new MediaMetadataRetriever()) {
            r.setDataSource(path);
            String bitRate = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            if (bitRate != null) sb.append("videostream_codecpar_bit_rate=").append(Long.parseLong(bitRate) / 1000).append(" kb/s;");
        } catch (Exception e) {
            // unreadable media: no info
        }
        return sb.toString();
    }
}
