/*
 * Message row adapter: the title is the sender's nickname followed by the reply word when listType
 * is 0, or the praise word for any other value, and the row then shows time and content.
 */
package com.zenvalor.read.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenvalor.read.R
import com.zenvalor.read.http.api.QueryUserCommentListApi

/** 收到的回复（listType 0）或获赞（1）；未读的带红点 */
class CommentReplyAdapter(private val listType: Int) :
    BaseQuickAdapter<QueryUserCommentListApi.Item, BaseViewHolder>(R.layout.item_message) {

    override fun convert(holder: BaseViewHolder, item: QueryUserCommentListApi.Item) {
        val action = context.getString(if (listType == 0) R.string.common_reply else R.string.common_praise)
        holder.setText(R.id.tvTitle, "${item.nickName} $action")
        holder.setText(R.id.tvTime, item.createTime)
        holder.setText(R.id.tvContent, item.content)
        // The dot stays visible only while readStatus is 0.
        holder.setGone(R.id.vDot, item.readStatus != 0)
    }
}
