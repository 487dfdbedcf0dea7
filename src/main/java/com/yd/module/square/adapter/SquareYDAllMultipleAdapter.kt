/*
 * Binds each row's poster name, title, content, time and reply count into square_yd_item_all.
 */
package com.yd.module.square.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yd.module.square.R
import com.yd.module.square.bean.SquareYDAllBean

/**
 * 书友广场列表: 话题、书友圈、问答.
 */
class SquareYDAllMultipleAdapter : BaseQuickAdapter<SquareYDAllBean, BaseViewHolder>(R.layout.square_yd_item_all) {
    override fun convert(holder: BaseViewHolder, item: SquareYDAllBean) {
        // Uses the nickname first, then the user name, then empty text when both names or the user
        // info are null.
        holder.setText(R.id.tvUserName, item.userInfoYd?.nickName ?: item.userInfoYd?.userName ?: "")
        // An untitled post shows its content as the title and leaves the content line empty.
        holder.setText(R.id.tvTitle, if (item.title.isEmpty()) item.content else item.title)
        holder.setText(R.id.tvContent, if (item.title.isEmpty()) "" else item.content)
        holder.setText(R.id.tvTime, item.createTime)
        holder.setText(R.id.tvComment, item.replyCount.toString())
    }
}
