/*
 * Binds each answer's avatar, name, text, time, likes and comment label. LoadMoreModule enables
 * the list's load-more support, and a tap on the text reports that row to a listener.
 */
package com.yd.module.square.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yd.module.square.R
import com.yd.module.square.bean.QuestionCBean
import com.zenvalor.lib.imgloader.ImageLoader

/**
 * 问答的回答列表; row 0 is the question itself (its answer count shows on 评论).
 */
class YDQuestionReplyAdapter : BaseQuickAdapter<QuestionCBean, BaseViewHolder>(R.layout.square_yd_item_question_reply), LoadMoreModule {
    /**
     * Stays 0 until setUpUserId is called. A row whose userId equals it gets the 题主 suffix after
     * the name.
     */
    private var upUserId = 0
    private var replyUserListener: OnReplyUserListener? = null

    fun setUpUserId(userId: Int) {
        upUserId = userId
    }

    fun setOnReplyUserListener(listener: OnReplyUserListener) {
        replyUserListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: QuestionCBean) {
        ImageLoader.getInstance().loadAvatar(holder.getView<ImageView>(R.id.userHead), item.userInfoYd.userHead)
        val name = item.userInfoYd.nickName ?: item.userInfoYd.userName ?: ""
        holder.setText(R.id.tvUserName, if (item.userId == upUserId) "$name（题主）" else name)
        holder.setText(R.id.tvContent, item.content)
        holder.setText(R.id.tvTime, item.createTime)
        // A count of zero or less shows the word 赞 instead of a number.
        holder.setText(R.id.tvLike, if (item.giveTheThumbsUpNum <= 0) "赞" else item.giveTheThumbsUpNum.toString())
        // The selected state is on only when the flag is exactly 1.
        holder.getView<TextView>(R.id.tvLike).isSelected = item.isGiveTheThumbsUp == 1
        // Row 0 shows its comment count; every other row shows the word 回复.
        holder.setText(R.id.tvComment, if (holder.layoutPosition == 0) item.commentNum.toString() else "回复")
        holder.getView<TextView>(R.id.tvContent).setOnClickListener {
            // layoutPosition is read at tap time, so it stays correct after rows are inserted or
            // removed above.
            replyUserListener?.replyUser(holder.layoutPosition)
        }
    }

    interface OnReplyUserListener {
        fun replyUser(position: Int)
    }
}
