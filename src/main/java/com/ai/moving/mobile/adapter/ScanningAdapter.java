/*
 * Binds each Integer in the list as an image resource id into the iv_item_scanning view of an
 * item_scanning row, with no other state.
 */
package com.ai.moving.mobile.adapter;

import com.ai.moving.mobile.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ScanningAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public ScanningAdapter(List<Integer> data) {
        super(R.layout.item_scanning, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.iv_item_scanning, item);
    }
}
