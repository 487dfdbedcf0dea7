/*
 * Adapter binding VIP products to cards. convert fills the title and the ¥-prefixed price, then
 * picks the card background by comparing the item's position with selectedPosition.
 */
package com.zenvalor.lib.base.adapters;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenvalor.base.info.ConfigVipBean;
import com.zenvalor.read.R;

/**
 * The VIP product cards; the selected one is highlighted.
 */
public final class UserVipPayAdapter extends BaseQuickAdapter<ConfigVipBean.ProductListBean, BaseViewHolder> {

    /**
     * -1 means nothing is selected, so every card uses the normal background.
     */
    private int selectedPosition = -1;

    public UserVipPayAdapter() {
        super(R.layout.mine_vip_product_item);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        // Only stores the index. Rows already bound redraw only after the caller notifies the
        // adapter.
        selectedPosition = position;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ConfigVipBean.ProductListBean item) {
        holder.setText(R.id.tv_product_title, item.getTitle());
        holder.setText(R.id.tv_product_money, "¥" + item.getProductMoney());
        holder.setBackgroundResource(R.id.product_card, getItemPosition(item) == selectedPosition
                ? R.drawable.mine_card_selected : R.drawable.mine_card_normal);
    }
}
