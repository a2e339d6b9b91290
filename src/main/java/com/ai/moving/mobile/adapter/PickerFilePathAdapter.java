/*
 * Shows only the file name of each HomeFileModel in an item_picker_file_path row; no other field
 * is bound and no click handling is set here.
 */
package com.ai.moving.mobile.adapter;

import com.ai.moving.mobile.R;
import com.ai.moving.mobile.entity.HomeFileModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class PickerFilePathAdapter extends BaseQuickAdapter<HomeFileModel, BaseViewHolder> {
    public PickerFilePathAdapter(List<HomeFileModel> data) {
        super(R.layout.item_picker_file_path, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeFileModel item) {
        helper.setText(R.id.tv_item_file_name, item.getFileName());
    }
}
