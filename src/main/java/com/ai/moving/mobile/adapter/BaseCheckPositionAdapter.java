/*
 * Keeps the index of one checked row, 0 unless changed. updateCheckPosition moves it and rebinds
 * the old and new rows; the other methods find that index from an item, or read or replace the
 * item stored there.
 */
package com.ai.moving.mobile.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseCheckPositionAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    protected int baseCheckPosition;

    public BaseCheckPositionAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BaseCheckPositionAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public boolean updateCheckPositionByData(T data) {
        if (updateCheckPosition(getItemPosition(data))) {
            return true;
        }
        return false;
    }

    /**
     * Refuses the current index and any index past the last row: with 5 rows, position 5 returns
     * false.
     */
    public boolean updateCheckPosition(int position) {
        if (baseCheckPosition == position) {
            return false;
        }
        if (position > getItemCount() - 1) {
            return false;
        }
        int temp = baseCheckPosition;
        baseCheckPosition = position;
        // Rebinding both rows clears the old mark and draws the new one.
        notifyItemChanged(temp);
        notifyItemChanged(baseCheckPosition);
        return true;
    }

    /**
     * 更新选中的数据
     */
    public void updateCheckData(T data) {
        if (baseCheckPosition >= 0) {
            setData(baseCheckPosition, data);
        }
    }

    public int getBaseCheckPosition() {
        return baseCheckPosition;
    }

    public T checkData() {
        // An index out of range, negative included, gives null.
        if (baseCheckPosition < 0 || baseCheckPosition >= getDefItemCount()) {
            return null;
        }
        return getItem(baseCheckPosition);
    }
}
