/*
 * Keeps a linear history of bitmaps for the drawing screen and drives its undo and redo buttons.
 * switchMainBit appends a new state and drops any redo states beyond the current index. The
 * buttons move current and pass the chosen bitmap to DrawImageActivity.changeMainBitmap with
 * false. updateBtns shows undo only when an earlier state exists, and redo only when a later one
 * does.
 */
package com.ai.moving.mobile.util;

import android.graphics.Bitmap;
import android.view.View;

import com.ai.moving.mobile.R;
import com.ai.moving.mobile.activity.DrawImageActivity;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import java.util.ArrayList;
import java.util.List;

public class RedoUndoController {
    private final DrawImageActivity activity;
    private final View panel;
    private final QMUIAlphaImageButton undoBtn;
    private final QMUIAlphaImageButton redoBtn;
    private final List<Bitmap> history = new ArrayList<>();
    /**
     * Index of the state being shown in history; -1 means the history is empty.
     */
    private int current = -1;

    public RedoUndoController(DrawImageActivity activity, View panel) {
        this.activity = activity;
        this.panel = panel;
        undoBtn = panel.findViewById(R.id.undo_btn);
        redoBtn = panel.findViewById(R.id.redo_btn);
        undoBtn.setOnClickListener(v -> moveTo(current - 1));
        redoBtn.setOnClickListener(v -> moveTo(current + 1));
        updateBtns();
    }

    public void switchMainBit(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // For example, with history A, B, C and current at 0 after two undos, adding D removes C
        // and B and leaves A, D.
        while (history.size() > current + 1) {
            history.remove(history.size() - 1);
        }
        history.add(bitmap);
        current = history.size() - 1;
        updateBtns();
    }

    private void moveTo(int index) {
        if (index < 0 || index >= history.size()) {
            return;
        }
        current = index;
        updateBtns();
        activity.changeMainBitmap(history.get(index), false);
    }

    private void updateBtns() {
        undoBtn.setVisibility(current > 0 ? View.VISIBLE : View.GONE);
        redoBtn.setVisibility(current < history.size() - 1 ? View.VISIBLE : View.GONE);
    }

    public void updateEnabled(boolean enabled) {
        panel.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Drops the references to all stored bitmaps; the buttons keep their last visibility.
     */
    public void onDestroy() {
        history.clear();
        current = -1;
    }
}
