/*
 * Shows one comment and its paged replies in a bottom sheet, and lets the user like items and post
 * replies. onViewCreated reads the "body", "ID" and "userId" arguments, builds the adapter, wires
 * its click and load-more handlers, then shows the loading state and calls getReply. getReply
 * keeps the original comment at adapter index 0, with the replies after it. sendReply and
 * doLikeComment change adapter items in place when their SquareApi callbacks return.
 * onCreateDialog and onStart size the sheet to 9/10 of the screen height and expand it, and page
 * is advanced only by onLoadMore.
 */
package com.yd.module.square.fragment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.yd.base.widget.StatusLayout
import com.zenvalor.lib.base.dialogs.InputDialog
import com.zenvalor.lib.http.model.HttpData
import com.yd.lib.http.model.IHttpListener
import com.yd.module.square.R
import com.zenvalor.module.square.adapter.SquareReplysAdapter
import com.yd.module.square.bean.CommonBean
import com.yd.read.databinding.SquareYdCommentDialogFragmentBinding
import okhttp3.Call
import api.SquareApi
import com.alibaba.android.arouter.launcher.ARouter
import status.StatusLayoutHost
import anim.AnimStyles
import user.UserManager
import display.DisplayUtils

/**
 * getStatusLayout exposes binding.statusLayout, so showLoading, showComplete and showEmpty act on
 * that view.
 */
class YdBottomReplyFragment : BottomSheetDialogFragment(), StatusLayoutHost {

    /**
     * Assigned in onCreateView; any use before that throws.
     */
    private lateinit var binding: SquareYdCommentDialogFragmentBinding
    /**
     * Read from the "body" argument; while it is null, getReply sends no request.
     */
    private var comment: CommonBean? = null
    private var replyInputLayout: LinearLayout? = null
    /**
     * Read from the "ID" argument and sent with every reply-list and send-reply request.
     */
    private var commentId = 0
    /**
     * Read from the "userId" argument and copied into the adapter's upUserId.
     */
    private var userId = 0
    private var replyAdapter: SquareReplysAdapter? = null
    private var likeListener: LikeCommentListener? = null
    /**
     * Starts at 1. Page 1 replaces the list and any later page appends to it.
     */
    private var page = 1


    interface LikeCommentListener {
        //点赞了 的回调
        fun likeComment(id: Int)
    }

    fun setLikeListener(listener: LikeCommentListener) {
        likeListener = listener
    }

    /**
     * 发表回复
     */
    private fun sendReply(content: String, id: Int, upId: Int, position: Int) {
        // On code 0 with data, item 0 (the original comment) gets its replyAllNum raised by one
        // and is redrawn. The new reply goes in at index 1, so it appears right under the comment
        // whichever row it answers.
        SquareApi.sendReply(this,commentId,id, content,upId) { data ->
                //新回复插在原评论之后
                if (data?.code == 0 && data.data != null) {
                    replyAdapter?.getItem(0)!!.replyAllNum += 1
                    replyAdapter?.notifyItemChanged(0)
                    replyAdapter?.addData(1, data.data)
                }
            }

    }

    private fun getReply() {
        if (comment != null) {
            // Asks for one page of replies to comment.id, scoped by commentId.
            SquareApi.getReplyList(this, commentId,comment!!.id,page, object : IHttpListener<HttpData<List<CommonBean>>?> {

                override fun onSucceed(data: HttpData<List<CommonBean>>?) {
                    showComplete()
                    if (data != null) {
                        // The server total is stored on the comment object, so the header row
                        // shows the full reply count, not just the loaded rows.
                        comment!!.replyAllNum =  data.total
                        // setList replaces the rows, then the comment is put back at index 0.
                        // Reply i therefore sits at adapter position i + 1.
                        if (page == 1){
                            replyAdapter?.setList(data.data)
                            replyAdapter!!.addData(0,comment!!)
                        }else{
                            replyAdapter?.addData(data.data)

                        }
                    }

                    // Page 1 always adds the comment row, so this shows empty only when data was
                    // null and nothing had been loaded before.
                    if (replyAdapter?.itemCount == 0){
                        showEmpty()
                    }

                }

                // A failure on a non-empty list leaves the rows and the status view as they were.
                override fun onFail(e: Exception?) {
                    if (replyAdapter?.itemCount == 0){
                        showEmpty()
                    }

                }

                override fun onEnd(call: Call?) {
                    // Load more stays on while page * 10 <= itemCount - 2. For example, page 1
                    // with 12 rows gives 10 <= 10, so it stays on; page 2 with 21 rows gives 20 <=
                    // 19, so it turns off.
                    replyAdapter?.loadMoreModule!!.isEnableLoadMore = page * 10 <= (replyAdapter?.itemCount!! -2)


                }

            })
        }
    }

    //点赞了评论
    private fun doLikeComment(item: CommonBean, position: Int) {
        // Sends 0 when the item is currently liked (status 1) and 1 otherwise.
        SquareApi.likeComment(this,item.id,if (item.myThumbsUpStatus == 1) {
            0
        } else 1) { data ->
            if (data != null) {
                val bean = replyAdapter?.getItem(position)
                // Status 0 turns into liked with the count plus one. Any other status turns into
                // not liked, and the count drops by one but never below zero.
                if (item.myThumbsUpStatus == 0) {
                    bean!!.myThumbsUpStatus = 1
                    bean.thumbsUpNum = bean.thumbsUpNum + 1
                } else {
                    bean!!.myThumbsUpStatus = 0
                    if (bean.thumbsUpNum > 0) {
                        bean.thumbsUpNum = bean.thumbsUpNum - 1
                    } else {
                        bean.thumbsUpNum = 0
                    }
                }
                // Writes the row back and redraws only that position.
                replyAdapter?.setData(position, bean)
                replyAdapter?.notifyItemChanged(position)
                // 只有原评论被点赞时才通知外部
                if (likeListener != null && position == 0) {
                    likeListener!!.likeComment(item.id)
                }
            }
        }

    }

    /**
     * 显示回复框
     */
    private fun showReplyDialog(position: Int) {
        // The dialog title is the reply label followed by the user name of the row being answered.
        val inputDialog = InputDialog(requireActivity(), getString(R.string.common_reply) + ": " + replyAdapter?.getItem(position)?.userName)
        inputDialog.setListener{ content->
            sendReply(content, replyAdapter?.getItem(position)?.id!!, replyAdapter?.getItem(position)?.upId!!, position)
        }
        inputDialog.show()

    }

    override fun getStatusLayout(): StatusLayout = binding.statusLayout
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.square_CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Touching outside the sheet closes it.
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window!!
        val windowLayoutParams = window.attributes
        // SOFT_INPUT_ADJUST_NOTHING keeps the window from resizing when the keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        windowLayoutParams.gravity = (Gravity.BOTTOM)
        window.setWindowAnimations(AnimStyles.BOTTOM_ANIM)
        dialog.onWindowAttributesChanged(windowLayoutParams)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SquareYdCommentDialogFragmentBinding.inflate(inflater, container, false)
        // The division happens before the multiplication. For example, 2345 / 10 = 234, and 234 *
        // 9 = 2106.
        binding.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.getScreenHeight(activity) / 10 * 9)
        binding.commentInputLayout.setOnClickListener{
            activity?.let {
                val inputDialog = InputDialog(it, getString(R.string.common_reply) + ": " + comment?.userName)
                // The bottom input always answers the original comment: comment.id is sent as both
                // id and upId, with position 0.
                inputDialog.setListener{ content->
                    sendReply(content, comment?.id!!, comment?.id!!, 0)
                }
                inputDialog.show()
            }
        }
        binding.hideDialogIcon.setOnClickListener{
            dialog?.dismiss()
        }
        return binding.root
    }


    private fun onLoadMore() {
        // page is raised before the request, and a failed request does not lower it again.
        page ++
        getReply()
    }

    override fun onStart() {
        super.onStart()
        val dialog: BottomSheetDialog = dialog as BottomSheetDialog

        val window = dialog.window!!
        // Makes the sheet container transparent so only the inflated layout's own background is
        // drawn.
        window.findViewById<View>(R.id.design_bottom_sheet)
            .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Sets the height and the peek height to the same 9/10 value and expands the sheet, so it
        // opens at full size.
        val bottomSheet = dialog.delegate.findViewById<FrameLayout?>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val layoutParams = bottomSheet.layoutParams as CoordinatorLayout.LayoutParams
            layoutParams.height = DisplayUtils.getScreenHeight(activity) / 10 * 9
            bottomSheet.layoutParams = layoutParams
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // 设为屏幕高度的 9/10
            behavior.setPeekHeight(DisplayUtils.getScreenHeight(activity) / 10 * 9)
            // 默认展开
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // "ID" and "userId" are read with !!, so a dialog shown without arguments throws here.
        comment = arguments?.getSerializable("body") as CommonBean?
        commentId =  arguments?.getInt("ID")!!
        userId =  arguments?.getInt("userId")!!
        replyAdapter = SquareReplysAdapter()
        // Only these ids reach the child-click listener below.
        replyAdapter?.addChildClickViewIds(R.id.tvLike, R.id.tvComment,R.id.userHead)
        replyAdapter?.setReplyListener(object :SquareReplysAdapter.ReplyListener{
            override fun replyUser(position: Int) {
                showReplyDialog(position)
            }

        })
        replyAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.userHead){
                ARouter.getInstance().build("/model_user_setting/interactive_comments")
                    .withInt("userId",replyAdapter?.getItem(position)!!.userId)
                    .withInt("followerUserId",UserManager.getInstance().getUserId())
                    .navigation(context)
                return@setOnItemChildClickListener
            }

            if (UserManager.getInstance().isNotLoggedIn()) {
                //未登录
                ARouter.getInstance().build("/model_login/Login").navigation(context)
                return@setOnItemChildClickListener
            }
            if (view.id == R.id.tvLike){
                doLikeComment(replyAdapter?.getItem(position)!!,position)
            }

            if(view.id == R.id.tvComment ){
                showReplyDialog(position)
            }

        }
        replyAdapter?.loadMoreModule!!.setOnLoadMoreListener {
            onLoadMore()
        }

        // The hint names the author of the original comment.
        binding.commentEdit.hint = getString(R.string.common_reply) + ": "+comment?.userName

        // Passes the "userId" argument into the adapter's upUserId before the adapter is attached.
        replyAdapter!!.upUserId = userId
        binding.recycleView.adapter = replyAdapter
        // The loading state stays until onSucceed calls showComplete or the list is shown as empty.
        showLoading()
        getReply()


    }
}
