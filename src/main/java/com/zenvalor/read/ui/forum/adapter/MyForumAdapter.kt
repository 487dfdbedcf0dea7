/*
 * Binds a user's forum posts to rows with title, content, time, and reply and like counts, each
 * count preceded by its label string. The more and share views report clicks to one optional
 * listener set from outside.
 */
package com.zenvalor.read.ui.forum.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenvalor.read.R
import com.zenvalor.read.ui.forum.api.ForumListApi

/** 用户的帖子；“更多”和“分享”交给 OnChildClickListener */
class MyForumAdapter : BaseQuickAdapter<ForumListApi.DataBean, BaseViewHolder>(R.layout.item_my_forum) {

    private var childClickListener: OnChildClickListener? = null

    fun setOnChildClickListener(listener: OnChildClickListener) {
        childClickListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: ForumListApi.DataBean) {
        holder.setText(R.id.tvTitle, item.title)
        holder.setText(R.id.tvContent, item.content)
        holder.setText(R.id.tvTime, item.createTime)
        holder.setText(R.id.tvReplyNum, "${context.getString(R.string.common_reply)} ${item.replyNum}")
        holder.setText(R.id.tvLikeNum, "${context.getString(R.string.common_praise)} ${item.likeNum}")
        for (id in intArrayOf(R.id.commentMore, R.id.tvShare)) {
            holder.getView<View>(id).setOnClickListener {
                // layoutPosition is read when the click happens, and header rows are subtracted so
                // the index matches the data list. With one header, layout position 3 reports 2.
                childClickListener?.onItemClick(it, holder.layoutPosition - headerLayoutCount)
            }
        }
    }

    interface OnChildClickListener {
        fun onItemClick(view: View?, position: Int)
    }
}
