/*
 * Grid adapter for the preset heads: each cell loads its image through ImageLoader and shows the
 * frame only when the bean is selected.
 */
package com.zenvalor.read.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenvalor.lib.imgloader.ImageLoader;
import com.zenvalor.read.R;
import com.zenvalor.read.bean.HeadBean;

/**
 * A grid of default heads; the chosen one is framed.
 */
public final class HeadPortAdapter extends BaseQuickAdapter<HeadBean, BaseViewHolder> {

    public HeadPortAdapter() {
        super(R.layout.mine_head_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HeadBean item) {
        ImageLoader.getInstance().load(holder.getView(R.id.iv_head), item.getHead());
        // setVisible hides with INVISIBLE, not GONE, so a cell keeps its size whether or not it is
        // framed.
        holder.setVisible(R.id.iv_head_frame, item.isSelect());
    }
}
