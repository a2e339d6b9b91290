// Stand-in for Glide: entry point handing out request managers that decode local image files.
package com.bumptech.glide;

import android.content.Context;

public final class Glide {
    /**
     * Each call makes a new manager here, while Glide reuses one per context.
     */
    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
