/*
 * Binds each topic's title, message and creation time into square_yd_item_hot_topic. The tab index
 * passed in stays available as a public property.
 */
package com.yd.module.square.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yd.module.square.R
import com.yd.module.square.bean.SquareYdDetailsBean

/**
 * 话题列表 of one tab (index 0 全部, 1 关注, 2 我的).
 */
class SquareYDHotTopicAdapter(val index: Int?) : BaseQuickAdapter<SquareYdDetailsBean, BaseViewHolder>(R.layout.square_yd_item_hot_topic) {
    override fun convert(holder: BaseViewHolder, item: SquareYdDetailsBean) {
        holder.setText(R.id.tvTitle, item.title)
        holder.setText(R.id.tvContent, item.message)
        holder.setText(R.id.tvTime, item.createTime)
    }
}
