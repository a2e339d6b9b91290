/*
 * Transfers media between two devices over a plain TCP socket on PORT and holds the shared state
 * that screens read. SendFile connects to sendAddress and writes the file count, then each file's
 * name, sendType, length and bytes. It then waits for a single confirmation byte of 1. Receive
 * accepts one connection, reads the same framing into the image, video or download folder by type
 * and writes the 1 back. Progress goes out as EventBus events and into statusModels and
 * receiveInfo. Both methods block on the network, so they must run off the main thread.
 */
package com.ai.moving.mobile.util;

import android.graphics.Color;

import com.ai.moving.mobile.App;
import com.ai.moving.mobile.entity.trans.ReceiveFileEvent;
import com.ai.moving.mobile.entity.trans.SendFileEvent;
import com.ai.moving.mobile.entity.trans.TransmissionStatusModel;
import com.ai.moving.mobile.entity.trans.TransmissionType;
import com.melrivel.pickmedialib.MediaModel;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 换机传输：发送端连接接收端的端口，依次发送 文件名、类型、大小、内容
 */
public class ThisUtils {
    public static final int PORT = 18688;

    /**
     * Files queued for the next SendFile, sent in list order. The index in this list is the key in
     * statusModels and the position in SendFileEvent.
     */
    public static final ArrayList<MediaModel> sendModels = new ArrayList<>();
    /**
     * Cleared at the end of SendFile.
     */
    public static String sendAddress = "";
    //1：图片，2：视频，3：音频
    public static int sendType = 1;
    /**
     * Latest status per file position, replaced on every update. It is a ConcurrentHashMap, so
     * other threads can read it while the sending thread writes.
     */
    public static final Map<Integer, TransmissionStatusModel> statusModels = new ConcurrentHashMap<>();
    public static boolean isSendDestroy = true;
    public static boolean isReceiveDestroy = true;
    public static boolean isStartReceive = false;
    /**
     * 1 while an accepted connection is being received, otherwise 0; it is reset in Receive's
     * finally block.
     */
    public static int receiveStatus = 0;
    /**
     * Accumulated log text of the current or last receive, cleared when a new connection is
     * accepted.
     */
    public static String receiveInfo = "";
    /**
     * Created lazily and kept open across Receive calls, so each call only accepts the next
     * sender.
     */
    private static ServerSocket serverSocket;

    public static void SendFile() {
        // Stays -1 until the loop starts, so a connection failure marks no file as failed.
        int position = -1;
        TransmissionType result = TransmissionType.SUCCESS;
        // Statuses from the previous run are dropped before connecting.
        statusModels.clear();
        try (Socket socket = new Socket()) {
            // An unreachable address fails here within 5 seconds, before any file status is set.
            socket.connect(new InetSocketAddress(sendAddress, PORT), 5000);
            DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
            // Framing: an int count, then for each file a writeUTF name, an int type, a long
            // length and exactly that many bytes. Receive reads in the same order.
            out.writeInt(sendModels.size());
            byte[] buffer = new byte[64 * 1024];
            for (position = 0; position < sendModels.size(); position++) {
                MediaModel model = sendModels.get(position);
                File file = new File(model.getPath());
                updateStatus(position, TransmissionType.SENDING, 0);
                out.writeUTF(file.getName());
                // Every file carries the same sendType, which the receiver uses to choose the
                // folder.
                out.writeInt(sendType);
                // The receiver reads exactly this many bytes, so the file must not change size
                // while it is being sent, or the stream falls out of alignment.
                out.writeLong(file.length());
                int sent = 0;
                try (InputStream in = new FileInputStream(file)) {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        sent += len;
                        // One PROGRESS event is posted per chunk read. For example, a 204800-byte
                        // file normally gives four events: 65536, 131072, 196608 and 204800.
                        updateStatus(position, TransmissionType.PROGRESS, sent);
                    }
                }
                // Flushing per file pushes the buffered tail out before SUCCESS is posted for that
                // file.
                out.flush();
                updateStatus(position, TransmissionType.SUCCESS, sent);
            }
            // 等待接收端确认全部保存
            if (socket.getInputStream().read() != 1) {
                // Anything other than 1, including end of stream (-1), counts as a failure.
                throw new IOException("no confirm");
            }
        } catch (IOException e) {
            e.printStackTrace();
            result = TransmissionType.FAIL;
            // Only the file in progress is marked FAIL. A failure on the confirmation read leaves
            // position equal to the list size, so no file is marked.
            if (position >= 0 && position < sendModels.size()) {
                updateStatus(position, TransmissionType.FAIL, 0);
            }
        }
        // Position -1 signals the end of the whole run and carries the overall result.
        EventBus.getDefault().post(new SendFileEvent(-1, result));
        sendAddress = "";
    }

    /**
     * Replaces the entry for this position and posts an event with the position and type; the byte
     * count is kept only in statusModels.
     */
    private static void updateStatus(int position, TransmissionType type, int progress) {
        statusModels.put(position, new TransmissionStatusModel(position, type, progress));
        EventBus.getDefault().post(new SendFileEvent(position, type));
    }

    /**
     * 接收一个发送端的全部文件
     */
    public static void Receive() {
        try {
            // If binding fails, serverSocket is reset to null, so the next call tries again.
            if (serverSocket == null) {
                serverSocket = new ServerSocket();
                // Address reuse must be set before bind so the port can be bound again soon after
                // an earlier socket closed.
                serverSocket.setReuseAddress(true);
                try {
                    serverSocket.bind(new InetSocketAddress(PORT));
                } catch (IOException e) {
                    serverSocket.close();
                    serverSocket = null;
                    throw e;
                }
            }
            // Blocks until a sender connects. The try closes this connection but leaves the server
            // socket open.
            try (Socket socket = serverSocket.accept()) {
                receiveStatus = 1;
                receiveInfo = "";
                postReceive("已连接：" + socket.getInetAddress().getHostAddress() + "\n");
                DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
                int count = in.readInt();
                byte[] buffer = new byte[64 * 1024];
                for (int i = 0; i < count; i++) {
                    // Only the last path component of the sent name is kept, so a name such as
                    // a/b.jpg is saved as b.jpg in the chosen folder.
                    String name = new File(in.readUTF()).getName();
                    int type = in.readInt();
                    long size = in.readLong();
                    // Type 1 goes to the image folder, type 2 to the video folder and any other
                    // type to the download folder.
                    String folder = type == 1 ? App.getContext().getImagePath()
                            : type == 2 ? App.getContext().getVideoPath() : App.getContext().getDownloadPath();
                    // An existing file with the same name is overwritten.
                    File file = new File(folder, name);
                    postReceive("正在接收：" + name + "\n");
                    try (OutputStream out = new FileOutputStream(file)) {
                        long left = size;
                        // Reads exactly size bytes and never more, so the next file's header stays
                        // aligned. For example, a size of 100000 reads 65536 bytes and then 34464.
                        while (left > 0) {
                            int len = in.read(buffer, 0, (int) Math.min(buffer.length, left));
                            // If the stream ends before size bytes arrive, the partial file is
                            // left on disk as written.
                            if (len == -1) {
                                throw new IOException("closed");
                            }
                            out.write(buffer, 0, len);
                            left -= len;
                        }
                    }
                    postReceive("接收完成：" + file.getAbsolutePath() + "（" + FileUtils.convertFileSize(size) + "）\n");
                }
                // The confirmation byte is sent only after every file has been fully written; this
                // is the byte SendFile waits for.
                socket.getOutputStream().write(1);
                postReceive("全部接收完成，共" + count + "个文件\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The interruption message is posted only if a connection had been accepted; bind and
            // accept failures are not posted.
            if (receiveStatus == 1) {
                postReceive("接收中断！\n");
            }
            try {
                // Every failure returns only after a one-second pause, which spaces out repeated
                // calls.
                Thread.sleep(1000);
            } catch (InterruptedException ignored) {
            }
        } finally {
            receiveStatus = 0;
        }
    }

    private static void postReceive(String info) {
        // receiveInfo accumulates every line, while each event carries only the new one.
        receiveInfo += info;
        EventBus.getDefault().post(new ReceiveFileEvent(info));
    }

    /**
     * Returns a new mutable list on each call, so callers may change it.
     */
    public static List<Integer> getColor() {
        return new ArrayList<>(Arrays.asList(Color.BLACK, Color.WHITE, Color.GRAY, Color.RED, Color.GREEN, Color.BLUE,
                Color.YELLOW, Color.CYAN, Color.MAGENTA, 0xFFFF9800, 0xFF795548, 0xFF9C27B0, 0xFF3F51B5, 0xFF009688,
                0xFFE91E63, 0xFF6330EA));
    }

    /**
     * Returns a new mutable list for the graffiti palette, with its own set and order of colours.
     */
    public static List<Integer> getGraffitiColor() {
        return new ArrayList<>(Arrays.asList(Color.RED, Color.BLACK, Color.WHITE, Color.GREEN, Color.BLUE, Color.YELLOW,
                0xFFFF9800, 0xFF9C27B0, 0xFF6330EA, 0xFFE91E63));
    }
}
