/*
 * Renders a comment thread as a list: the row at position 0 is drawn as the top comment and every
 * later row as a reply, each by its own item provider. Both providers read the adapter's upUserId
 * at bind time to decide whether the writer's name gets an author icon, and both send the name
 * through bindUserName, which makes it a clickable span that opens that user's page. Reply rows
 * also pass through bindContent, which can prefix the replied-to name and makes the message text
 * call the registered ReplyListener. Set upUserId and the listener before rows bind, or refresh
 * the rows afterwards.
 */
package com.zenvalor.module.square.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.DynamicDrawableSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenvalor.lib.imgloader.ImageLoader
import com.zenvalor.module.square.R
import com.yd.module.square.bean.CommonBean

import com.chad.library.adapter.base.module.LoadMoreModule

import com.chad.library.adapter.base.provider.BaseItemProvider

import span.IconImageSpan

import com.alibaba.android.arouter.launcher.ARouter

import user.UserManager

class SquareReplysAdapter: BaseProviderMultiAdapter<CommonBean>(), LoadMoreModule {
    val TYPE_TOP_COMMENT = 1  // 置顶评论
    val TYPE_REPLY = 2        // 回复

    /**
     * Compared with each item's userId on every bind; a change only shows on rows bound after it.
     */
    var upUserId = 0        //帖子的作者id


    private var replyListener: ReplyListener? = null

    init {
        addItemProvider(TopCommentProvider(TYPE_TOP_COMMENT, R.layout.square_item_top_comment))
        addItemProvider(ReplyProvider(TYPE_REPLY, R.layout.square_item_reply))
    }

    /**
     * Chosen by position alone, not by the data: whatever bean sits at index 0 gets the
     * top-comment layout.
     */
    override fun getItemType(data: List<CommonBean>, position: Int): Int {
        return if (position == 0) TYPE_TOP_COMMENT else TYPE_REPLY
    }


    //置顶评论  0
    inner class TopCommentProvider(
        override val itemViewType: Int,  // 显式定义成员变量
        override val layoutId: Int       // 布局ID
    ) : BaseItemProvider<CommonBean>() {

        override fun convert(helper: BaseViewHolder, item: CommonBean) {
            helper.setText(R.id.tvContent, item.message)
            helper.setText(R.id.tvTime, item.createTime)
            helper.setText(R.id.tvAllReplys, "全部回复 · ${item.replyAllNum}")
            // A count of zero or less shows the placeholder word instead of a number, e.g. 0 gives
            // "赞" and 12 gives "12".
            helper.setText(R.id.tvLike, if (item.thumbsUpNum <= 0) "赞" else item.thumbsUpNum.toString())
            helper.setGone(R.id.IvUserVip, item.isVip != 1)
            // The level text is still set below when hidden, so it's correct if the view is shown
            // again on reuse.
            helper.setGone(R.id.tvUserLevel, item.level == 0)
            helper.setText(R.id.tvUserLevel, "Lv" + item.level)
            // The selected state lets the like view's background or text selector show the user's
            // own like.
            helper.getView<TextView>(R.id.tvLike).isSelected = item.myThumbsUpStatus == 1
            ImageLoader.getInstance().loadAvatar(helper.getView(R.id.userHead), item.userHead)
            bindUserName(upUserId == item.userId, helper, item, helper.layoutPosition)
            // At positions 0 to 2 the badge shows only when sortCount is nonzero; at any other
            // position it is always hidden.
            when (helper.layoutPosition) {
                0 -> {
                    helper.setGone(R.id.ivCommentGood, item.sortCount == 0)
                }

                1 -> {
                    helper.setGone(R.id.ivCommentGood, item.sortCount == 0)
                }

                2 -> {
                    helper.setGone(R.id.ivCommentGood, item.sortCount == 0)
                }

                else -> {
                    helper.setGone(R.id.ivCommentGood, true)
                }
            }
        }
    }

    //回复
    inner class ReplyProvider(
        override val itemViewType: Int,  // 显式定义成员变量
        override val layoutId: Int       // 布局ID
    ) : BaseItemProvider<CommonBean>() {

        /**
         * Same fields as the top comment except for the reply count; the message is built by
         * bindContent so it can carry the reply prefix and click handler.
         */
        override fun convert(helper: BaseViewHolder, item: CommonBean) {
            helper.setText(R.id.tvTime, item.createTime)
            helper.setText(R.id.tvLike, if (item.thumbsUpNum <= 0) "赞" else item.thumbsUpNum.toString())
            helper.setGone(R.id.IvUserVip, item.isVip != 1)
            helper.setGone(R.id.tvUserLevel, item.level == 0)
            helper.setText(R.id.tvUserLevel, "Lv" + item.level)
            helper.getView<TextView>(R.id.tvLike).isSelected = item.myThumbsUpStatus == 1
            ImageLoader.getInstance().loadAvatar(helper.getView(R.id.userHead), item.userHead)
            bindUserName(upUserId == item.userId, helper, item, helper.layoutPosition)
            bindContent( helper, item,helper.layoutPosition)
        }

    }

    /**
     * With showReplayName == 1 and upUserName "Ann", the text is "回复 Ann: hi": ReplyUserSpan
     * covers [3,7) ("Ann:") and the message span starts at 8, so the space between them is not
     * clickable.
     */
    private fun bindContent(holder: BaseViewHolder, bean: CommonBean, position: Int) {
        val textView = holder.getView<TextView>(R.id.tvContent)
        var ss: SpannableString
        if (bean.showReplayName == 1) {
            ss = SpannableString("回复 " + bean.upUserName + ": " + bean.message)

            ss.setSpan(
                ReplyUserSpan(bean, this),
                "回复 ".length,
                ("回复 " + bean.upUserName + ":").length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            ss = SpannableString("${bean.message}")
        }
        // Reads holder.layoutPosition when clicked, not when bound, so the listener gets the row's
        // current position; with no listener set, the click does nothing.
        ss.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                replyListener?.replyUser(holder.layoutPosition)
            }

            override fun updateDrawState(ds: TextPaint) {
                // Keeps the message in the normal text colour with no underline, so it doesn't
                // look like a link.
                ds.color = ContextCompat.getColor(context, R.color.color_333333)
                ds.isUnderlineText = false
                ds.isFakeBoldText = false
            }
        },
            (if (bean.showReplayName == 1) "回复 " + bean.upUserName + ": " else "").length,
            ss.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = ss
    }

    /**
     * For the post's author, a placeholder word is appended and then covered by the icon span.
     * With userName "Bo", the text is "Bo 图片": UserNameSpan covers [0,2) and the icon covers
     * [3,5).
     */
    private fun bindUserName(isUpUser: Boolean, holder: BaseViewHolder, bean: CommonBean, position: Int) {
        val textView = holder.getView<TextView>(R.id.tvUserName)
        val userName = bean.userName
        val authIcon = ContextCompat.getDrawable(context, R.drawable.square_icon_auth)
        // The bounds are raw pixels, so the icon keeps the same pixel size on every screen
        // density.
        authIcon!!.setBounds(0, 0, 54, 36)
        var ss = if (isUpUser) {
            SpannableString("$userName 图片")
        } else {
            SpannableString("$userName")
        }
        ss.setSpan(
            UserNameSpan(bean, this),
            0, userName.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // 作者标识图标替换“图片”占位文字
        if (isUpUser) {
            // INCLUSIVE_EXCLUSIVE makes the icon span take in text inserted at its start, but not
            // at its end.
            ss.setSpan(
                IconImageSpan(authIcon, DynamicDrawableSpan.ALIGN_BASELINE),
                "$userName ".length,
                "$userName 图片".length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        //如果不设置textView.movementMethod=LinkMethod，ClickableSpan点击事件无效
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = ss
    }

    //回复评论人，用户主页
    class ReplyUserSpan(private val bean: CommonBean, private val adapter: SquareReplysAdapter) : ClickableSpan() {
        override fun onClick(widget: View) {
            ARouter.getInstance()
                .build("/model_user_setting/interactive_comments") // 目的地
                .withInt("userId", bean.upUserId)
                .withInt("followerUserId", UserManager.getInstance().getUserId())
                .navigation(adapter.context)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = ContextCompat.getColor(adapter.context, R.color.color_FF777777)
            ds.isUnderlineText = false
            ds.isFakeBoldText = false
        }
    }

    //发布用户，用户主页
    class UserNameSpan(private val bean: CommonBean, private val adapter: SquareReplysAdapter) : ClickableSpan() {
        override fun onClick(widget: View) {
            ARouter.getInstance()
                .build("/model_user_setting/interactive_comments") // 目的地
                .withInt("userId", bean.userId)
                .withInt("followerUserId", UserManager.getInstance().getUserId())
                .navigation(adapter.context)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = ContextCompat.getColor(adapter.context, R.color.color_333333)
            ds.isUnderlineText = false
            ds.isFakeBoldText = false
        }
    }


    /**
     * Only one listener is kept; each call replaces the one before.
     */
    fun setReplyListener(listener: ReplyListener) {
        this.replyListener = listener
    }

    //点击回复内容时回调
    interface ReplyListener {
        fun replyUser(position: Int)
    }
}
