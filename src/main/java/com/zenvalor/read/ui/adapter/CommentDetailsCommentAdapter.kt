/*
 * Binds each reply of a comment detail into item_comment_details_reply: name, time, content and a
 * like label whose text and selection come from the reply.
 */
package com.zenvalor.read.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenvalor.read.R
import com.zenvalor.read.bean.CommentDetailBean

/** 评论详情页的回复列表：楼中回复写明回复了谁；isThumbUp 1 为已赞 */
class CommentDetailsCommentAdapter :
    BaseQuickAdapter<CommentDetailBean.UserReplyVOsDTO, BaseViewHolder>(R.layout.item_comment_details_reply) {

    private var userId = 0
    private var type = 0

    fun setUserIdAndType(userId: Int, type: Int) {
        this.userId = userId
        this.type = type
    }

    override fun convert(holder: BaseViewHolder, item: CommentDetailBean.UserReplyVOsDTO) {
        holder.setText(R.id.tvUserName, item.nickName)
        holder.setText(R.id.tvTime, item.createTime)
        holder.setText(
            R.id.tvContent,
            if (item.isSecondComment == 0) context.getString(R.string.common_reply) + " " + item.parentNickName + "：" + item.content
            else item.content
        )
        // A count of 0 or less shows the praise word instead of a number, so 0 gives the word and
        // 5 gives "5".
        holder.setText(R.id.tvLike, if (item.giveALikeCount <= 0) context.getString(R.string.common_praise) else "${item.giveALikeCount}")
        // The label's selected state gives it the liked look, so a recycled row always gets its
        // state reset here.
        holder.getView<TextView>(R.id.tvLike).isSelected = item.isThumbUp == 1
    }
}
