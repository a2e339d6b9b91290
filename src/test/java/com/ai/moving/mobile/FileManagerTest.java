/*
 * Robolectric tests for AllFileActivity on external storage. setUp turns ads off, grants write
 * permission and writes the fixture files: b.txt, a.mp3 and docs/inner.pdf. It also writes .hidden
 * and Android/data.bin, which must never appear in the list. The names helper reads the adapter
 * and checks that each name is also drawn in the recycler. The item helper finds the row for a
 * name, popup returns the latest popup window's content, and sortBy picks a sort order from the
 * title popup. The tests cover the Functions tab entry points, the permission prompt, browsing and
 * sorting, renaming and changing the suffix, deleting, zipping and unzipping, scrolling back, and
 * kind flags.
 */
package com.ai.moving.mobile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ai.moving.mobile.activity.AllFileActivity;
import com.ai.moving.mobile.activity.DrawImageActivity;
import com.ai.moving.mobile.ad.AdConfig;
import com.ai.moving.mobile.entity.HomeFileModel;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Functions tab, file manager on external storage. */
@RunWith(RobolectricTestRunner.class)
public class FileManagerTest {
    private File root;
    private AllFileActivity files;

    @Before
    public void setUp() throws Exception {
        AdConfig.adDisable = true;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        root = Environment.getExternalStorageDirectory();
        write("b.txt", "bee");
        write("a.mp3", "song");
        write("docs/inner.pdf", "pdf");
        write(".hidden", "x");
        write("Android/data.bin", "x");
        // An mtime of 0 makes b.txt the oldest file, which the time-sort check relies on.
        new File(root, "b.txt").setLastModified(0);
    }

    private void write(String name, String text) throws Exception {
        File file = new File(root, name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private String read(String name) throws Exception {
        return new String(Files.readAllBytes(new File(root, name).toPath()), StandardCharsets.UTF_8);
    }

    private void open() {
        files = Robolectric.buildActivity(AllFileActivity.class).setup().get();
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        View list = files.findViewById(R.id.recycler_home);
        for (int i = 0; i < files.adapter.getItemCount(); i++) {
            names.add(files.adapter.getItem(i).getFileName());
        }
        List<String> shown = new ArrayList<>();
        Robo.texts(list, shown);
        // Every adapter name must also appear as text in the recycler, so the list data and the
        // rows on screen are checked against each other.
        assertTrue(shown.containsAll(names));
        return names;
    }

    private View item(String name) {
        View view = Robo.find(files.findViewById(R.id.recycler_home), name);
        // Climbs from the matching text view to its row container, which is the view that takes
        // taps and long clicks.
        while (view.getId() != R.id.ll_item_home_file) {
            view = (View) view.getParent();
        }
        return view;
    }

    private View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private void sortBy(int button) {
        Robo.tap(files.findViewById(R.id.rl_home_title_));
        Robo.tap(popup().findViewById(button));
    }

    @Test
    public void functionsTabOpensFileManagerAndDrawing() throws Exception {
        // This is the only picture on storage; the other fixtures are not pictures, or are hidden
        // or skipped. It is therefore row 0 in the picker.
        write("pic/p.png", "png");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Robo.click(main.findViewById(R.id.tabs), "功能");
        Robo.tap(main.findViewById(R.id.ll_all_file));
        assertEquals(AllFileActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Robo.tap(main.findViewById(R.id.ll_draw));
        Activity picker = Robo.next(main);
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        // The picker's confirm button becomes enabled only after its scan finishes, so row 0 is
        // clicked only then.
        Robo.waitFor(() -> picker.findViewById(android.R.id.button1).isEnabled());
        ((ListView) picker.findViewById(android.R.id.list)).performItemClick(null, 0, 0);
        Robo.tap(picker.findViewById(android.R.id.button1));
        // The picker's result is handed back to main for the request main started. Main must then
        // open DrawImageActivity with the picked file's absolute path under file_path.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Intent draw = shadowOf(main).getNextStartedActivity();
        assertEquals(DrawImageActivity.class.getName(), draw.getComponent().getClassName());
        assertEquals(new File(root, "pic/p.png").getAbsolutePath(), draw.getStringExtra("file_path"));
    }

    @Test
    public void withoutPermissionTheEmptyTextAsksForIt() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open();
        TextView empty = files.findViewById(R.id.tv_home_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("未获取存储权限，点击授权", empty.getText().toString());
        // Tapping the empty text must open the all-files access settings screen. Granting
        // MANAGE_EXTERNAL_STORAGE and returning from that screen loads the list and hides the
        // text.
        Robo.tap(empty);
        Intent settings = shadowOf(files).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        shadowOf(files).receiveResult(settings, Activity.RESULT_OK, null);
        // .hidden and Android are left out, leaving three names in alphabetical order.
        assertEquals(List.of("a.mp3", "b.txt", "docs"), names());
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void browsesInAndBackAndSorts() {
        open();
        assertEquals(List.of("a.mp3", "b.txt", "docs"), names());
        Robo.tap(item("docs"));
        assertEquals(List.of("inner.pdf"), names());
        // tv_home_folder goes back up one level.
        Robo.tap(files.findViewById(R.id.tv_home_folder));
        assertEquals(List.of("a.mp3", "b.txt", "docs"), names());
        sortBy(R.id.rb_sort_type);
        // The type sort puts the folder ahead of the files.
        assertEquals(List.of("docs", "a.mp3", "b.txt"), names());
        sortBy(R.id.rb_sort_time);
        // b.txt, with mtime 0, comes first under the time sort.
        assertEquals("b.txt", names().get(0));
    }

    private void modify(String name, int button, String text) {
        item(name).performLongClick();
        Robo.tap(popup().findViewById(button));
        // The dialog's field is found by its prefilled text: "b" in the rename dialog for b.txt,
        // "txt" in the suffix dialog. Whether the new text contains a dot decides which one to
        // look for.
        EditText edit = (EditText) Robo.find(Robo.dialog().getWindow().getDecorView(), text.contains(".") ? "b" : "txt");
        edit.setText(text);
        Robo.click(Robo.dialog().getWindow().getDecorView(), "确定");
    }

    @Test
    public void renamesAndChangesSuffix() throws Exception {
        open();
        // Renaming keeps the extension: "c.x" on b.txt gives c.x.txt. The suffix change to md then
        // gives c.x.md, with the content unchanged.
        modify("b.txt", R.id.iv_file_update_name, "c.x");
        assertEquals("bee", read("c.x.txt"));
        modify("c.x.txt", R.id.iv_file_update_suffix, "md");
        assertEquals("bee", read("c.x.md"));
        assertEquals(List.of("a.mp3", "c.x.md", "docs"), names());
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletesOneAndTheSelected() {
        open();
        item("b.txt").performLongClick();
        Robo.tap(popup().findViewById(R.id.iv_file_delete));
        Robo.click(Robo.dialog().getWindow().getDecorView(), "确定");
        // Deletion completes later, so the test waits until the name leaves the list.
        Robo.waitFor(() -> !names().contains("b.txt"));
        assertFalse(new File(root, "b.txt").exists());

        Robo.tap(files.findViewById(R.id.tv_home_check));
        Robo.tap(files.findViewById(R.id.iv_home_file_delete));
        // A delete in select mode with nothing picked only shows a warning toast.
        assertEquals("您还未选择文件或文件夹！", ShadowToast.getTextOfLatestToast());
        Robo.tap(item("a.mp3"));
        Robo.tap(item("docs"));
        Robo.tap(files.findViewById(R.id.iv_home_file_delete));
        Robo.click(Robo.dialog().getWindow().getDecorView(), "确定");
        Robo.waitFor(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of(), names());
        // Once every visible entry is gone, the empty text shows the empty-folder message. The
        // Android folder, left out of the list, is still on disk.
        assertEquals("空文件夹！", ((TextView) files.findViewById(R.id.tv_home_empty)).getText().toString());
        assertTrue(new File(root, "Android").exists());
    }

    @Test
    public void zipsTheSelectedThenUnzipsThemBack() throws Exception {
        open();
        Robo.tap(files.findViewById(R.id.tv_home_check));
        Robo.tap(item("b.txt"));
        Robo.tap(item("docs"));
        Robo.tap(files.findViewById(R.id.iv_home_file_compress));
        Robo.waitFor(() -> "压缩成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The archive's name is not known in advance, so it is taken from the list.
        String zip = names().stream().filter(n -> n.endsWith(".zip")).findFirst().get();
        // The originals are removed, so the unzip must recreate them from the archive, including
        // the docs subfolder.
        new File(root, "b.txt").delete();
        new File(root, "docs/inner.pdf").delete();

        Robo.tap(item(zip));
        Robo.click(Robo.dialog().getWindow().getDecorView(), "是");
        Robo.waitFor(() -> "解压成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("bee", read("b.txt"));
        assertEquals("pdf", read("docs/inner.pdf"));
        // The archive itself stays in the list after extraction.
        assertTrue(names().containsAll(List.of("b.txt", "docs", zip)));
    }

    @Test
    public void unzipOfNoZipOrOfGbkNamesFails() throws Exception {
        write("坏.rar", "not an archive");
        // A real zip whose entry names are GBK-encoded sits next to a .rar that is plain text;
        // both must end in the failure toast.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(new File(root, "gbk.zip")), Charset.forName("GBK"))) {
            out.putNextEntry(new ZipEntry("中文.txt"));
            out.write(1);
        }
        open();
        for (String name : List.of("坏.rar", "gbk.zip")) {
            // The toast count is taken first, so the wait is for a new toast and not an earlier
            // one.
            int shown = ShadowToast.shownToastCount();
            Robo.tap(item(name));
            Robo.click(Robo.dialog().getWindow().getDecorView(), "是");
            Robo.waitFor(() -> ShadowToast.shownToastCount() > shown);
            assertEquals("解压失败！", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void goingBackUpScrollsToTheFolderLeft() {
        // Forty folders, f10..f49, make the list long; f49 sorts last.
        for (int i = 10; i < 50; i++) {
            new File(root, "f" + i).mkdirs();
        }
        open();
        Robo.tap(item("f49"));
        Robo.tap(files.findViewById(R.id.tv_home_folder));
        View last = item("f49");
        // After entering f49 and going back up, the list must scroll until f49 is visible again.
        Robo.waitFor(() -> last.getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void kindFollowsTheExtension() {
        String[] names = {"x.ZIP", "x.pdf", "x.docx", "x.pptx", "x.xls", "x.mp4", "x.flac", "x.txt", "x.jpeg", "x.abc", "noext", ".zip"};
        int[] flags = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            HomeFileModel model = new HomeFileModel();
            model.setFileName(names[i]);
            model.setFlagAndIcon();
            flags[i] = model.getFlag();
        }
        // The extension match ignores case, so x.ZIP gives 1. An unknown extension, no extension
        // and a name that is only ".zip" all give 10.
        assertArrayEquals(new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 10, 10}, flags);
    }
}
