/*
 * Shows a book's score and a paged list of its reviews. A signed-in user can rate the book, write
 * a review, and like, reply to, delete, report or share reviews. initView wires up the adapter,
 * refresh layout, rating bar and write button, and initData then starts loadBookDetails and
 * loadComments together. Rating, review, comment, reply and delete actions all reload the list
 * through loadComments, which shares the page and pageSize fields: page 1 replaces the adapter's
 * data and later pages are appended. Item child clicks and rating changes check login first; a
 * logged-out user is sent to the login route instead.
 */
package com.zenvalor.read.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.yd.base.widget.StatusLayout
import com.zenvalor.lib.base.BaseDialog
import com.zenvalor.lib.base.app.AppActivity
import com.zenvalor.lib.base.dialogs.BookCommentInputDialog
import com.zenvalor.lib.base.dialogs.InputDialog
import com.zenvalor.lib.base.dialogs.ShareForm
import com.zenvalor.lib.http.model.HttpData
import com.zenvalor.read.R
import com.zenvalor.read.bean.BookDetailsBean
import com.zenvalor.read.databinding.BookRatingActivityBinding
import io.legado.app.easyhttp.apis.BookCommentSaveAPi
import com.zenvalor.read.http.api.BookDetailsApi
import com.zenvalor.read.http.api.BookReviewsListApi
import com.zenvalor.read.http.api.BookScoreApi
import io.legado.app.data.entities.BookCommentListBean
import io.legado.app.easyhttp.apis.BookCommentReplyApi
import io.legado.app.easyhttp.apis.BookRevuewsCommentApi
import io.legado.app.ui.book.read.adapter.BookCommentAdapter
import io.legado.app.ui.book.read.dialog.BookCommentDeleteDiaLog
import io.legado.app.ui.book.read.fragment.BookCommentReplyFragment
import okhttp3.Call
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import status.StatusLayoutHost
import event.EventMessage
import callback.SimpleHttpCallback
import user.UserManager
import dialog.ReportDialog
import dialog.ReportSubmitDialog
import dialog.ShareDialog
import helper.RefreshUtil
import dialog.RatingDialog
import com.hjq.toast.ToastUtils
import org.greenrobot.eventbus.EventBus
import common.ShareFormListener
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/model_book_comment/comment_rating")
class BookRatingActivity : AppActivity() , OnRefreshLoadMoreListener, StatusLayoutHost {


    /**
     * Inflated in initView and used for every view access, so it must be assigned before any
     * request callback touches the views.
     */
    private lateinit var binding: BookRatingActivityBinding
    /**
     * Read from the "bookId" extra and sent with the detail, list, score and comment requests.
     */
    private var bookId: String? = ""
    /**
     * Read from the "channelType" extra, defaulting to 1, and only handed to
     * BookCommentInputDialog.
     */
    private var channelType: Int = 1
    /**
     * One-based page of the review list. onLoadMore increments it; refresh, rating, posting,
     * deleting and replying set it back to 1.
     */
    private var page: Int = 1
    //第一次查询20条 后面分页查询只展示10条
    private var pageSize: Int = 20
    /**
     * Captured once in initView, whereas replyComment and submitScoreWithComment read UserManager
     * again when they are called.
     */
    private var userId = 0
    private var adapter: BookCommentAdapter? = null

    /**
     * Returns 0 because the content view is set from view binding in initView.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    override fun initView() {
        binding = BookRatingActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bookId = getString("bookId")
        channelType = getInt("channelType", 1)

        userId = UserManager.getInstance().userId

        //评论列表
        adapter = BookCommentAdapter()
        // The adapter raises these callbacks for inline replies and for opening the reply list of
        // a single review.
        adapter!!.setReplyCall(object : BookCommentAdapter.ReplyCall {
            override fun reply(v: BookCommentListBean, s: String, position: Int) {
                replyComment(s, v, position)
            }

            // Opens BookCommentReplyFragment with the review at this position stored under "body"
            // and with type 2.
            override fun showReplyFragment(position: Int) {
                val bookCommentReplyFragment = BookCommentReplyFragment()
                val args = Bundle()
                args.putSerializable("body", adapter!!.getItem(position))
                args.putInt("type", 2)
                bookCommentReplyFragment.arguments = args
                bookCommentReplyFragment.show(supportFragmentManager, "replyFragment")
            }
        })
        // Only these child views trigger the child click listener registered below.
        adapter!!.addChildClickViewIds(
            R.id.tvContent,
            R.id.tvComment,
            R.id.tvLike,
            R.id.userHead,
            R.id.commentMore,
            R.id.tvShare
        )
        // A logged-out user's tap on any of these child views opens the login screen instead of
        // running the action.
        adapter!!.setOnItemChildClickListener { _, view, position ->
            if (UserManager.getInstance().isNotLoggedIn) {
                ARouter.getInstance().build("/model_login/Login").navigation(getContext())
            } else {
                when (view.id) {
                    R.id.tvLike -> {
                        // The like is toggled locally before the request is sent: zanFlag 0
                        // becomes 1 and thumbsUp 5 becomes 6, while zanFlag 1 becomes 0 and
                        // thumbsUp 5 becomes 4. BookCommentSaveCallback does not touch this item,
                        // so the shown state comes from this local change.
                        val bean = adapter!!.getItem(position)
                        //点赞状态（1：是 0：否）
                        var likeCount = 0
                        val likeStatus = bean!!.zanFlag
                        if (likeStatus == 0) {
                            // 更改为点赞状态
                            bean.zanFlag=1
                            likeCount = bean.thumbsUp + 1
                        } else {
                            // 更改为非点赞状态
                            bean.zanFlag =0
                            likeCount = bean.thumbsUp - 1
                        }
                        bean.thumbsUp =likeCount
                        adapter!!.notifyItemChanged(position)
                        likeComment(bean?.id!!)
                    }

                    R.id.tvContent, R.id.tvComment -> {
                        // Replies to the tapped review itself as a level 2 comment, with the
                        // review id as parent. The dialog hint names the review's author.
                        val hintText = "${
                            getString(R.string.common_reply)
                        }：${adapter!!.getItem(position).userName}"
                        val inputDialog = InputDialog(this, hintText)
                        inputDialog.setListener { content ->
                            submitComment(adapter!!.getItem(position).id, 2, content!!, position)
                        }
                        inputDialog.show()
                    }

                    R.id.commentMore -> {
                        val item = adapter!!.getItem(position)
                        // The review's own author gets the delete dialog; any other user gets the
                        // report flow.
                        if (item.userId == UserManager.getInstance().userId) {
                            val builder = BookCommentDeleteDiaLog.Builder(getActivity())
                            builder.setId(userId,item.id,0).show()
                            // Once the delete dialog's listener runs, the list reloads from page
                            // 1.
                            builder.setListener { dialog ->
                                dialog!!.dismiss()
                                page = 1
                                loadComments()
                            }
                        } else {
                            ReportDialog.Builder(getContext())
                                .setTitle(getString(R.string.common_report))
                                .setListener(object :ReportDialog.Listener<String> {
                                    override fun onSelected(
                                        dialog: BaseDialog?,
                                        postion: Int,
                                        data: String
                                    ) {
                                        //提交举报
                                        dialog!!.dismiss()
                                        // The reason picked in ReportDialog is not passed on;
                                        // ReportSubmitDialog only receives type 2, the user id and
                                        // the review id.
                                        ReportSubmitDialog.Builder(getContext())
                                            .setReport(2, userId,item.id)
                                            .show()
                                    }

                                    override fun onCancel(dialog: BaseDialog?) {}
                                })
                                .show()
                        }
                    }

                    R.id.tvShare -> {
                        val item = adapter!!.getItem(position)
                        // Shares the review id as text content with type 2 and style 16. Each
                        // listener outcome only shows a toast.
                        ShareDialog.Builder(getActivity())
                            .setShareForms(
                                ShareForm.WX,
                                ShareForm.WX_PYQ,
                                ShareForm.QQ,
                                ShareForm.Q_ZONE,
                                ShareForm.COPY_LINK
                            )
                            .setContent(item.id.toString())
                            .setType(2)
                            .setStyle(16)
                            .setListener(object :ShareFormListener {

                                override fun onCancel(shareForm: ShareForm?) {
                                    ToastUtils.show(getString(R.string.str_share_cancel))
                                }

                                override fun onError(shareForm: ShareForm?, throwable: Throwable?) {
                                    ToastUtils.show(throwable?.message)
                                }

                                override fun onSucceed(shareForm: ShareForm?) {
                                    ToastUtils.show(getString(R.string.str_share_success))
                                }
                            })
                            .show()
                    }
                }
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
        // A rating change opens RatingDialog preset to the tapped star count, cut to an Int.
        // Submitting passes the dialog's star and text on to submitRating.
        binding.ratingBar.setOnRatingChangeListener { rating: Float ->
            if (!UserManager.getInstance().isNotLoggedIn) {
                // 打开对应的评论类型弹框
                RatingDialog.Builder(this)
                    .setStar(rating.toInt())
                    .setListener(object : RatingDialog.Listener {
                        override fun onSubmit(dialog: BaseDialog?, content: String, star: Int) {
                            dialog?.dismiss()
                            submitRating(star, content)
                        }
                        // Cancelling sets the bar back to 0 stars, so no unsubmitted rating stays
                        // displayed.
                        override fun onCancel(dialog: BaseDialog?) {
                            dialog?.dismiss()
                            super.onCancel(dialog)
                            binding.ratingBar.setStar(0f)
                        }
                    }).show()

            }else{ ARouter.getInstance().build("/model_login/Login").navigation(getContext()) }
        }
        // The hint depends on whether the adapter is empty, and the entered text goes to
        // submitScoreWithComment.
        binding.btnWriteComment.setOnClickListener{ view: View? ->
            val bookCommentInputDialog = BookCommentInputDialog(
                getActivity(),
                if (adapter?.itemCount == 0) "前排沙发给你准备好了~" else  "能不能成为神评就看你了~",
                channelType
            )
            bookCommentInputDialog.setListener { content: String ->
                submitScoreWithComment(
                    content
                )
            }
            bookCommentInputDialog.show()
        }
    }

    /**
     * Both requests start at once. The loading state is replaced only in loadComments' onEnd,
     * either by the empty layout or by the list.
     */
    override fun initData() {
        showLoading()
        loadBookDetails()
        loadComments()
    }

    /**
     * Fills the score, the score time, the rating bar's clickability and the user's own stars.
     * Nothing changes unless code is 0 and data is non-null, and failures are ignored.
     */
    private fun loadBookDetails() {
        EasyHttp.post(this)
            .api(BookDetailsApi().setId(this.bookId).setUserId(userId.toString()))
            .request(object : OnHttpListener<HttpData<BookDetailsBean?>> {
                override fun onSucceed(result: HttpData<BookDetailsBean?>) {
                    if (result.code==0){
                        val data = result.data
                        if (data != null) {
                            // A missing score, or one that prints as empty, is shown as 9.0.
                            if (data.score == null || data.score.toString().isEmpty()) {
                                binding.tvScore.text ="9.0"
                            } else {
                                binding.tvScore.text =data.score.toString()
                            }
                            if (data.scoreTime.isEmpty()) {
                                binding.tvScoreTime.text =getString(R.string.read_comments_book)
                            } else {
                                binding.tvScoreTime.text = data.scoreTime + getString(R.string.read_have_comments)
                            }
                            // When isScoreFlag is true the rating bar is made unclickable;
                            // otherwise it accepts taps.
                            if (data.isScoreFlag) {
                                binding.ratingBar.setmClickable(false)
                            } else {
                                binding.ratingBar.setmClickable(true)
                            }
                            //将 2~10 分换算为 1~5 星
                            val ratings= data.userScore
                            var ratingCount = 0
                            // Only even values from 2 to 10 map to stars, so 8 gives 4 stars while
                            // 7 or 0 leaves 0 stars.
                            when (ratings) {
                                2 -> ratingCount = 1
                                4 -> ratingCount = 2
                                6 -> ratingCount = 3
                                8 -> ratingCount = 4
                                10 -> ratingCount = 5
                                else -> {}
                            }
                            binding.ratingBar.setStar(ratingCount.toFloat())
                        }
                    }
                }

                override fun onFail(e: Exception) {
                }
            })
    }

    /**
     * 评论点赞
     */
    private fun likeComment(commentId: Int) {
        // Sends the like toggle for the review with history type 2; the caller has already changed
        // the displayed count.
        EasyHttp.post(this)
            .api(BookCommentSaveAPi().setUserId(userId).setCommentId(commentId).setCommentHistoryType(2) )
            .request(BookCommentSaveCallback())
    }

    /**
     * Requests the current page with pageSize as the limit. onEnd runs after both success and
     * failure: it stops the refresh, picks the empty or content layout from the adapter count and
     * sets load-more.
     */
    private fun loadComments() {
        EasyHttp.post(this)
            .api(BookReviewsListApi().setUserId(userId).setBookId(bookId).setPage(page).setLimit(pageSize))
            .request(object : OnHttpListener<HttpData<List<BookCommentListBean>>>  {
                override fun onSucceed(data: HttpData<List<BookCommentListBean>>) {
                    // The title is hidden when total is 0 and shown again once there are reviews.
                    binding!!.tvCommentTitle.visibility = if (0 == data.total) View.GONE else View.VISIBLE
                    binding!!.tvCommentTitle.text =if (0 == data.total) getString(R.string.common_comment) else getString(R.string.common_review_all) + " · " + data.total
                    // Page 1 replaces the whole list, so a reload after posting or deleting drops
                    // pages that were appended earlier.
                    if (1 == page) {
                        adapter?.setList(data.data)
                    } else {
                        adapter?.addData(data.data)
                    }
                }

                override fun onEnd(call: Call?) {
                    RefreshUtil.finish(binding.refreshLayout)
                    // The check uses the adapter after this response is applied, so a first page
                    // with no items shows the empty layout.
                    if (adapter?.itemCount == 0) {
                        showLayout(ContextCompat.getDrawable(getActivity(), R.drawable.icon_book_empty),getString(R.string.comment_no_review_yet), null)
                    } else {
                        showComplete()
                    }
                    // Load more stays on while every page so far came back full; for example page
                    // 2 with pageSize 20 stays on at 40 items.
                    binding.refreshLayout.setEnableLoadMore(adapter!!.itemCount >= page * pageSize)
                }

                override fun onFail(e: Exception) {
                    // Only the refresh animation is stopped here; the layout and load-more are
                    // still handled in onEnd.
                    RefreshUtil.finish(binding.refreshLayout)
                }
            })
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // page is incremented before the request, so loadComments asks for the next page.
        ++page
        loadComments()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Load-more is switched off while refreshing and turned back on in onEnd when page 1 comes
        // back full.
        refreshLayout.setEnableLoadMore(false)
        page = 1
        loadComments()
    }

    /**
     * Supplies hlStatusHint as the status view for StatusLayoutHost.
     */
    override fun getStatusLayout(): StatusLayout {
        return binding.hlStatusHint
    }
    /**
     * Posts the star count and optional text chosen in RatingDialog.
     */
    private fun submitRating(score:Int,content:String?) {
        EasyHttp.post(this)
            .api(BookScoreApi()
                .setUserId(userId.toString())
                .setBookId(bookId)
                .setScore(score)
                .setCommentContent(content))
            .request(object : OnHttpListener<HttpData<Void?>> {
                override fun onSucceed(data: HttpData<Void?>) {
                    run {
                        // Because run is inline, this return leaves onSucceed itself. A nonzero
                        // code therefore shows the server message and skips every refresh step
                        // below.
                        if (data.code != 0) {
                            ToastUtils.show(data.message)
                            return
                        }
                        ToastUtils.show(getString(R.string.common_ratings_success))
                        binding.ratingBar.setmClickable(false)
                        // The list reloads from page 1 with the current pageSize.
                        page = 1
                        loadComments()
                        // Reloading the details updates the score, the score time and the rating
                        // bar's clickable state from the server.
                        loadBookDetails()
                        // Posts event 9 with true, as BookCommentSaveCallback does, and also event
                        // 32.
                        EventBus.getDefault().post(EventMessage.of(9, true))
                        EventBus.getDefault().post(EventMessage.of(32))

                    }
                }

                override fun onFail(e: Exception) {

                }
            })

    }
    /**
     * 提交评论
     */
    private fun submitComment(parentId: Int, level: Int, content: String?,position: Int) {
        // level and parentId come from the caller; the tvContent and tvComment clicks send level 2
        // with the review id.
        EasyHttp.post(this)
            .api(BookRevuewsCommentApi()
                .setUserId(userId)
                .setBookId(bookId)
                .setCommentContent(content)
                .setLevel(level)
                .setParentId(parentId))
            .request(object : SimpleHttpCallback<HttpData<BookCommentListBean>>() {
                // Code 0 reloads every shown review through refreshCommentList; any other code
                // shows a generic failure toast.
                override fun onSucceed(data: HttpData<BookCommentListBean>) {
                    if(data.code==0){
                        refreshCommentList()
                    } else {
                        ToastUtils.show(getString(R.string.str_add_comment_fail))
                    }
                }

                override fun onFail(e: Exception) {
                    ToastUtils.show(e.message)

                }
            })

    }
    /**
     * 回复评论
     */
    private fun replyComment(content: String, bean: BookCommentListBean?,position: Int) {
        // The reply target depends on isSecondComment. When it is 0, the root and second ids come
        // from rootId and replyId; otherwise they come from parentId and the item's own id. The
        // parent is always the item and its author.
        EasyHttp.post(this)
            .api(BookCommentReplyApi()
                .setUserId(UserManager.getInstance().userId)
                .setParentId(bean!!.id)
                .setParentUserId(bean.userId)
                .setInterType("2")
                .setMessage(content)
                .setRootId(if (bean.isSecondComment == 0) bean.rootId else bean.parentId)
                .setSecondId(if (bean.isSecondComment == 0) bean.replyId else bean.id))
            .request(object : SimpleHttpCallback<HttpData<BookCommentListBean>>() {
                override fun onSucceed(data: HttpData<BookCommentListBean>) {
                    if(data.code==0){
                        refreshCommentList()
                    } else {
                        ToastUtils.show(getString(R.string.str_add_comment_fail))
                    }
                }

                override fun onFail(e: Exception) {
                    ToastUtils.show(e.message)

                }
            })
    }
    /**
     * Reloads all shown reviews in one request. With 30 items displayed, page becomes 1 and
     * pageSize 30, and that pageSize stays in place for later load-more pages and their enable
     * check.
     */
    private fun refreshCommentList() {
        page = 1
        // 重新加载当前已显示的全部评论
        pageSize = adapter!!.itemCount
        loadComments()
    }
    /**
     * 发布评论
     */
    private fun submitScoreWithComment(content: String) {
        // Posts a review with score 0, so it carries only text; empty text is sent as an empty
        // string.
        EasyHttp.post(this)
            .api(BookScoreApi()
                .setUserId(UserManager.getInstance().userId.toString() +"")
                .setBookId(bookId)
                .setScore(0)
                .setCommentContent(if (TextUtils.isEmpty(content)) "" else content))
            .request(object : SimpleHttpCallback<HttpData<Void?>>() {
                override fun onSucceed(data: HttpData<Void?>?) {
                    // data is nullable here, so a null response falls to the else branch, which
                    // toasts data?.message.
                    if (data != null && data.code==0) {
                        ToastUtils.show("发布成功")
                        binding.ratingBar.setmClickable(false)
                        EventBus.getDefault().post(EventMessage.of(9, true))
                        // Unlike submitRating, this path reloads only the list and not the book
                        // details.
                        page=1
                        loadComments()
                    } else {
                        ToastUtils.show(data?.message)
                    }
                }

                override fun onFail(e: Exception) {
                    ToastUtils.show(e.message)
                }
            })
    }
}
