/*
 * Binds each Integer in the list as an image resource id into the img view of an item_cf2 row; the
 * list goes straight to the base adapter.
 */
package com.ai.moving.mobile.adapter;

import com.ai.moving.mobile.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CFAdapter2 extends BaseQuickAdapter<Integer, BaseViewHolder> {
    
    public CFAdapter2(List<Integer> data) {
        super(R.layout.item_cf2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.img, item);
    }
}
