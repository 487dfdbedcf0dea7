/*
 * A vertical header that inflates its own layout and is filled by outside calls: author, time and
 * content through setData, and the count through setCommentNumber.
 */
package com.zenvalor.read.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvalor.read.R
import com.zenvalor.read.bean.CommentDetailBean

/** 评论详情的头部：根评论的作者、时间、内容，以及回复数 */
class CommentDetailsHeadView(context: Context) : LinearLayout(context) {

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.comment_details_head_view, this, true)
    }

    fun setData(data: CommentDetailBean, type: Int) {
        findViewById<TextView>(R.id.headUserName).text = data.nickName
        findViewById<TextView>(R.id.headTime).text = data.createTime
        findViewById<TextView>(R.id.headContent).text = data.content
    }

    fun setCommentNumber(count: Int) {
        // Zero or a negative count shows the no-comments string. Otherwise the label, a dot
        // separator and the number are shown, so 5 gives the label followed by " · 5".
        findViewById<TextView>(R.id.headCommentCount).text =
            if (count <= 0) context.getString(R.string.common_no_comments)
            else context.getString(R.string.common_all_comments) + " · " + count
    }
}
