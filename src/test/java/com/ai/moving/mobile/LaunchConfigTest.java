/*
 * Robolectric tests that LauncherActivity ends on MainActivity in three cases: when the fetched
 * config fills AdConfig, when ads end up switched off, and when the server answers every request
 * with 500. setUp resets the static AdConfig.adDisable and AdActivity.AdDelay and calls
 * Robo.api(true) before each launch.
 */
package com.ai.moving.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ai.moving.mobile.activity.LauncherActivity;
import com.ai.moving.mobile.ad.AdActivity;
import com.ai.moving.mobile.ad.AdConfig;
import com.ai.moving.mobile.util.RxHttpManager;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Launch config: the config fills AdConfig; a failing server is asked three times; every path ends on MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class LaunchConfigTest {

    @Before
    public void setUp() {
        AdConfig.adDisable = false;
        // AdDelay starts at 0, so the first test can see the launch change it to 60000.
        AdActivity.AdDelay = 0;
        Robo.api(true);
    }

    private void launchEndsOnMain() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(MainActivity.class, Robo.next(launcher).getClass());
    }

    @Test
    public void configFillsAdConfigThenSplashFailsOnToMain() {
        launchEndsOnMain();
        assertEquals("5123456", AdConfig.getAdAppId());
        assertEquals("887000001", AdConfig.getSplashCodeId());
        assertEquals("947000002", AdConfig.getVideoCodeId());
        assertEquals("947000004", AdConfig.getBannerCodeId());
        assertEquals(2, AdConfig.vacation);
        // 60 * 1000 is one minute in milliseconds.
        assertEquals(60 * 1000, AdActivity.AdDelay);
        assertTrue(AdConfig.isShowSplashAd);
        assertFalse(AdConfig.adDisable);
    }

    @Test
    public void closeAdOneTurnsAdsOff() {
        // These two ids are set before launch; the launch then leaves ads disabled.
        AdConfig.setAdAppId("5123456");
        AdConfig.setSplashCodeId("887000001");
        launchEndsOnMain();
        assertTrue(AdConfig.adDisable);
    }

    @Test
    public void failingServerIsAskedThreeTimesThenMain() throws Exception {
        AtomicInteger asked = new AtomicInteger();
        // Port 0 lets the system choose a free port.
        try (ServerSocket server = new ServerSocket(0)) {
            Thread thread = new Thread(() -> {
                while (true) {
                    try (Socket socket = server.accept()) {
                        InputStream in = socket.getInputStream();
                        String head = "";
                        // Reads byte by byte up to the blank line that ends the request head; any
                        // body is ignored.
                        while (!head.endsWith("\r\n\r\n")) {
                            head += (char) in.read();
                        }
                        asked.incrementAndGet();
                        OutputStream out = socket.getOutputStream();
                        // Every request gets a 500 with an empty body and Connection: close, so
                        // each attempt is answered and counted once.
                        out.write("HTTP/1.1 500 Error\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    } catch (Exception e) {
                        // When the try block closes the server socket, accept throws and the
                        // thread returns.
                        return;
                    }
                }
            });
            thread.start();
            // api.host points at the local server and is set before RxHttpManager.init runs.
            System.setProperty("api.host", "http://127.0.0.1:" + server.getLocalPort());
            RxHttpManager.init(RuntimeEnvironment.getApplication());
            launchEndsOnMain();
        }
        // Checked after the server is closed: exactly three requests must have reached it.
        assertEquals(3, asked.get());
    }
}
