// Stand-in for Glide's RequestBuilder: decodes a file path or File with BitmapFactory, synchronously.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import java.io.File;

public class RequestBuilder<T> {
    private final Context context;
    private final boolean drawable;
    private Object model;
    private int placeholder;
    private boolean centerCrop;

    RequestBuilder(Context context, boolean drawable) {
        this.context = context;
        this.drawable = drawable;
    }

    public RequestBuilder<T> load(Object model) {
        this.model = model;
        return this;
    }

    public RequestBuilder<T> placeholder(int resId) {
        placeholder = resId;
        return this;
    }

    public RequestBuilder<T> apply(RequestOptions options) {
        centerCrop |= options.isCenterCrop();
        return this;
    }

    /**
     * Only a File or a local path string decodes, while Glide also loads URLs, Uris and resource
     * ids.
     */
    private Bitmap decode() {
        String path = model instanceof File ? ((File) model).getPath() : model instanceof String ? (String) model : null;
        return path == null || path.isEmpty() ? null : BitmapFactory.decodeFile(path);
    }

    /**
     * Decodes at full size on the calling thread, while Glide loads in the background.
     */
    public void into(ImageView view) {
        if (centerCrop) view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (placeholder != 0) view.setImageResource(placeholder);
        Bitmap bitmap = decode();
        if (bitmap != null) view.setImageBitmap(bitmap);
    }

    @SuppressWarnings("unchecked")
    public <Y extends CustomTarget<T>> Y into(Y target) {
        Bitmap bitmap = decode();
        if (bitmap != null) target.onResourceReady((T) (drawable ? new BitmapDrawable(context.getResources(), bitmap) : bitmap), null);
        return target;
    }
}
