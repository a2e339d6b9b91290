/*
 * Robolectric tests for DrawImageActivity. The open helper writes a 400x300 white PNG to external
 * storage and starts the editor on it from a bare host activity. The item helper taps a row of a
 * tab recycler, and the stroke helper draws a red line with synthetic touches. The tests check the
 * saved PNG's pixels and its database row, undo and redo, and the unsaved-work prompt on back.
 * They also check that an undecodable file opens no tool and saves nothing. AdConfig.adDisable is
 * static and some tests set it, so tearDown restores it.
 */
package com.ai.moving.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ai.moving.mobile.activity.DrawImageActivity;
import com.ai.moving.mobile.ad.AdConfig;
import com.xinlan.imageeditlibrary.editimage.view.imagezoom.ImageViewTouch;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawTest {
    /**
     * Picture size in pixels; every pixel position checked below is derived from it.
     */
    private static final int W = 400, H = 300;
    private final Application app = RuntimeEnvironment.getApplication();
    private DrawImageActivity activity;

    @After
    public void tearDown() {
        AdConfig.adDisable = false;
    }

    /** Writes a plain white picture and opens it the way the app does. */
    private void open() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "white.png");
        file.getParentFile().mkdirs();
        Bitmap white = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            white.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        open(file);
    }

    private void open(File file) {
        Activity host = Robolectric.setupActivity(Activity.class);
        DrawImageActivity.Companion.show(host, file.getPath());
        // activity is whatever Robo.next yields from host. idle then advances the main looper by
        // one second, so posted work due within that time runs.
        activity = Robo.next(host);
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void item(int recycler, int index) {
        // Relies on the recycler's structure: its first child is a scroller, whose first child's
        // first child is the row of items. index therefore counts items within that row.
        ViewGroup scroller = (ViewGroup) ((ViewGroup) activity.findViewById(recycler)).getChildAt(0);
        ViewGroup row = (ViewGroup) ((ViewGroup) scroller.getChildAt(0)).getChildAt(0);
        row.getChildAt(index).performClick();
        idle();
    }

    private Bitmap shown() {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.image_edit)).getDrawable()).getBitmap();
    }

    /** A red stroke across the picture at a quarter of its height, applied. */
    private void stroke() {
        item(R.id.recycler_edit_image_tab, 0);
        // The endpoints are in picture coordinates, at 20% and 80% of the width and a quarter of
        // the height: (80,75) and (320,75). mapPoints turns them into view coordinates, because
        // the image is scaled and moved inside ImageViewTouch.
        float[] p = {W * 0.2f, H / 4f, W * 0.8f, H / 4f};
        ((ImageViewTouch) activity.findViewById(R.id.image_edit)).getImageViewMatrix().mapPoints(p);
        View paint = activity.findViewById(R.id.paint_panel);
        // Down, move and up events at 0, 10 and 20 ms form one straight stroke between the two
        // mapped points.
        paint.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
        paint.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, p[2], p[3], 0));
        paint.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, p[2], p[3], 0));
        activity.findViewById(R.id.qib_graffiti_sure).performClick();
        // The undo button becoming visible is taken as the sign that the stroke has been applied.
        Robo.waitFor(() -> activity.findViewById(R.id.undo_btn).getVisibility() == View.VISIBLE);
    }

    private static boolean isRed(int c) {
        // Loose thresholds, so near-red shades such as antialiased edges still count.
        return Color.red(c) > 200 && Color.green(c) < 60 && Color.blue(c) < 60;
    }

    @Test
    public void drawnAndWrittenPictureIsSavedAsPngAndRecorded() throws Exception {
        open();
        stroke();
        item(R.id.recycler_edit_image_tab, 1);
        activity.findViewById(R.id.qtv_text_color).performClick();
        // Index 5 of the text color row is taken as blue, which the blue pixel count below depends
        // on.
        item(R.id.recycler_text_color, 5); // blue
        ((EditText) activity.findViewById(R.id.et_content)).setText("ABC");
        activity.findViewById(R.id.qib_text_sure).performClick();
        Robo.waitFor(() -> activity.findViewById(R.id.cl_text).getVisibility() == View.GONE);

        AdConfig.adDisable = true;
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.top_bar_right_image).performClick();
        // Saving ends by finishing the activity, so the file checks wait for that.
        Robo.waitFor(activity::isFinishing);

        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                app.getString(R.string.app_name));
        // Exactly one PNG must land in the Pictures folder named after the app.
        File[] pngs = dir.listFiles((d, name) -> name.endsWith(".png"));
        assertEquals(1, pngs.length);
        Bitmap png = BitmapFactory.decodeFile(pngs[0].getPath());
        assertEquals(W, png.getWidth());
        assertEquals(H, png.getHeight());
        // Both sample points, (200,75) and (100,75), lie on the stroke, which runs from x 80 to
        // 320. The point (200,225) in the lower half must stay white.
        assertTrue("stroke", isRed(png.getPixel(W / 2, H / 4)) && isRed(png.getPixel(W / 4, H / 4)));
        assertEquals(Color.WHITE, png.getPixel(W / 2, H * 3 / 4));
        // Counts bluish pixels in the central box x 100..299, y 100..199, where the text is
        // expected; more than 20 of them pass the test.
        int blue = 0;
        for (int x = W / 4; x < W * 3 / 4; x++) {
            for (int y = H / 3; y < H * 2 / 3; y++) {
                int c = png.getPixel(x, y);
                blue += Color.blue(c) > 150 && Color.red(c) < 100 && Color.green(c) < 100 ? 1 : 0;
            }
        }
        assertTrue("text pixels: " + blue, blue > 20);

        // The saved file's path must be the single row of the mymodel table in litepal.db, stored
        // in column img.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("litepal.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY); Cursor c = db.rawQuery("select img from mymodel", null)) {
            assertTrue(c.moveToFirst());
            assertEquals(pngs[0].getPath(), c.getString(0));
            assertEquals(1, c.getCount());
        }
    }

    @Test
    public void undoRedoAndBackWithUnsavedWork() throws Exception {
        open();
        Bitmap before = shown();
        assertEquals(View.GONE, activity.findViewById(R.id.undo_btn).getVisibility());
        stroke();
        Bitmap after = shown();
        assertTrue(isRed(after.getPixel(W / 2, H / 4)));

        activity.findViewById(R.id.undo_btn).performClick();
        // sameAs compares pixels, so undo must bring back exactly the picture shown before the
        // stroke.
        assertTrue(shown().sameAs(before));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.redo_btn).getVisibility());
        activity.findViewById(R.id.redo_btn).performClick();
        assertTrue(shown().sameAs(after));
        // After redoing the only step there is nothing left to redo, so the button hides.
        assertEquals(View.GONE, activity.findViewById(R.id.redo_btn).getVisibility());

        activity.onBackPressed();
        idle();
        View dialog = Robo.dialog().getWindow().getDecorView();
        assertTrue(Robo.find(dialog, "绘画作品还未保存,确认退出吗？") instanceof TextView);
        // Back with unsaved work only raises the prompt; the activity finishes once 确定 is clicked.
        assertFalse(activity.isFinishing());
        Robo.click(dialog, "确定");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pictureNotLoadedOpensNoToolAndSavesNothing() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "broken.png");
        file.getParentFile().mkdirs();
        // Three bytes that no image decoder accepts.
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        open(file);
        item(R.id.recycler_edit_image_tab, 0);
        // With no bitmap loaded, the painting panel stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.cl_graffiti).getVisibility());

        AdConfig.adDisable = true;
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.top_bar_right_image).performClick();
        idle();
        // Saving must raise no dialog, or leave none showing.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        activity.onBackPressed();
        // With nothing drawn, back finishes the activity at once, with no prompt.
        assertTrue(activity.isFinishing());
    }
}
