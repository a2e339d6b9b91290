/*
 * Shows picked media entries with name, duration and size, reusing the view ids of the home file
 * row. Flag 0 entries load a centre-cropped Glide thumbnail from their path with a placeholder
 * colour; any other flag shows the entry's icon resource.
 */
package com.ai.moving.mobile.adapter;

import android.widget.ImageView;

import com.ai.moving.mobile.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melrivel.pickmedialib.MediaModel;

import java.util.List;

public class MediasAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {

    public MediasAdapter(List<MediaModel> data) {
        super(R.layout.item_medias, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaModel item) {
        helper.setText(R.id.tv_item_home_file_name, item.getName());
        // The duration string goes into the view that home file rows use for the time.
        helper.setText(R.id.tv_item_home_file_time, item.getDuration());
        ImageView imageView = helper.getView(R.id.iv_item_home_file);
        if (item.getFlag() != 0) {
            imageView.setImageResource(item.getIcon());
        } else {
            Glide.with(getContext()).load(item.getPath())
                    .placeholder(R.color.default_bg)
                    .apply(new RequestOptions().centerCrop())
                    .into(imageView);
        }
        helper.setText(R.id.tv_item_home_file_des, item.getSize());
    }
}
