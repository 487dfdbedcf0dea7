/*
 * Binds BookCommentListBean rows into item_book_comment. A tap on a row's reply count goes to the
 * ReplyCall the host set, which opens that comment's replies.
 */
package io.legado.app.ui.book.read.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.legado.app.R
import io.legado.app.data.entities.BookCommentListBean

/** 书评列表；“全部n条回复”打开该书评的回复 */
class BookCommentAdapter : BaseQuickAdapter<BookCommentListBean, BaseViewHolder>(R.layout.item_book_comment) {

    private var replyCall: ReplyCall? = null

    fun setReplyCall(replyCall: ReplyCall) {
        this.replyCall = replyCall
    }

    override fun convert(holder: BaseViewHolder, item: BookCommentListBean) {
        holder.setText(R.id.tvUserName, item.userName)
        holder.setText(R.id.tvTime, item.createTime)
        holder.setText(R.id.tvContent, item.commentContent)
        // With no likes the label shows the praise text instead of 0; zanFlag 1 marks the label
        // selected.
        holder.setText(R.id.tvLike, if (item.thumbsUp <= 0) context.getString(R.string.common_praise) else "${item.thumbsUp}")
        holder.getView<TextView>(R.id.tvLike).isSelected = item.zanFlag == 1
        // Hidden when there are no replies, so the link appears only on comments that have some.
        holder.setGone(R.id.tvAllReply, item.replyAllNum <= 0)
        holder.setText(R.id.tvAllReply, context.getString(R.string.books_all_replies, item.replyAllNum))
        holder.getView<TextView>(R.id.tvAllReply).setOnClickListener {
            // The position is read at click time and turned into a data index by subtracting the
            // headers: with one header, the row at layout position 3 reports 2. If no ReplyCall is
            // set, the tap does nothing.
            replyCall?.showReplyFragment(holder.layoutPosition - headerLayoutCount)
        }
    }

    interface ReplyCall {
        fun reply(v: BookCommentListBean, s: String, position: Int)
        fun showReplyFragment(position: Int)
    }
}
