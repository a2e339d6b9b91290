// Stand-in for the image editor's ImageViewTouchBase: shows the bitmap fit to the view and centred through its image matrix.
package com.xinlan.imageeditlibrary.editimage.view.imagezoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageViewTouchBase extends ImageView {
    /**
     * Only fit-to-screen exists here; the library also has NONE and FIT_IF_BIGGER.
     */
    public enum DisplayType { FIT_TO_SCREEN }

    private DisplayType displayType = DisplayType.FIT_TO_SCREEN;
    private final Matrix matrix = new Matrix();

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public DisplayType getDisplayType() {
        return displayType;
    }

    public void setDisplayType(DisplayType type) {
        displayType = type;
        fit();
    }

    public Matrix getImageViewMatrix() {
        return new Matrix(matrix);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // drawable size = bitmap pixels, so the matrix maps bitmap pixels to the view
        BitmapDrawable d = bm == null ? null : new BitmapDrawable(getResources(), bm);
        if (d != null) {
            d.setTargetDensity(bm.getDensity());
        }
        setImageDrawable(d);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        Drawable d = getDrawable();
        int w = getWidth(), h = getHeight();
        if (d == null || w == 0 || h == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        float dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
        float s = Math.min(w / dw, h / dh);
        matrix.setScale(s, s);
        matrix.postTranslate((w - dw * s) / 2, (h - dh * s) / 2);
        setImageMatrix(matrix);
    }
}
