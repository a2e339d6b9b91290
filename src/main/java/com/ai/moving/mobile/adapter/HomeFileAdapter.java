/*
 * Lists file entries and supports a multi-select mode. While isCheck is off, taps and long presses
 * go to the Listener with the item and its position. While it is on, a tap toggles the row's check
 * icon and adds the item to checkModels or removes it. setCheck and checkAll reset or fill that
 * selection and rebind every row, so the icons match it.
 */
package com.ai.moving.mobile.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ai.moving.mobile.R;
import com.ai.moving.mobile.entity.HomeFileModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeFileAdapter extends BaseQuickAdapter<HomeFileModel, BaseViewHolder> {

    /**
     * Holds the items currently selected; it is cleared whenever the mode changes.
     */
    private final ArrayList<HomeFileModel> checkModels = new ArrayList<>();
    private boolean isCheck;
    private Listener listener;

    public HomeFileAdapter(List<HomeFileModel> data) {
        super(R.layout.item_home_file, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeFileModel item) {
        helper.setText(R.id.tv_item_home_file_name, item.getFileName());
        helper.setText(R.id.tv_item_home_file_time, item.getTime());
        ImageView imageView = helper.getView(R.id.iv_item_home_file);
        // Flag 9 rows get a centre-cropped Glide thumbnail of the file; every other flag shows the
        // model's icon resource.
        if (item.getFlag() != 9) {
            imageView.setImageResource(item.getIcon());
        } else {
            Glide.with(getContext()).load(item.getFile())
                    .placeholder(R.color.default_bg)
                    .apply(new RequestOptions().centerCrop())
                    .into(imageView);
        }
        TextView tvDes = helper.getView(R.id.tv_item_home_file_des);
        // An empty or null count hides the description line.
        if (TextUtils.isEmpty(item.getCount())) {
            tvDes.setVisibility(View.GONE);
        } else {
            tvDes.setVisibility(View.VISIBLE);
            tvDes.setText(item.getCount());
        }
        ImageView checkImageView = helper.getView(R.id.iv_item_home_file_check);
        if (isCheck) {
            checkImageView.setVisibility(View.VISIBLE);
            // Image level 2 draws the checked state and level 1 the unchecked one.
            checkImageView.setImageLevel(checkModels.contains(item)? 2 : 1);
        } else {
            checkImageView.setVisibility(View.GONE);
        }
        helper.getView(R.id.ll_item_home_file).setOnClickListener(v -> {
            if (isCheck) {
                // The new state comes from the drawable's current level: a row at level 1 goes to
                // 2 and adds the item, and a row at 2 goes to 1 and removes it.
                int level = checkImageView.getDrawable().getLevel();
                level = level == 1 ? 2 : 1;
                checkImageView.setImageLevel(level);
                if (level == 2) {
                    checkModels.add(item);
                } else {
                    checkModels.remove(item);
                }
            } else {
                if (listener != null) {
                    listener.onItemClick(item, getItemPosition(item));
                }
            }
        });
        helper.getView(R.id.ll_item_home_file).setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onItemLongClick(item, getItemPosition(item));
            }
            // Returning false leaves the long press unconsumed.
            return false;
        });
    }

    public void setCheck(boolean check) {
        this.isCheck = check;
        checkModels.clear();
        notifyDataSetChanged();
    }

    public void checkAll(boolean check) {
        checkModels.clear();
        if (check) {
            checkModels.addAll(getData());
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the field itself rather than a copy, so later taps and resets change what the caller
     * holds.
     */
    public ArrayList<HomeFileModel> getCheckModels() {
        return checkModels;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {

        void onItemClick(HomeFileModel homeFileModel, int position);

        void onItemLongClick(HomeFileModel homeFileModel, int position);
    }
}
