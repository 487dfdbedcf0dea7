/*
 * Shows the header of a square post's detail page: author avatar and info, thumbs-up and follow
 * buttons, message, title, time, comment count and a list of related books. setData fills the
 * widgets from a SquareYdDetailsBean and keeps that bean as the state that the click handlers read
 * and the request callbacks change. A thumbs-up or follow click sends the toggled status through
 * SquareDetailsRequest. When the server returns code 0, the callback writes that status into the
 * kept bean and calls setData again to redraw. Clicks made before login go to the login route
 * instead.
 */
package com.yd.module.square.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.yd.base.info.BookBean
import com.yd.lib.http.model.HttpData
import com.yd.module.square.R
import com.yd.module.square.activity.YDActivitySquareDetails
import com.yd.module.square.adapter.SquareYDRcMultipleAdapter
import com.yd.module.square.bean.SquareYdDetailsBean
import com.yd.module.square.databinding.SquareYdDetailsHeadviewBinding

import com.alibaba.android.arouter.launcher.ARouter

import user.UserManager

import util.openBookDetail

import request.SquareDetailsRequest

import ui.LogConfig

import org.greenrobot.eventbus.EventBus

import event.EventMessage

class SquareYdDetailsHeadView @JvmOverloads constructor(
    context: Context
) :
    LinearLayout(context) {

    private var binding: SquareYdDetailsHeadviewBinding
    /**
     * Holds the same list object the bean returns from getAboutBooks, after the ad placeholder has
     * been inserted into it.
     */
    private var bookDataList: MutableList<BookBean>? = null
    private var adapter: SquareYDRcMultipleAdapter? = null
    /**
     * Holds the last bean passed to setData and stays null until then; while it is null, both
     * click handlers do nothing, even though the listeners are attached in init.
     */
    private var squareYdDetailsBean: SquareYdDetailsBean? = null

    init {
        val inflater = LayoutInflater.from(context)
        binding = SquareYdDetailsHeadviewBinding.inflate(inflater, this, true)
        initCkListener()
    }

    private fun initCkListener() {
        binding.tvThumbsUp.setOnClickListener { handleThumbsUpClick(this, it) }
        binding.tvFollow.setOnClickListener { handleFollowClick(this, it) }
    }

    /**
     * Redraws items only when setData has already created the adapter; before that the call does
     * nothing.
     */
    fun notifyDataChanged() {
        adapter?.refreshAll()
    }

    /**
     * Both requests cast the context to YDActivitySquareDetails, so this view must be hosted by
     * that activity or the cast throws ClassCastException. The callback receives the status that
     * was sent, not one read back from the server.
     */
    private fun requestFollow(id: Int?, followStatus: Int?) {
        (context as YDActivitySquareDetails).let {
            SquareDetailsRequest
                .follow(it, id, followStatus) { data -> handleFollowResult(this, followStatus, data) }
        }
    }

    private fun requestThumbsUp(id: Int?, thumbsUpStatus: Int?) {
        (context as YDActivitySquareDetails).let {
            SquareDetailsRequest
                .thumbsUp(it, id, thumbsUpStatus) { data -> handleThumbsUpResult(this, thumbsUpStatus, data) }
        }
    }

    //评论为空时，进行提示
    private fun setHeadHintVisible(visible: Boolean) {
        // Despite the parameter name, true hides tvNoComment and false shows it. setCommentNumber
        // passes count > 0, so the no-comment hint shows only when there are no comments.
        binding.tvNoComment.setVisibility(if (visible) View.GONE else View.VISIBLE)
    }

    /**
     * 设置评论数量
     */
    fun setCommentNumber(count: Int) {
        binding.tvCommentCount.run {

            // Example: a count of 0 or less shows the square_no_comment text and the hint, while a
            // count of 5 formats square_all_comment with 5 and hides the hint.
            text = if (count <= 0) context.getString(R.string.square_no_comment) else String.format(
                context.getString(R.string.square_all_comment),
                count
            )
            setHeadHintVisible(count > 0)
        }
    }

    fun setData(bean: SquareYdDetailsBean?) {
        // The bean is stored even when it is null, which clears the state the click handlers use
        // but leaves the widgets as they were.
        squareYdDetailsBean = bean
        bean?.let {
            binding.run {
                ivHead.run {
                    setUserId(it.getUserId())
                    setVisibleCrown(it.level)
                    setVisibleVip(false)
                }
                userInfoView.run {
                    setUserName(it.getUserName())
                    setUserId(it.getUserId())
                    setUserLevel(it.level, it.getUserId(), it.isVip==1)
                    setConversionBg(it.medalUrl)
                }
                ivHead.setHeadUrl(it.getUserHead())
                // The selected state mirrors MyThumbsUpStatus == 1. A count of zero or less shows
                // the fixed label instead of a number.
                tvThumbsUp.setSelected(it.MyThumbsUpStatus == 1)
                tvThumbsUp.text = if (it.ThumbsUpNum <= 0) "赞" else it.ThumbsUpNum.toString()
                // Status 1 means already followed and gives a grey background with the followed
                // text; any other value gives the accent colour and the follow prompt.
                tvFollow.setBackgroundColor(
                    if (it.MyFollowStatus == 1)
                        ContextCompat.getColor(context, R.color.color_DADADA)
                    else ContextCompat.getColor(
                        context,
                        R.color.color_6B63FF
                    )
                )
                // The button is hidden when the logged-in user's id equals the post author's id,
                // so users cannot follow themselves.
                if (UserManager.getInstance().getUserId() == it.getUserId()){
                    tvFollow.visibility = View.GONE
                }
                tvFollow.text = if (it.MyFollowStatus == 1) context.getString(R.string.person_followed)
                else "+ ${context.getString(R.string.common_attention)}"
                tvMessage.text = it.message
                tvMessage.visibility = if (it.message.isNullOrEmpty()) View.GONE else View.VISIBLE
                if (!it.title.isNullOrEmpty()){
                    tvTitle.visibility = View.VISIBLE
                    tvTitle.text = it.title
                }
                tvCreateTime.text = "发表于${it.createTime}"
                tvReleased.text =
                    String.format(context.getString(R.string.square_released), (it.pubTalkNum))
            }

            bookDataList = bean.getAboutBooks()
            // The adapter and its click listener are created once and reused by later setData
            // calls, such as the redraws after a follow or thumbs-up result.
            if (adapter == null){
                adapter = SquareYDRcMultipleAdapter()
                adapter!!.setOnItemClickListener { _, _, position ->
                    val bookBean = adapter?.getItem(position)
                    // Opens the clicked book with a fixed source label for the topic detail page.
                    openBookDetail(context,bookBean?.bookIdString,"话题详情页")
                }
                binding.rvBooks.adapter = adapter
            }
            // Prepend the ad placeholder item unless it is already first
            bookDataList?.let{
                // The first-item check stops repeated setData calls on the same bean, such as each
                // like or follow redraw, from inserting a second placeholder. A null list gets no
                // placeholder.
                if (it.isEmpty() || it[0].name != "广告View"){
                    val bean = BookBean().apply {
                        name = "广告View"
                    }
                    it.add(0, bean)
                }
            }
            adapter?.setList(bookDataList)
            adapter?.notifyDataSetChanged()
            binding.rvBooks.visibility = if (adapter?.itemCount == 0) View.GONE else View.VISIBLE
        }

    }

    private fun handleFollowResult(
        view: SquareYdDetailsHeadView,
        followResult: Int?,
        result: HttpData?
    ) {
        // As with the thumbs-up result, the status is applied only when the server answers code 0.
        // A null followResult throws.
        if (result?.code != 0) return
        view.squareYdDetailsBean?.let { bean ->
            bean.let { details ->
                details.MyFollowStatus = followResult!!
            }
        }
        // Redraws from the updated bean so the follow button's colour and text match the new
        // status.
        view.setData(view.squareYdDetailsBean)
    }

    private fun handleThumbsUpResult(
        view: SquareYdDetailsHeadView,
        thumbsUpStatus: Int?,
        result: HttpData?
    ) {
        // A null result is ignored. A non-zero code shows the server message and leaves the bean
        // unchanged.
        result?.let { data ->
            if (data.code == 0) {
                view.squareYdDetailsBean?.let {
                    it.MyThumbsUpStatus = thumbsUpStatus!!
                }
                // The count is adjusted locally rather than refetched: a like adds 1, and an
                // unlike subtracts 1 but never goes below 0. For example, 3 becomes 4 on a like,
                // and 0 stays 0 on an unlike.
                if (thumbsUpStatus == 1) {
                    view.squareYdDetailsBean?.let {
                        it.ThumbsUpNum = it.ThumbsUpNum + 1
                    }
                } else {
                    if (view.squareYdDetailsBean?.ThumbsUpNum!! > 0) {
                        view.squareYdDetailsBean?.let {
                            it.ThumbsUpNum = it.ThumbsUpNum - 1
                        }
                    } else {
                        view.squareYdDetailsBean?.ThumbsUpNum = 0
                    }
                }
                // Event 47 is posted to EventBus subscribers only after a successful change, and
                // before the redraw.
                EventBus.getDefault().post(EventMessage.of(47))
                view.setData(view.squareYdDetailsBean)
            } else {
                LogConfig.showMessage(data.message)
            }
        }
    }

    private fun handleThumbsUpClick(view: SquareYdDetailsHeadView, btn: View) {
        // A logged-out user is sent to the login route and no request is made.
        if (UserManager.getInstance().isNotLoggedIn()) {
            ARouter.getInstance().build("/model_login/Login").navigation(view.context)
            return
        } else {
            view.squareYdDetailsBean?.let {
                // Sends 0 when the post is currently liked and 1 otherwise.
                view.requestThumbsUp(it.id, if (it.MyThumbsUpStatus == 1) 0 else 1)
            }
        }
    }

    private fun handleFollowClick(view: SquareYdDetailsHeadView, btn: View) {
        if (UserManager.getInstance().isNotLoggedIn()) {
            ARouter.getInstance().build("/model_login/Login").navigation(view.context)
            return
        } else {
            view.squareYdDetailsBean?.let{
                // Event 2 is posted on every follow click by a logged-in user once a bean is set,
                // before the request is sent and regardless of its result.
                EventBus.getDefault().post(EventMessage.of(2))
                view.requestFollow(it.id, if (it.MyFollowStatus == 1) 0 else 1)
            }
        }
    }
}
