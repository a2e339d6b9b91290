package com.ai.moving.mobile;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import apiserver.ApiServer;

import com.ai.moving.mobile.util.RxHttpManager;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Helpers shared by the tests: the host's part of starting screens, waiting and finding views. */
public final class Robo {
    /**
     * One server per JVM, started lazily and shared by every test class. It runs on a daemon
     * thread and is never closed.
     */
    private static ApiServer server;

    private Robo() {
    }

    /** Points the app at the replacement server (or at a closed port when {@code up} is false). */
    public static void api(boolean up) {
        if (server == null) {
            // Port 0 lets the system pick any free port; url() reports the port actually bound.
            server = ApiServer.start(0);
        }
        // Nothing is expected to listen on loopback port 1, so requests fail at connect instead of
        // waiting for a timeout.
        System.setProperty("api.host", up ? server.url() : "http://127.0.0.1:1");
        RxHttpManager.init(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper (and its delayed work) until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time. Each round below advances the looper clock 100 ms and
        // sleeps 20 ms for real.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // idleFor also runs posted work that is delayed up to 100 ms. The sleep gives network
            // and socket threads real time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits until {@code from} starts an activity, then creates and shows it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        // A one-element array, because a lambda can only capture effectively final locals but must
        // hand the intent out.
        Intent[] intent = new Intent[1];
        // The intent is read inside the condition because getNextStartedActivity consumes it; a
        // second call would return null.
        waitFor(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        try {
            // Unchecked: a caller expecting a different type fails with ClassCastException where
            // the result is assigned.
            Class<T> type = (Class<T>) Class.forName(intent[0].getComponent().getClassName());
            return Robolectric.buildActivity(type, intent[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog;
    }

    /** Clicks the first view under {@code root} whose text is {@code text}. */
    public static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view with text " + text, view);
        tap(view);
    }

    /** Clicks like a user: the click's posted work (ButterKnife's debounce among it) runs before the next one. */
    public static void tap(View view) {
        view.performClick();
        // idle() runs only work that is already due; delayed posts need waitFor's idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View find(View root, String text) {
        // Depth-first search in child order; the first match wins. contentEquals compares
        // characters, so styled text matches too.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every visible text under {@code root}. */
    public static void texts(View root, List<String> out) {
        // A hidden or gone view skips its whole subtree, and empty texts are left out.
        if (root.getVisibility() != View.VISIBLE) {
            return;
        }
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts(((ViewGroup) root).getChildAt(i), out);
            }
        }
    }
}
