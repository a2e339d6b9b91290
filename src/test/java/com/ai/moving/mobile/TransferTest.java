/*
 * Robolectric tests for the home toggle, for sending picked files from the old phone and for
 * receiving them on the new one over real sockets, with pairing by the receiver's QR code. The app
 * keeps transfer state in static ThisUtils fields, so reset clears those fields before each test.
 * Methods run in name order so that the port test, named to sort first, runs before any receiver
 * in this JVM holds ThisUtils.PORT. The helpers build a receiver with a chosen Wi-Fi IP, read its
 * QR bitmap, and drive activities started for a result.
 */
package com.ai.moving.mobile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ai.moving.mobile.activity.NewActivity;
import com.ai.moving.mobile.activity.OldActivity;
import com.ai.moving.mobile.activity.ScanActivity;
import com.ai.moving.mobile.activity.TransmissionActivity;
import com.ai.moving.mobile.ad.AdConfig;
import com.ai.moving.mobile.util.ThisUtils;
import com.melrivel.pickmedialib.MediaModel;
import com.melrivel.pickmedialib.PickerMediaActivity;

import java.io.DataOutputStream;
import java.io.File;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

/** Home tab, sending from the old phone, receiving on the new one. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TransferTest {

    @Before
    public void reset() {
        // The ThisUtils fields are static and shared between the app and every test in the JVM, so
        // a transfer left over from one test would block or skew the next.
        AdConfig.adDisable = true;
        ThisUtils.sendModels.clear();
        ThisUtils.sendAddress = "";
        ThisUtils.statusModels.clear();
        // Elsewhere in this class, 1 is set to stand for a receive in progress; 0 clears it.
        ThisUtils.receiveStatus = 0;
    }

    /** Named to run first: no receiver of this JVM holds the port yet. */
    @Test
    public void aReceiverWhoseBindFailedBindsOnTheNextCall() throws Exception {
        // Another socket holds the port, so this first Receive call cannot bind and is expected to
        // return rather than block; closing the socket frees the port for the next call.
        try (ServerSocket other = new ServerSocket(ThisUtils.PORT)) {
            ThisUtils.Receive();
        }
        // The second call binds and then waits for a sender, so it runs on its own thread.
        Thread receive = new Thread(ThisUtils::Receive);
        receive.start();
        // The thread may not have bound yet, so connection refusals are retried up to 51 times,
        // 100 ms apart, about 5 s in all.
        for (int tries = 0; ; tries++) {
            try (Socket socket = new Socket("127.0.0.1", ThisUtils.PORT)) {
                // Sends a single zero int and expects the one byte 1 in reply.
                new DataOutputStream(socket.getOutputStream()).writeInt(0);
                assertEquals(1, socket.getInputStream().read());
                break;
            } catch (ConnectException e) {
                if (tries == 50) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
        // The receiving thread is expected to return after this one exchange; otherwise the test
        // hangs here.
        receive.join();
    }

    @Test
    public void deniedStoragePermissionSaysWhatItIsFor() {
        // The storage permission has not been granted here, so tapping connect should start a
        // permission request for a result.
        NewActivity activity = Robolectric.setupActivity(NewActivity.class);
        Robo.tap(activity.findViewById(R.id.qtv_connect));
        IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // Answering that request with RESULT_CANCELED stands for the user denying it, and idling
        // runs the work it posts.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("需要存储权限才能保存涂鸦图片、接收和浏览手机文件", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void picturesPickedOnOldPhoneArriveOnNewPhone() throws Exception {
        // The receiver reports a loopback IP, so its QR code leads the sender to this same JVM.
        NewActivity receiver = receiver("127.0.0.1");
        String[] names = {"a.jpg", "b.png"};
        // Two files of different sizes filled with seeded random bytes, so the comparison below
        // checks real content.
        byte[][] data = {bytes(1, 300_000), bytes(2, 1234)};
        // The files go into DCIM on external storage, where the picker is expected to find exactly
        // these two.
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dcim.mkdirs();
        for (int i = 0; i < names.length; i++) {
            Files.write(new File(dcim, names[i]).toPath(), data[i]);
        }
        OldActivity old = Robolectric.setupActivity(OldActivity.class);
        old.findViewById(R.id.ib_send_pic).performClick();
        forResult(old, PickerMediaActivity.class, picker -> {
            ListView list = picker.findViewById(android.R.id.list);
            // Waits until the picker's confirm button is enabled before selecting anything.
            Robo.waitFor(() -> picker.findViewById(android.R.id.button1).isEnabled());
            assertEquals(2, list.getCount());
            // Selects positions 0 and 1, which are both files.
            list.performItemClick(null, 0, 0);
            list.performItemClick(null, 1, 1);
            picker.findViewById(android.R.id.button1).performClick();
        });
        // Feeds the receiver's QR bitmap to the scanner as a camera frame; the scanner should
        // finish with the address, and the old phone then starts the transfer screen.
        forResult(old, ScanActivity.class, scan -> scan.onPreviewFrame(qr(receiver)));
        TransmissionActivity sending = Robo.next(old);

        TextView log = receiver.findViewById(R.id.tv_waiting_connection);
        // Waits for both ends: the sender's completion dialog and the receiver's summary line for
        // two files.
        Robo.waitFor(() -> shows("发送完成！") && log.getText().toString().contains("全部接收完成，共2个文件"));
        List<String> shown = new ArrayList<>();
        Robo.texts(sending.findViewById(R.id.recycler_transmission), shown);
        // Each of the two rows in the transfer list should read "发送完成".
        assertEquals(2, Collections.frequency(shown, "发送完成"));
        for (int i = 0; i < names.length; i++) {
            // Each received file must match its source byte for byte, and the receiver's log must
            // name its full path.
            File got = new File(App.getContext().getImagePath(), names[i]);
            assertArrayEquals(data[i], Files.readAllBytes(got.toPath()));
            assertTrue(log.getText().toString().contains("接收完成：" + got.getAbsolutePath()));
        }
    }

    @Test
    public void qrCodeOfReceiverScansToItsIp() throws Exception {
        NewActivity receiver = receiver("192.168.43.7");
        ScanActivity scan = Robolectric.setupActivity(ScanActivity.class);
        // A blank frame has no code in it, so the scanner must stay open.
        scan.onPreviewFrame(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        assertFalse(scan.isFinishing());
        scan.onPreviewFrame(qr(receiver));
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        // The scanned IP comes back in the "ipAddress" extra with RESULT_OK.
        assertEquals("192.168.43.7", shadowOf(scan).getResultIntent().getStringExtra("ipAddress"));
    }

    @Test
    public void homeToggleOpensOldOrNewPhoneUnlessATransferRuns() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        View toggle = main.findViewById(R.id.qib);
        View go = main.findViewById(R.id.qib3);
        // By default the go button opens the old-phone side.
        go.performClick();
        assertEquals(OldActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // A receive in progress blocks the old-phone side with a toast.
        ThisUtils.receiveStatus = 1;
        go.performClick();
        assertEquals("正在接收中，请稍后...", ShadowToast.getTextOfLatestToast());
        toggle.performClick();
        // After the toggle the new-phone side opens even though receiveStatus is still 1.
        go.performClick();
        assertEquals(NewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // A queued model plus a send address count as a send in progress, which blocks with a
        // different toast.
        ThisUtils.sendModels.add(new MediaModel());
        ThisUtils.sendAddress = "127.0.0.1";
        go.performClick();
        assertEquals("正在发送中，请稍后...", ShadowToast.getTextOfLatestToast());
        // Earlier intents were already taken off the queue, so null here means this last click
        // started nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void sendingWithoutReceiverEndsInFailureDialog() throws Exception {
        // One 100-byte file in the cache dir is enough to start a send.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "x.jpg");
        Files.write(file.toPath(), bytes(3, 100));
        MediaModel model = new MediaModel();
        model.setPath(file.getPath());
        model.setName(file.getName());
        ArrayList<MediaModel> models = new ArrayList<>();
        models.add(model);
        // TEST-NET-1: no receiver is there (one started by another test listens on every local address)
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Robo.next builds the started TransmissionActivity so that its send actually runs; the
        // failure dialog is awaited for up to 20 s.
        TransmissionActivity.show(main, 1, models, "192.0.2.1");
        assertTrue(Robo.next(main) instanceof TransmissionActivity);
        Robo.waitFor(() -> shows("发送失败！请检查两台设备是否在同一网络下！"));
    }

    /** NewActivity with the storage permission granted and this Wi-Fi IP, after tapping qtv_connect. */
    private static NewActivity receiver(String ip) throws Exception {
        // Granting the permission before setup stops connect from asking for it, unlike the
        // denied-permission test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NewActivity activity = Robolectric.setupActivity(NewActivity.class);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName(ip));
        // NewActivity is expected to take its IP from this Wi-Fi connection info when it draws the
        // QR code.
        shadowOf(activity.getSystemService(WifiManager.class)).setConnectionInfo(info);
        activity.findViewById(R.id.qtv_connect).performClick();
        return activity;
    }

    private static Bitmap qr(NewActivity receiver) {
        ImageView view = receiver.findViewById(R.id.iv_waiting_connection);
        // The QR image is read back from the ImageView, which is assumed to hold a BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** Creates the activity {@code from} started for a result, lets {@code act} work it, hands its result back. */
    private static <T extends Activity> void forResult(Activity from, Class<T> type, Consumer<T> act) {
        // Takes the next activity started for a result, checks its class, then builds it from that
        // same intent.
        IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        T child = Robolectric.buildActivity(type, started.intent).setup().get();
        act.accept(child);
        // The child must finish itself once act has run.
        assertTrue(child.isFinishing());
        // Hands the child's result code and data back to the starter, and idling runs the work
        // onActivityResult posts.
        shadowOf(from).receiveResult(started.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Looks only at the latest dialog and only while it is showing, so an old dismissed dialog
        // with the text does not count.
        return dialog != null && dialog.isShowing() && Robo.find(dialog.getWindow().getDecorView(), text) != null;
    }

    private static byte[] bytes(long seed, int size) {
        byte[] data = new byte[size];
        // A fixed seed gives the same bytes on every run.
        new Random(seed).nextBytes(data);
        return data;
    }
}
