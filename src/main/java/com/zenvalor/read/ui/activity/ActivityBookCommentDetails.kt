/*
 * Shows one book review, chapter comment or paragraph comment with its paged replies, and lets a
 * logged-in user reply, like, delete and post comments. initView builds the binding, header view
 * and adapter, and initData then reads the intent extras, sets the title and makes the first
 * loadComments call, so initView must run first. loadComments fills the header from the response
 * and either replaces the list on page 1 or appends to it on later pages. Deletes and new comments
 * post EventMessage code 9, which onEvent turns into a reload from page 1. Replies reload
 * directly, and likes patch a single row in place.
 */
package com.zenvalor.read.ui.activity

import ApiDialogs.CommentRequests
import status.StatusLayoutHost
import anim.AnimStyles
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import callback.SimpleHttpCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.hjq.http.EasyHttp
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.toast.ToastUtils
import com.yd.base.widget.StatusLayout
import com.zenvalor.lib.base.BaseDialog
import com.zenvalor.lib.base.app.AppActivity
import com.zenvalor.lib.base.dialogs.InputDialog
import com.zenvalor.lib.http.model.HttpData
import com.zenvalor.module.square.bean.SquareDetailsBean
import com.zenvalor.read.R
import com.zenvalor.read.bean.CommentDetailBean
import com.zenvalor.read.databinding.CommentActivityDetailsBinding
import com.zenvalor.read.http.api.CommentDetailApi
import com.zenvalor.read.ui.adapter.CommentDetailsCommentAdapter
import com.zenvalor.read.ui.dialog.CommonDeleteManageDialog
import com.zenvalor.read.widget.CommentDetailsHeadView
import event.EventMessage
import com.hjq.http.listener.OnHttpListener
import com.zenvalor.read.bean.BookCommentBean
import io.legado.app.easyhttp.apis.BookCommentApi
import io.legado.app.easyhttp.apis.BookCommentReplyApi
import io.legado.app.easyhttp.apis.BookCommentSaveAPi
import io.legado.app.easyhttp.apis.BookRevuewsCommentApi
import okhttp3.Call
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import user.UserManager
import helper.RefreshUtil

/**
 *    desc   : 评论详情
 */
@Route(path = "/comment_/page_user_comment")
class ActivityBookCommentDetails : AppActivity(), OnRefreshLoadMoreListener, StatusLayoutHost {
    /**
     * Added to the adapter as its header, so adapter positions are offset by one from data
     * positions; it shows the comment itself and its reply count.
     */
    private var headView: CommentDetailsHeadView? = null
    /**
     * Read from the "userId" extra (default 0) and sent as viewUserId in every detail query and to
     * the adapter.
     */
    var viewUserId = 0 // 需要查询的用户id

    /**
     * Read from the "type" extra (default 2); 2 routes posts, likes and deletes to the book-review
     * calls, and 3 or 4 route deletes to the comment call.
     */
    private var commentType = 0 //评论请求类型：2.书评 3.章节评论
    /**
     * Set only by a load with code 0; postReviewReply and postChapterComment read its ids with !!,
     * and the comment button is made visible in that same success branch.
     */
    private var mCommentDetailBean: CommentDetailBean? = null

    //id:评论id
    private var commentId = 1

    //刷新，页
    private var page = 1

    /**
     * Assigned in initView; everything else that touches views depends on that having run.
     */
    private lateinit var binding: CommentActivityDetailsBinding
    private var commentAdapter: CommentDetailsCommentAdapter? = null
    /**
     * Sent as the query limit and reused in onEnd to decide whether another page can exist.
     */
    private var pageSize = 20

    //分页加载
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Incremented before the request, so loadComments fetches the next page and appends it.
        page++
        loadComments()
    }

    //刷新
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Load more is re-enabled here because onEnd may have switched it off after a short page.
        page=1
        binding.include.refreshLayout.setEnableLoadMore(true)
        loadComments()
    }

    override fun getStatusLayout(): StatusLayout {
        return binding.include.commonStatusLayout
    }

    /**
     * Returns 0 because the content view is set from the view binding in initView instead.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    override fun initData() {
        // Falls back to comment id 1, viewer 0 and type 2 when the extras are missing.
        commentId = getInt("ID", 1)
        viewUserId = getInt("userId", 0)
        commentType = getInt("type", 2)
        // Type 3 gets the chapter title and type 2 the book title; any other value, such as 4,
        // gets the paragraph title.
        when (commentType) {
            3 -> {
                binding.titleBar.setCenterTestView(getString(R.string.mine_comment_chapter_details)) }
            2 ->{binding.titleBar.setCenterTestView(getString(R.string.mine_comment_book_details))}
            else -> {
                binding.titleBar.setCenterTestView(getString(R.string.mine_comment_paragraph_details)) }
        }
        // Repeats the same type-to-title mapping for the page name.
        pageName = getString(if(commentType==3)R.string.mine_comment_chapter_details else
            if(commentType==2)R.string.mine_comment_book_details else R.string.mine_comment_paragraph_details)
        // commentAdapter is only non-null once initView has created it; otherwise this call is
        // skipped.
        commentAdapter?.setUserIdAndType(viewUserId, commentType)
        // The loading state is left by showComplete, showEmpty or showError in the loadComments
        // callback.
        showLoading()
        loadComments()
    }

    override fun initView() {
        binding= CommentActivityDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        headView = CommentDetailsHeadView(this)
        val layoutManager = LinearLayoutManager(this)
        binding.include.refreshLayout.setOnRefreshLoadMoreListener(this)
        // With auto load off, the next page is fetched only when the user drags up to load more.
        binding.include.refreshLayout.setEnableAutoLoadMore(false)
        binding.include.recyclerView.setLayoutManager(layoutManager)
        commentAdapter = CommentDetailsCommentAdapter()
        // Only the views registered here send clicks to the child click listener below.
        commentAdapter!!.addChildClickViewIds(
            R.id.tvContent,
            R.id.tvLike,
            R.id.userHead,
            R.id.commentMore,R.id.tvComment
        )
        commentAdapter?.setOnItemChildClickListener(object: OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Any child click from a logged-out user opens the login route and does nothing
                // else.
                if (UserManager.getInstance().isNotLoggedIn()) {
                    ARouter.getInstance().build("/model_login/Login").navigation(this@ActivityBookCommentDetails.getContext())
                    return
                }
                if (view.id == R.id.tvLike) {
                    // 更新点赞数据
                    val reply = commentAdapter?.getItem(position)!!
                    toggleCommentLike(reply, position)
                }
                if (view.id == R.id.userHead) {
                    // 个人主页
                    ARouter.getInstance().build("/model_user_setting/interactive_comments")
                        .withInt("userId", commentAdapter?.getItem(position)!!.userId)
                        .withInt("followerUserId", UserManager.getInstance().getUserId()).greenChannel()
                        .navigation(this@ActivityBookCommentDetails.getContext())
                }
                // The dialog has one option, and the listener keeps this row so it can delete that
                // reply.
                if (view.id == R.id.commentMore) {
                    // 弹出菜单
                    CommonDeleteManageDialog.Builder(getContext()).setList(getString(R.string.common_delete))
                        .setListener(CommentDeleteSelectListener(this@ActivityBookCommentDetails, position)).setGravity(Gravity.BOTTOM)
                        .setAnimStyle(AnimStyles.BOTTOM_ANIM).show()
                }
                if (view.id == R.id.tvComment) {
                    // 回复评论
                    val dialog = InputDialog(
                        getActivity(),
                        getString(R.string.common_reply) + "：" + commentAdapter?.getItem(position)!!
                            .nickName
                    )
                    // The reply is looked up again when the text is submitted and skipped if it is
                    // gone.
                    dialog.setListener { content ->
                        val bean = commentAdapter?.getItem(position)
                        if (bean != null) {
                            replyToComment(bean, content)
                        }
                    }
                    dialog.show()
                }
            }
        })
        // This header is why CommentLikeCallback adds headerLayoutCount before notifying a change.
        commentAdapter?.addHeaderView(headView!!)
        binding.include.recyclerView.setAdapter(commentAdapter)
        binding.commentButton.setOnClickListener { _ ->
            // 创建并显示InputDialog以获取评论内容
            val dialog = InputDialog(getActivity(), getString(R.string.common_post_your_comments))
            // Type 2 posts a reply to the book review; every other type, paragraph comments
            // included, goes through postChapterComment.
            dialog.setListener { content ->
                // 提交评论的逻辑
                if (commentType==2) {
                    postReviewReply(content)
                } else {
                    postChapterComment(content)
                }
            }
            dialog.show()
        }
    }

    // 在需要查询评论的地方
    private fun loadComments() {
        // EasyHttp.post(this) ties the request to this activity's lifecycle.
        EasyHttp.post(this)
            .api(
                CommentDetailApi()
                    .setCommentId(commentId)
                    .setUserId(UserManager.getInstance().getUserId())
                    .setViewUserId(viewUserId)
                    .setLimit(pageSize)
                    .setPage(page)
                    .setInteractionType(commentType)
            ) .request(object : OnHttpListener<HttpData<CommentDetailBean>?> {
                override fun onSucceed(data: HttpData<CommentDetailBean>?) {
                    if (data != null) {
                        // Code 0 means success; the header and list are refreshed only in this
                        // branch.
                        if (data.code == 0) {
                            showComplete()
                            mCommentDetailBean =data.data
                            binding.commentButton.visibility = View.VISIBLE
                            headView?.setData(data.data,commentType)
                            headView?.setCommentNumber(data.data.replyCount)
                            //评论列表
                            if (data.data.userReplyVOs != null && data.data.userReplyVOs.size > 0) {
                                if (page == 1) {
                                    commentAdapter?.setList(data.data.userReplyVOs)
                                } else {
                                    commentAdapter?.addData(data.data.userReplyVOs)
                                }
                            }
                        } else {
                            // A non-zero code shows the empty state, hides the comment button and
                            // shows the server message.
                            showEmpty()
                            binding.commentButton.visibility = View.GONE
                            ToastUtils.show(data.message)
                        }
                    }
                }

                override fun onFail(e: Exception?) {
                    showError(null)
                }

                // Runs after success or failure, so the refresh or load-more animation always
                // stops.
                override fun onEnd(call: Call?) {
                    RefreshUtil.finish(binding.include.refreshLayout)
                    // 已加载条数不足一页时关闭加载更多
                    if(page* pageSize>commentAdapter?.itemCount!!){
                        binding.include.refreshLayout.setEnableLoadMore(false)
                    }
                }
            })
    }

    // 删除评论
    private fun deleteComment(commentId: Int, position: Int) {
        // Used for chapter and paragraph comments; on code 0 it posts event 9, which makes onEvent
        // reload, and it also removes the row at once.
        CommentRequests.deleteComment(this@ActivityBookCommentDetails, commentId, object : SimpleHttpCallback<HttpData<Void>>() {
            override fun onFail(e: Exception) {
                ToastUtils.show(e.message)
            }

            override fun onSucceed(result: HttpData<Void>) {
                if (result.code == 0) {
                    //更新列表
                    EventBus.getDefault().post(EventMessage.of(9, true))
                    commentAdapter?.removeAt(position)
                    if (commentAdapter?.itemCount == 0) {
                        headView?.setCommentNumber(0)
                    }
                }
            }
        })
    }

    // 删除书评
    private fun deleteBookComment(commentId: Int, position: Int) {
        // The same flow as deleteComment, but through the book-review delete call.
        CommentRequests.deleteBookComment(this@ActivityBookCommentDetails, commentId, object : SimpleHttpCallback<HttpData<SquareDetailsBean>?>() {
            override fun onFail(e: Exception) {
                ToastUtils.show(e.message)
            }

            override fun onSucceed(data: HttpData<SquareDetailsBean>?) {
                if (data != null) {
                    if (data.code == 0) {
                        //更新列表
                        EventBus.getDefault().post(EventMessage.of(9, true))
                        commentAdapter?.removeAt(position)
                        if (commentAdapter?.itemCount == 0) {
                            headView?.setCommentNumber(0)
                        }
                    }
                }
            }
        })
    }

    // 在处理回复保存的地方
    private fun replyToComment(item: CommentDetailBean.UserReplyVOsDTO, reply: String) {
        // Bound to the application lifecycle, so the request runs on even if this activity closes
        // first.
        EasyHttp.post(ApplicationLifecycle.getInstance())
            .api(
                BookCommentReplyApi()
                    .setUserId(UserManager.getInstance().getUserId())
                    .setParentId(item.commentId)
                    .setParentUserId(item.userId)
                    .setInterType(commentType.toString())
                    .setMessage(reply)
                    .setRootId(if (item.isSecondComment == 0) item.rootId else item.parentId)
                    .setSecondId(if (item.isSecondComment == 0) item.replyId else item.commentId)
            )
            .request(object : SimpleHttpCallback<HttpData<List<BookCommentBean>>>() {
                override fun onSucceed(data: HttpData<List<BookCommentBean>>) {
                    if (data.code == 0) {
                        ToastUtils.show(getString(R.string.common_comment_success))
                        // Reloads from page 1 directly rather than through event 9.
                        page = 1
                        loadComments()
                    }
                }

                // A failed reply is ignored, with no message shown.
                override fun onFail(e: Exception) {
                    // 回复失败
                }
            })
    }

    /**
     * Posts a level-2 comment under the review identified by topicOrCommentsId; the list is
     * refreshed through event 9 from CommentRefreshCallback.
     */
    fun postReviewReply(comment: String) {
        EasyHttp.post(this)
            .api(
                BookRevuewsCommentApi()
                    .setUserId(UserManager.getInstance().getUserId())
                    .setBookId(mCommentDetailBean!!.bookSlimVo.bookId.toString())
                    .setCommentContent(comment)
                    .setLevel(2)
                    .setParentId( mCommentDetailBean!!.topicOrCommentsId)
            )
            .request(CommentRefreshCallback())
    }

    /**
     * Holds no reference to the activity; on success it only broadcasts event 9, and onEvent does
     * the reload.
     */
    internal class CommentRefreshCallback : SimpleHttpCallback<HttpData<List<BookCommentBean>>>() {
        override fun onFail(e: Exception ) {
            ToastUtils.show(e.message)
        }

        override fun onSucceed(data: HttpData<List<BookCommentBean>>) {
            if (data.code == 0) {
                EventBus.getDefault().post(EventMessage.of(9, true))
            }
        }
    }

    /**
     * Posts a level-2 comment carrying the chapter id, chapter index, book id and parent id from
     * the loaded detail.
     */
    fun postChapterComment(comment: String) {
        EasyHttp.post(this)
            .api(
                BookCommentApi()
                    .setUserId(UserManager.getInstance().getUserId())
                    .setChapterId(mCommentDetailBean!!.chapterId.toString())
                    .setBookId(mCommentDetailBean!!.bookSlimVo.bookId.toString())
                    .setCommentContent(comment)
                    .setLevel(2)
                    .setChapterIndex(mCommentDetailBean!!.chapterIndex.toString())
                    .setParentId(mCommentDetailBean!!.topicOrCommentsId.toString())
                    .setUserName(mCommentDetailBean!!.nickName)
            )
            .request(ChapterCommentPostCallback())

    }

    /**
     * Works like CommentRefreshCallback: on code 0 it broadcasts event 9 and leaves the reload to
     * onEvent.
     */
    internal class ChapterCommentPostCallback : SimpleHttpCallback<HttpData<List<BookCommentBean>>>() {
        override fun onFail(e: Exception) {
            ToastUtils.show(e.message)
        }

        override fun onSucceed(data: HttpData<List<BookCommentBean>>) {
            if (data.code == 0) {
                //更新列表
                EventBus.getDefault().post(EventMessage.of(9, true))
            }
        }
    }

    private fun toggleCommentLike(dto: CommentDetailBean.UserReplyVOsDTO, position: Int) {
        // Book reviews (type 2) use history type 2; chapter and paragraph comments use 1.
        val commentHistoryType = if (commentType==2) 2 else 1
        EasyHttp.post(this)
            .api(
                BookCommentSaveAPi().setUserId(UserManager.getInstance().getUserId())
                    .setCommentId(dto.commentId)
                    .setCommentHistoryType(commentHistoryType)
            )
            .request(CommentLikeCallback(dto, this, position))
    }

    /**
     * Keeps the reply object and row captured at click time so the result can be applied to that
     * row.
     */
    internal class CommentLikeCallback(
        private val dto: CommentDetailBean.UserReplyVOsDTO,
        private val details: ActivityBookCommentDetails,
        private val position: Int
    ) : SimpleHttpCallback<HttpData<List<BookCommentBean>>>() {
        override fun onFail(e: Exception ) {
            ToastUtils.show(e.message)
        }

        override fun onSucceed(data: HttpData<List<BookCommentBean>>) {
            if (data.code == 0) {
                // Toggles the like locally: a reply with isThumbUp 1 and 5 likes becomes isThumbUp
                // 2 with 4; any other state becomes 1 and gains one like.
                var giveALikeCount = dto.giveALikeCount
                //更改dto 点赞数，评论状态
                if (dto.isThumbUp == 1) {
                    dto.isThumbUp = 2
                    giveALikeCount--
                } else {
                    dto.isThumbUp = 1
                    giveALikeCount++
                }
                dto.giveALikeCount = giveALikeCount
                // 更新 Adapter 中的数据
                //最新数据，更新列表
                details.commentAdapter?.setData(position, dto)
                // Adds the header count to the data position, so data row 0 with one header
                // refreshes adapter position 1.
                details.commentAdapter?.notifyItemChanged(position + details.commentAdapter?.headerLayoutCount!!)
            } else {
                // 处理失败的情况
                // 处理点赞失败
                ToastUtils.show(data.message)
            }
        }
    }

    /**
     * Runs on the main thread; event code 9 with success resets to page 1 and reloads, and is
     * posted by both deletes and both comment posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(message: EventMessage) {
        if (message.code == 9 && message.success) {
            page = 1
            loadComments()
        }
    }

    //监听评论删除
    class CommentDeleteSelectListener(private val details: ActivityBookCommentDetails, private val row: Int) :
        CommonDeleteManageDialog.OnListener<String> {
        /**
         * row is the list row stored at creation; the dialog's own option index is not used
         * because the dialog has only one option.
         */
        override fun onSelected(dialog: BaseDialog?, position: Int, data: String) {
            dialog!!.dismiss()
            // Types 3 and 4 use the comment delete and type 2 the book-review delete; any other
            // type deletes nothing.
            when (details.commentType) {
                3, 4 -> //章节评论、段评
                    details.deleteComment(details.commentAdapter?.getItem(row)!!.commentId, row)

                2 -> //书评
                    details.deleteBookComment(details.commentAdapter?.getItem(row)!!.commentId, row)
            }
        }

        /**
         * Cancelling leaves the list unchanged.
         */
        override fun onCancel(dialog: BaseDialog?) {
        }
    }
}
