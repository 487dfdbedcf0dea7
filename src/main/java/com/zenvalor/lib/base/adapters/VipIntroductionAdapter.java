/*
 * Adapter listing VipTip rows, each a title plus an icon loaded from its URL through ImageLoader.
 */
package com.zenvalor.lib.base.adapters;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenvalor.base.info.ConfigVipBean;
import com.zenvalor.lib.imgloader.ImageLoader;
import com.zenvalor.read.R;

/**
 * The privileges of the selected product.
 */
public final class VipIntroductionAdapter extends BaseQuickAdapter<ConfigVipBean.VipTip, BaseViewHolder> {

    public VipIntroductionAdapter() {
        super(R.layout.mine_vip_tip_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ConfigVipBean.VipTip item) {
        holder.setText(R.id.tv_tip_title, item.getTitle());
        // The Glide request is bound to the row's ImageView, so a recycled row's new load replaces
        // the old one.
        ImageLoader.getInstance().load(holder.getView(R.id.iv_tip_icon), item.getIcon());
    }
}
