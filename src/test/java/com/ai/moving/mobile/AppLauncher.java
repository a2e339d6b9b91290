/*
 * Robolectric test that launches the app as the home screen would. It resolves the package's
 * MAIN/LAUNCHER activity, builds it, taps the privacy dialog's agree button and uses Robo.next
 * twice to reach the main screen. It then prints every text found in that window and saves a PNG
 * of the window under target.
 */
package com.ai.moving.mobile;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app the way Android does (README: the start command); the test command does not run it.
 * Host's part only: the replacement server, the LAUNCHER activity, the privacy dialog's agree button.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        Robo.api(true);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first matching activity is used; if there is no launcher entry, get(0) throws and
        // the test fails.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> start = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        // setup drives the activity through create, start and resume, so its dialog is already up
        // when the agree button is clicked.
        Activity activity = Robolectric.buildActivity(start, launcher).setup().get();
        Robo.dialog().findViewById(R.id.btn_agree).performClick();
        Activity main = Robo.next(Robo.next(activity));

        View decor = main.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        Robo.texts(decor, texts);
        System.out.println(main.getClass().getSimpleName() + " shows: " + texts);
        // The bitmap takes the laid-out window size; Bitmap.createBitmap throws if either side is
        // zero.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // basedir falls back to the working directory; the target folder must already exist, or
        // the stream fails to open.
        File out = new File(System.getProperty("basedir", "."), "target/main-activity.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream));
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }
}
