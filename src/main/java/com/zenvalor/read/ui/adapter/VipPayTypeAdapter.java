/*
 * Lists payment channels, each with a name and a check icon. The icon is on only for the row whose
 * position equals selectedPosition.
 */
package com.zenvalor.read.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenvalor.read.R;
import com.zenvalor.read.bean.VipPayTypeBean;

/**
 * The payment channels; the selected one is ticked.
 */
public final class VipPayTypeAdapter extends BaseQuickAdapter<VipPayTypeBean, BaseViewHolder> {

    /**
     * -1 matches no row, so every channel shows the off icon until a position is stored.
     */
    private int selectedPosition = -1;

    public VipPayTypeAdapter() {
        super(R.layout.mine_pay_type_item);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Stores the index only. The icons follow it the next time rows are bound.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, VipPayTypeBean item) {
        holder.setText(R.id.tv_pay_name, item.getPayName());
        // getItemPosition finds the item in the data list, so the first channel compares as 0.
        holder.setImageResource(R.id.iv_pay_check, getItemPosition(item) == selectedPosition
                ? R.drawable.mine_check_on : R.drawable.mine_check_off);
    }
}
