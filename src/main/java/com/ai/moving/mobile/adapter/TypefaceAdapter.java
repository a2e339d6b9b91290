/*
 * Lists font asset paths. Each row shows the file name as its label, drawn in that font, and the
 * checked row gets the primary colour as its background. Typefaces are cached in a synchronized
 * map keyed by path. Uncached ones load on a worker thread and are applied on the main thread, and
 * getTypeface reads the same cache.
 */
package com.ai.moving.mobile.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ai.moving.mobile.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TypefaceAdapter extends BaseCheckPositionAdapter<String, BaseViewHolder> {

    final Map<String, Typeface> typefaceMap = Collections.synchronizedMap(new HashMap<>());

    public TypefaceAdapter(List<String> data) {
        super(R.layout.item_typeface, data);
        this.baseCheckPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView textView = helper.getView(R.id.tv_item);
        // For "typeface/sans.ttf" the dot is at index 13, so the label is "sans"; with no dot, or
        // a dot at index 0, only the folder prefix is removed.
        int i = item.lastIndexOf(".");
        if (i > 0) {
            String itemStr = item.substring(0, i).replace("typeface/", "");
            textView.setText(itemStr);
        } else {
            textView.setText(item.replace("typeface/", ""));
        }
        if (typefaceMap.containsKey(item)) {
            textView.setTypeface(typefaceMap.get(item));
        } else {
            // The built-in default entry maps to Typeface.DEFAULT instead of reading an asset.
            if (item.equals("默认字体")) {
                typefaceMap.put(item, Typeface.DEFAULT);
                textView.setTypeface(typefaceMap.get(item));
            } else {
                new Thread(() -> {
                    Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), item);
                    typefaceMap.put(item, typeface);
                    new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            // The holder may have been rebound to another item by then, so the
                            // typeface is set only if it still sits at this item's index.
                            if (helper.getAdapterPosition() == getItemPosition(item)) {
                                textView.setTypeface(typefaceMap.get(item));
                            }
                        }
                    }.sendEmptyMessage(0);
                }).start();
            }
        }
        if (baseCheckPosition == getItemPosition(item)) {
            textView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        } else {
            textView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Returns null while that item's typeface is not yet in the cache.
     */
    public Typeface getTypeface(int position) {
        return typefaceMap.get(getItem(position));
    }
}
