/*
 * Shows a comment thread where the row at position 0 is the top comment and every later row is a
 * reply, each drawn by its own item provider chosen in getItemType. Both providers fill their rows
 * from a BookCommentListBean and share the adapter's helpers for the level badge, the clickable
 * user name and the link to the level center. Reply rows also get clickable content: tapping the
 * text calls the Reply callback registered through setReplyCall, and tapping the quoted parent
 * name opens that user's interactive comments page through ARouter. The adapter also implements
 * LoadMoreModule, which adds the library's load-more support.
 */
package io.legado.app.ui.book.read.adapter

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.DynamicDrawableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenvalor.lib.imgloader.ImageLoader

import io.legado.app.R
import io.legado.app.data.entities.BookCommentListBean

import com.chad.library.adapter.base.module.LoadMoreModule

import com.chad.library.adapter.base.provider.BaseItemProvider

import user.UserManager

import span.IconImageSpan
import com.alibaba.android.arouter.launcher.ARouter

class YDBookCommentReplyAdapter :
    BaseProviderMultiAdapter<BookCommentListBean>(null), LoadMoreModule {

    /**
     * View type ids returned by getItemType; each must match the itemViewType given to one of the
     * providers registered in init.
     */
    private val viewTypeComment = 1
    private val viewTypeReply = 2
    /**
     * Stays null until setReplyCall runs, and taps on reply content do nothing while it is null.
     */
    private var mReply: Reply? = null
    private var upUserId = 0

    /**
     * Each provider ties one view type to its layout, so getItemType alone decides which layout
     * and convert a row gets.
     */
    init {
        addItemProvider(ItemProviderComment(viewTypeComment, R.layout.yd_reader_item_top_comment))
        addItemProvider(ItemProviderReply(viewTypeReply, R.layout.yd_reader_item_reply))
    }

    /**
     * Level 0 hides the badge, and levels 1 to 30 map to six icons in steps of five, so level 12
     * falls in 11..15 and gets level_3_icon. Any other level leaves the view visible with whatever
     * image it already held.
     */
    private fun exchangeLevel(iv_tag: ImageView, level: Int) {
        if (level == 0) {
            iv_tag.visibility = View.GONE
            return
        }
        iv_tag.visibility = View.VISIBLE
        if (level in 1..5) {
            iv_tag.setImageResource(com.yd.base.R.drawable.level_1_icon)
        } else if (level in 6..10) {
            iv_tag.setImageResource(com.yd.base.R.drawable.level_2_icon)
        } else if (level in 11..15) {
            iv_tag.setImageResource(com.yd.base.R.drawable.level_3_icon)
        } else if (level in 16..20) {
            iv_tag.setImageResource(com.yd.base.R.drawable.level_4_icon)
        } else if (level in 21..25) {
            iv_tag.setImageResource(com.yd.base.R.drawable.level_5_icon)
        } else if (level in 26..30) {
            iv_tag.setImageResource(com.yd.base.R.drawable.level_6_icon)
        }
    }

    /**
     * 设置带高亮及点击的内容
     */
    private fun setContentTextHighLightWithClick(
        helper: BaseViewHolder,
        item: BookCommentListBean,
        pos: Int
    ) {
        val textView = helper.getView<TextView>(R.id.tvContent)
        // When isSecondComment is 0, the text reads "label name: content", with the label taken
        // from common_reply and the name from parentUserName; for any other value it is the
        // content alone.
        val spanString = if (item.isSecondComment == 0) {
            SpannableString(context.getString(R.string.common_reply) + " " + "${item.parentUserName}: ${item.commentContent}")
        } else {
            SpannableString(item.commentContent.toString())
        }
        // The content span must start right after "label name: ". With a 2-char label and name
        // "Ann", the content span starts at 2+1+3+2 = 8.
        spanString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The holder's position is read at tap time rather than at bind time, so the
                // callback gets the row's current position even after rows have shifted.
                mReply?.replyUser(helper.layoutPosition)
            }

            override fun updateDrawState(textPaint: TextPaint) {
                textPaint.setColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_333333
                    )
                )
                textPaint.isUnderlineText = false
                textPaint.isFakeBoldText = false
            }
        },if (item.isSecondComment == 0) (context.getString(R.string.common_reply) + " " + item.parentUserName + ": ").length else 0,
            spanString.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (item.isSecondComment == 0){
            // The parent-name span starts after "label " and ends after "name:". With a 2-char
            // label and "Ann" it covers indices 3 to 7, which is "Ann:". The space at index 7 then
            // belongs to neither span.
            spanString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Opens the interactive comments page for the parent user and passes the
                    // logged-in user's id as followerUserId.
                    ARouter.getInstance().build("/model_user_setting/interactive_comments")
                        .withInt("userId", item.parentUserId)
                        .withInt("followerUserId", UserManager.getInstance().userId).navigation(context)
                }

                override fun updateDrawState(textPaint: TextPaint) {
                    textPaint.setColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_FF777777
                        )
                    )
                    textPaint.isUnderlineText = false
                    textPaint.isFakeBoldText = false
                }
            },(context.getString(R.string.common_reply) + " ").length,(context.getString(R.string.common_reply) + " " + item.parentUserName+":").length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod, so without
        // this line both spans would be inert.
        textView.setMovementMethod(LinkMovementMethod.getInstance())
        textView.text = spanString
    }

    /**
     * 设置带高亮及点击的用户名
     */
    private fun setTextHighLightWithClick(
        isWriter: Boolean,
        helper: BaseViewHolder,
        item: BookCommentListBean,
        pos: Int
    ) {
        val textView = helper.getView<TextView>(R.id.tvUserName)
        val str = context.getString(R.string.common_picture)
        val drawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.yd_reader_icon_auth)
        // An image span draws within the drawable's bounds, so they have to be set here; the 54 by
        // 36 pixel size is fixed and not scaled by screen density. The !! throws if the resource
        // cannot be loaded.
        drawable!!.setBounds(0, 0, 54, 36); // drawable对象宽54、高36像素
        var spanString = SpannableString(item.userName)
        if (isWriter) {
            // For a writer, a space and the common_picture string are appended as a placeholder,
            // which the icon span below draws over.
            spanString = SpannableString(item.userName + " " + str)
        }
        // Only the user name itself is clickable, from 0 to its length. The !! on userName throws
        // if the name is null.
        spanString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                ARouter.getInstance().build("/model_user_setting/interactive_comments")
                    .withInt("userId", item.userId)
                    .withInt("followerUserId", UserManager.getInstance().userId).navigation(context)
            }

            override fun updateDrawState(textPaint: TextPaint) {
                textPaint.setColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_333333
                    )
                )
                textPaint.isUnderlineText = false
                textPaint.isFakeBoldText = false
            }
        }, 0, item.userName!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (isWriter) {
            // With the name "Ann", the icon span runs from index 4 to 4 plus the placeholder's
            // length, so the badge replaces exactly the appended text.
            spanString.setSpan(
                IconImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE),
                (item.userName + " ").length,
                (item.userName + " " + str).length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        textView.setMovementMethod(LinkMovementMethod.getInstance())
        textView.text = spanString
    }

    private fun toLevelCenter() {
        ARouter.getInstance().
        build("/home/page_level_center").navigation(context)
    }

    /**
     * Only position 0 counts as the top comment, so the data list must put the top comment first
     * and its replies after it.
     */
    override fun getItemType(data: List<BookCommentListBean>, position: Int): Int {
        if (position == 0) {
            return viewTypeComment
        } else {
            return viewTypeReply
            }
    }

    inner class ItemProviderComment(
        override val itemViewType: Int,
        override val layoutId: Int
    ) : BaseItemProvider<BookCommentListBean>() {

        override fun convert(
            helper: BaseViewHolder,
            item: BookCommentListBean
        ) {
            // Top-comment content is set as plain text, with no spans, so it has no tap-to-reply
            // behaviour.
            helper.setText(R.id.tvContent, item.commentContent)
            helper.setText(R.id.tvTime, item.createTime)
            helper.setText(
                R.id.tvAllReplys,
                context.getString(R.string.common_all_reply) + " · " +
                        "${item.replyAllNum}"
            )
            // A count of zero or less shows the praise label instead of the number; the like view
            // is marked selected when zanFlag is 1.
            helper.setText(
                R.id.tvLike,
                if (item.thumbsUp <= 0) context.getString(R.string.common_praise) else "${item.thumbsUp}"
            )
            // The VIP icon is hidden unless isVip is exactly 1.
            helper.setGone(R.id.IvUserVip, item.isVip != 1)
            val iv_tag = helper.getView<ImageView>(R.id.tvUserLevel)
            exchangeLevel(iv_tag,item.growthLevel)
            helper.getView<TextView>(R.id.tvLike).isSelected = item.zanFlag == 1
            ImageLoader.getInstance().load(
                helper.getView(R.id.userHead),
                item.head
            )
            setTextHighLightWithClick(
                false,
                helper,
                item,
                helper.layoutPosition
            )
            iv_tag.setOnClickListener {
                toLevelCenter()
            }
        }
    }

    inner class ItemProviderReply(
        override val itemViewType: Int,
        override val layoutId: Int
    ) : BaseItemProvider<BookCommentListBean>() {

        override fun convert(
            helper: BaseViewHolder,
            item: BookCommentListBean
        ) {
            helper.setText(R.id.tvTime, item.createTime)
            helper.setText(
                R.id.tvLike,
                if (item.thumbsUp <= 0) context.getString(R.string.common_praise) else "${item.thumbsUp}"
            )
            helper.setGone(R.id.IvUserVip, item.isVip != 1)
            val iv_tag = helper.getView<ImageView>(R.id.tvUserLevel)
            exchangeLevel(iv_tag,item.growthLevel)
            helper.getView<TextView>(R.id.tvLike).isSelected = item.zanFlag == 1
            ImageLoader.getInstance().load(
                helper.getView(R.id.userHead),
                item.head
            )
            setTextHighLightWithClick(
                false,
                helper,
                item,
                helper.layoutPosition
            )
            // Reply rows differ from the top comment here: their content gets the reply prefix and
            // the clickable spans, and they have no all-replies counter.
            setContentTextHighLightWithClick(helper,item,helper.layoutPosition)

            iv_tag.setOnClickListener {
                toLevelCenter()
            }
        }
    }

    /**
     * Registers the handler that receives the tapped reply row's layout position; a later call
     * replaces the earlier one.
     */
    fun setReplyCall(mReply: Reply) {
        this.mReply = mReply
    }
    interface Reply {
        fun replyUser(pos: Int)
    }
    fun setUpUserId(upUserId: Int) {
        this.upUserId = upUserId
    }
}
