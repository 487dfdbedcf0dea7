/*
 * Shows one question's replies in a bottom sheet, with a copy of the question placed above them,
 * and lets a logged-in user post replies, reply to a listed entry and like entries. onViewCreated
 * reads the question, user id and issue id from the arguments, sets up the adapter and makes the
 * first loadReplies call. The page field is shared state: load-more raises it, a failed load
 * lowers it again, and a successful post sets it back to 1 so the list reloads from the top. Likes
 * go through likeReply and LikeReplyListener, which update a single row in place. The window,
 * sheet height and expanded state are set across onCreateDialog, onCreateView and onStart.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.yd.base.widget.StatusLayout
import com.zenvalor.lib.base.dialogs.InputDialog
import com.zenvalor.lib.http.model.HttpData
import com.yd.lib.http.model.IHttpListener
import com.yd.lib.http.model.http.HttpApi
import com.yd.module.square.R
import com.yd.module.square.adapter.YDQuestionReplyAdapter
import com.yd.module.square.bean.QuestionCBean
import com.yd.module.square.bean.SquareYdHeadInfo
import com.yd.read.databinding.SquareYdCommentDialogFragmentBinding
import okhttp3.Call
import com.alibaba.android.arouter.launcher.ARouter
import user.UserManager
import status.StatusLayoutHost
import com.hjq.http.listener.OnHttpListener
import display.DisplayUtils
import anim.AnimStyles
import repository.QuestionRepository
import logging.Logger

/**
 * Description：问答-回复列表
 */
class YdQuestionReplyFragment : BottomSheetDialogFragment(), StatusLayoutHost {
    /**
     * Comes from the "body" argument; its userInfoYd is force-unwrapped for the hint, the input
     * title and the header copy, so it must be present.
     */
    private var question: QuestionCBean? = null
    /**
     * 1-based page number that loadReplies requests; load-more, loadReplies' failure handling and
     * commitReply all change it.
     */
    private var page = 1
    private var pageSize = 20
    private var adapter: YDQuestionReplyAdapter? = null
    private var userId = 0
    /**
     * Sent with every reply-list, post and like request.
     */
    private var issueId = 0
    lateinit var binding: SquareYdCommentDialogFragmentBinding

    override fun getStatusLayout(): StatusLayout {
        return binding.statusLayout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.bs_CustomBottomSheetDialogTheme
        )
    }


    /**
     * SOFT_INPUT_ADJUST_NOTHING stops the window from resizing when the keyboard opens, and
     * onWindowAttributesChanged applies the bottom gravity set on the window's attributes.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        val windowParams = window!!.attributes
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        windowParams.gravity = Gravity.BOTTOM
        window.setWindowAnimations(AnimStyles.BOTTOM_ANIM)
        dialog.onWindowAttributesChanged(windowParams)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = SquareYdCommentDialogFragmentBinding.inflate(inflater, container, false)
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        // The height is nine tenths of the screen, with integer division done first, e.g. 2345 px
        // gives 2345/10 = 234, then 234*9 = 2106.
        val sheetHeight = DisplayUtils.getScreenHeight(activity) / 10 * 9
        val params = ViewGroup.LayoutParams(width, sheetHeight)
        binding.root.layoutParams = params
        // Replying from this row targets the question itself, using its id as parentId, or 0 when
        // there is no question.
        binding.commentInputLayout.setOnClickListener {
            val activity = activity ?: return@setOnClickListener
            val dialog =
                InputDialog(activity, "${getString(R.string.common_reply)}: ${question?.userInfoYd!!.userName}")
            dialog.setListener { content ->
                commitReply(content, question?.id ?: 0)
            }
            dialog.show()
        }
        binding.hideDialogIcon.setOnClickListener {
            dialog?.dismiss()
        }
        return binding.root
    }

    /**
     * The sheet container is given a transparent background, then the same nine-tenths height as
     * its layout height and peek height, and is set to expanded so it opens at full size.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog as BottomSheetDialog
        dialog.window!!.findViewById<View>(R.id.design_bottom_sheet)
            .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val bottomSheet =
            dialog.delegate.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            // Customize the height of the bottom sheet
            val layoutParams = bottomSheet.layoutParams as CoordinatorLayout.LayoutParams
            layoutParams.height = DisplayUtils.getScreenHeight(activity) / 10 * 9
            bottomSheet.layoutParams = layoutParams

            // Configure the behavior of the bottom sheet
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.setPeekHeight(DisplayUtils.getScreenHeight(activity) / 10 * 9)
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.question = arguments?.getSerializable("body") as QuestionCBean?
        this.userId = arguments!!.getInt("userId")
        this.issueId = arguments!!.getInt("ID")
        adapter = YDQuestionReplyAdapter()
        // Four child views are registered for clicks, but the listener below acts only on tvLike
        // and tvComment; the others just pass the login check.
        adapter!!.addChildClickViewIds(R.id.tvLike, R.id.tvComment, R.id.userHead, R.id.commentMore)
        adapter?.setOnReplyUserListener(object : YDQuestionReplyAdapter.OnReplyUserListener {
            override fun replyUser(position: Int) {
                showReplyDialog(position)
            }

        })
        // A user who is not logged in is sent to the login route, and no child click is handled.
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            if (UserManager.getInstance().isNotLoggedIn()) {
                ARouter.getInstance().build("/model_login/Login").navigation(context)
                return@setOnItemChildClickListener
            }
            val item = adapter.getItem(position) as QuestionCBean
            when (view.id) {
                R.id.tvLike -> {
                    likeReply(item, position)
                }

                R.id.tvComment -> {
                    showReplyDialog(position)
                }
            }
        }
        adapter?.loadMoreModule!!.setOnLoadMoreListener {
            // The page is advanced before the request and is rolled back if the request fails.
            page++
            loadReplies()
        }
        binding.commentEdit.hint =
            "${getString(R.string.common_reply)}: ${question?.userInfoYd!!.userName}"
        adapter!!.setUpUserId(this.userId)
        binding.recycleView.adapter = adapter
        showLoading()
        loadReplies()
    }

    /**
     * On code 0 the question's commentNum is raised by one before page 1 is reloaded, so the
     * rebuilt header copy shows the new count. Failures are only logged.
     */
    private fun commitReply(content: String?, parentId:Int) {
        HttpApi.post(this)
            .api("user/interflow/commitReply")
            .param("comment", content)
            .param("issueId", issueId)
            .param("parentId", parentId)
            .request(object : OnHttpListener<HttpData<Void?>> {
                override fun onSucceed(result: HttpData<Void?>) {
                    if (result.code == 0) {
                        page = 1
                        question?.commentNum = question?.commentNum?.plus(1)!!
                        loadReplies()
                    }
                }

                override fun onFail(e: Exception) {
                    Logger.log(e.message)
                }
            })
    }

    /**
     * Page 1 replaces the whole list and puts the question copy first; later pages are appended.
     * onEnd then decides whether load-more stays on.
     */
    private fun loadReplies() {
        QuestionRepository.getReplyList(this,issueId, question?.id ?: 0, page, pageSize, object : IHttpListener<HttpData<List<QuestionCBean>>?> {
            override fun onSucceed(data: HttpData<List<QuestionCBean>>?) {
                // A null response returns without changing the list or the status layout.
                if (null == data) {
                    return
                }
                // A nonzero code or a null list is a failure: the empty state on the first page, a
                // retry on later ones.
                if (data.code != 0 || data.data==null) {
                    onFail(null)
                    return
                }
                showComplete()
                if (page == 1) {
                    adapter?.setList(data.data)
                    // Copy of the question built field by field, with 0 in the eighth argument and
                    // null in the fourteenth, used as the list's first item.
                    val mainQuestion = QuestionCBean(
                        question!!.content,
                        question?.createTime ?: "",
                        question?.giveTheThumbsUpNum ?: 0,
                        question?.id ?: 0,
                        question?.isGiveTheThumbsUp ?: 0,
                        question?.isVip ?: 0,
                        question?.level ?: 0,
                        0,
                        question?.solveFlag ?: 0,
                        question?.parenId ?: 0,
                        question?.userId ?: 0,
                        question?.userInfoYd!!,
                        question?.parentUserInfoYd ?: SquareYdHeadInfo(),
                        null,
                        question?.bubble,
                        question?.isSecondLevel ?: 0,
                        question?.commentNum ?: 0
                    )
                    // Index 0 now holds the question, so replies start at index 1, and
                    // showReplyDialog on position 0 replies to the question.
                    adapter?.addData(0, mainQuestion)
                } else {
                    adapter?.addData(data.data!!)
                    adapter?.loadMoreModule?.loadMoreComplete()
                }
            }

            override fun onFail(e: Exception?) {
                super.onFail(e)
                // A later page that fails keeps the replies shown; load-more offers that page again.
                if (page > 1) {
                    // Undoes the increment made by the load-more listener, so the next load-more
                    // asks for the same page.
                    page--
                    adapter?.loadMoreModule?.loadMoreFail()
                } else {
                    showEmpty()
                }
            }

            override fun onEnd(call: Call?) {
                // Load-more stays on while page*10 <= itemCount-2; e.g. page 1 with 20 replies
                // plus the header gives 10 <= 19 (on), while 5 replies give 10 <= 4 (off).
                adapter?.loadMoreModule!!.isEnableLoadMore = page * 10 <= adapter?.itemCount!! - 2
            }

        })
    }

    /**
     * The title uses the nickName of the item at position, and the reply is posted with that
     * item's id as parentId, or 0 if the item is missing.
     */
    private fun showReplyDialog(position: Int) {
        val dialog =
            InputDialog(requireActivity(), "${getString(R.string.common_reply)}: ${
                (adapter?.getItem(position) as QuestionCBean?)?.userInfoYd?.nickName
            }")
        dialog.setListener { content ->
            commitReply(content, ((adapter?.getItem(position) as QuestionCBean?)?.id) ?: 0)
        }
        dialog.show()
    }


    /**
     * Flips the like flag and count on the bean locally when the server returns code 0, then
     * redraws only that row; any other code or a failure is only logged.
     */
    class LikeReplyListener(
        private val bean: QuestionCBean,
        private val fragment: YdQuestionReplyFragment,
        private val position: Int
    ) :
        OnHttpListener<HttpData<Void?>> {
        override fun onSucceed(data: HttpData<Void?>) {
            if (data.code == 0) {
                // E.g. a liked bean with 5 becomes unliked with 4; an unliked one with 5 becomes
                // liked with 6.
                var likeCount = bean.giveTheThumbsUpNum
                if (bean.isGiveTheThumbsUp == 1) {
                    bean.isGiveTheThumbsUp = 0
                    likeCount--
                } else {
                    bean.isGiveTheThumbsUp = 1
                    likeCount++
                }
                bean.giveTheThumbsUpNum = likeCount
                fragment.adapter?.setData(position, bean)
                // The offset by headerLayoutCount turns the data position into the adapter
                // position when header views are present.
                fragment.adapter?.notifyItemChanged(position + fragment.adapter?.headerLayoutCount!!)
            } else {
                Logger.log(data.message)
            }
        }

        override fun onFail(e: Exception) {
            Logger.log(e.message)
        }
    }

    /**
     * Sends the issue id and the reply's id; the local like state changes only in
     * LikeReplyListener after the response.
     */
    private fun likeReply(bean: QuestionCBean, position: Int) {
        HttpApi.post(this)
            .api("user/interflow/fabulous")
            .param("issueId", issueId)
            .param("replyId", bean.id)
            .request(LikeReplyListener(bean, this, position))
    }
}
