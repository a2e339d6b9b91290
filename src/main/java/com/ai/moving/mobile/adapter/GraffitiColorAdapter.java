/*
 * Lists the colours from ThisUtils.getGraffitiColor() with the first entry checked at start; each
 * row paints v_item with its colour and shows qiv2_item only where the row's position equals the
 * checked index.
 */
package com.ai.moving.mobile.adapter;

import com.ai.moving.mobile.R;
import com.ai.moving.mobile.util.ThisUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class GraffitiColorAdapter extends BaseCheckPositionAdapter<Integer, BaseViewHolder> {
    
    public GraffitiColorAdapter() {
        super(R.layout.item_graffiti_color, ThisUtils.getGraffitiColor());
        this.baseCheckPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setBackgroundColor(R.id.v_item, item);
        helper.setVisible(R.id.qiv2_item, getItemPosition(item) == baseCheckPosition);
    }
}
