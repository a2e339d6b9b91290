// Stand-in for Glide's RequestOptions: only the centre-crop option.
package com.bumptech.glide.request;

public class RequestOptions {
    private boolean centerCrop;

    public RequestOptions centerCrop() {
        centerCrop = true;
        return this;
    }

    public boolean isCenterCrop() {
        return centerCrop;
    }
}
