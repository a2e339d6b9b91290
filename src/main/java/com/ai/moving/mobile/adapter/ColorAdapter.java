/*
 * Shows the colours from ThisUtils.getColor() as swatches with the first one checked at start;
 * each row fills qiv2_item2 with its colour and shows qiv2_item1 only on the checked row.
 */
package com.ai.moving.mobile.adapter;

import com.ai.moving.mobile.R;
import com.ai.moving.mobile.util.ThisUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ColorAdapter extends BaseCheckPositionAdapter<Integer, BaseViewHolder> {
    
    public ColorAdapter() {
        super(R.layout.item_color, ThisUtils.getColor());
        this.baseCheckPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setBackgroundColor(R.id.qiv2_item2, item);
        helper.setVisible(R.id.qiv2_item1, getItemPosition(item) == baseCheckPosition);
    }
}
