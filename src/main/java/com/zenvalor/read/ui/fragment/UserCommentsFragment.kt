/*
 * Lists one channel of a user's comments, as seen by the signed-in user. The channel type and the
 * viewed user's id come from the arguments written by newInstance. initData and pull to refresh
 * both call load, which requests page 1 with 20 items. Successful data replaces the list and is
 * handed, with the square count, to the count listener. Taps open a comment's details only for the
 * channel types that have them.
 */
package com.zenvalor.read.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yd.base.widget.StatusLayout
import com.zenvalor.lib.base.app.AppFragment
import com.zenvalor.lib.http.model.HttpData
import com.zenvalor.read.R
import com.zenvalor.read.bean.InteractionCommentBean
import com.zenvalor.read.http.api.InteractionCommentListAPi
import com.zenvalor.read.ui.activity.InteractiveCommentsActivity
import helper.RefreshUtil
import io.legado.app.data.entities.BookCommentListBean
import okhttp3.Call
import status.StatusLayoutHost
import user.UserManager

/**
 * 用户主页的评论栏：channelType 1 广场、2 书评、3 章评、4 段评；书评、章评、段评点开评论详情。
 * 各栏数量报给主页。
 */
class UserCommentsFragment : AppFragment<InteractiveCommentsActivity>(), StatusLayoutHost {

    private var countListener: InteractiveCommentsActivity.CommentBeanListener? = null
    /**
     * An inline adapter that binds only book name, comment text and time from each bean.
     */
    private val adapter = object : BaseQuickAdapter<BookCommentListBean, BaseViewHolder>(R.layout.item_user_comment) {
        override fun convert(holder: BaseViewHolder, item: BookCommentListBean) {
            holder.setText(R.id.tvBookName, item.bookName)
            holder.setText(R.id.tvContent, item.commentContent)
            holder.setText(R.id.tvTime, item.createTime)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(channelType: Int, userId: Int): UserCommentsFragment {
            val fragment = UserCommentsFragment()
            fragment.arguments = Bundle().apply {
                putInt("channelType", channelType)
                // userId is stored as an Int, and load reads it back with getInt as the user being
                // viewed.
                putInt("userId", userId)
            }
            return fragment
        }
    }

    fun setOnCountListener(listener: InteractiveCommentsActivity.CommentBeanListener) {
        countListener = listener
    }

    override fun getLayoutId(): Int = R.layout.books_list_fragment

    override fun getStatusLayout(): StatusLayout = findViewById(R.id.hl_status_hint)

    override fun pageName(): String = "个人主页_评论"

    override fun initView() {
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val type = getInt("channelType")
            // Types 2, 3 and 4 open the detail page, and type 1 or any other value ignores the
            // tap.
            if (type in 2..4) {
                ARouter.getInstance().build("/comment_/page_user_comment")
                    .withInt("type", type)
                    .withInt("ID", adapter.getItem(position).id)
                    .withInt("userId", adapter.getItem(position).userId)
                    .navigation(attachActivity)
            }
        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener { load() }
    }

    override fun initData() {
        showLoading()
        load()
    }

    private fun load() {
        EasyHttp.post(this).api(
            InteractionCommentListAPi().setUserId(UserManager.getInstance().userId).setViewUserId(getInt("userId"))
                .setInteractionType(getInt("channelType")).setPage(1).setLimit(20)
        ).request(object : OnHttpListener<HttpData<InteractionCommentBean>> {
            override fun onSucceed(result: HttpData<InteractionCommentBean>) {
                val data = result.data
                // A non-zero code or null data leaves the current list and counts as they were.
                if (result.code == 0 && data != null) {
                    adapter.setList(data.list)
                    // The whole response goes along with the square count, so the listener can
                    // read more than that one number.
                    countListener?.onCommentBeanChanged(data.bookClubSquareCount, data)
                }
            }

            override fun onFail(e: Exception?) {
                showError(null)
            }

            override fun onEnd(call: Call?) {
                RefreshUtil.finish(findViewById(R.id.refreshLayout))
                // onEnd follows success and failure alike. An empty adapter ends on the empty
                // view, and any rows end on the content view.
                if (adapter.itemCount == 0) showEmpty() else showComplete()
            }
        })
    }
}
