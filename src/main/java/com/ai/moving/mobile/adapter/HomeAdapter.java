/*
 * Shows each Integer in the list as an image resource id in an item_home row.
 */
package com.ai.moving.mobile.adapter;

import com.ai.moving.mobile.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public HomeAdapter(List<Integer> data) {
        super(R.layout.item_home, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        // This view id comes from the R class of the omnipotent.compression.king package, not from
        // the app's own R.
        helper.setImageResource(omnipotent.compression.king.R.id.iv, item);
    }
}
