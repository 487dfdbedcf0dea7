/*
 * Fills one notification row with title, time and content. The dot is visible only while
 * readStatus is 0, so a status of 1 or any other value hides it, and a recycled row never keeps a
 * stale dot.
 */
package com.zenvalor.read.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenvalor.read.R
import com.zenvalor.read.bean.MessageBean

/** 通知列表；未读的带红点 */
class MessageAdapter : BaseQuickAdapter<MessageBean, BaseViewHolder>(R.layout.item_message) {

    override fun convert(holder: BaseViewHolder, item: MessageBean) {
        holder.setText(R.id.tvTitle, item.title)
        holder.setText(R.id.tvTime, item.createTime)
        holder.setText(R.id.tvContent, item.content)
        holder.setGone(R.id.vDot, item.readStatus != 0)
    }
}
