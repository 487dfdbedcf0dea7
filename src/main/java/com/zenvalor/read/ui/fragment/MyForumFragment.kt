/*
 * Shows a paged list of forum posts for the user id passed in the arguments, fetched 20 at a time
 * through ForumListRequester. initData reads the arguments, registers with EventBus and starts the
 * first load, while initView wires the adapter, item clicks and the refresh layout back to this
 * fragment. The shared page counter drives every load: refresh and the EventBus event reset it to
 * 1 so results replace the list, and load-more increments it so results are appended. Each
 * successful load or delete reports a count to the optional DynamicCountListener, and
 * ShareListener handles the share dialog's callbacks.
 */
package com.zenvalor.read.ui.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.hjq.http.listener.OnHttpListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zenvalor.lib.base.BaseDialog
import com.zenvalor.lib.base.app.AppFragment
import com.zenvalor.lib.base.dialogs.ShareForm
import com.zenvalor.lib.http.model.HttpData
import com.yd.lib.http.model.IHttpListener
import com.zenvalor.read.R
import com.zenvalor.read.action.CommentStatusLayout
import status.StatusLayoutHost
import com.zenvalor.read.ui.activity.InteractiveCommentsActivity
import com.zenvalor.read.ui.dialog.CommonDeleteManageDialog
import com.zenvalor.read.ui.forum.adapter.MyForumAdapter
import com.zenvalor.read.ui.forum.api.ForumListApi
import anim.AnimStyles
import event.EventMessage
import coupon.CouponUseHelper
import com.chad.library.adapter.base.listener.OnItemClickListener
import okhttp3.Call
import org.greenrobot.eventbus.ThreadMode
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import requester.ForumListRequester
import com.alibaba.android.arouter.launcher.ARouter
import dialog.ShareDialog
import com.hjq.toast.ToastUtils
import user.UserManager
import helper.RefreshUtil

/**
 * Acts as its own status-layout host, item click listener and refresh/load-more listener, so all
 * three kinds of callback land on members of this class.
 */
class MyForumFragment : AppFragment<InteractiveCommentsActivity>(), StatusLayoutHost,
    OnItemClickListener, OnRefreshLoadMoreListener {

    companion object {
        const val INTERACTION_TYPE = "interactionType"
        const val USER_ID = "userId"

        /**
         * The Bundle is the only way initData later receives the type and user id; loadData
         * requires a non-null user id, so callers must pass one.
         */
        fun newInstance(type: Int, mUserId: String?): MyForumFragment {
            val bundle = Bundle()
            bundle.putInt(INTERACTION_TYPE, type)
            bundle.putString(USER_ID, mUserId)
            val fragment = MyForumFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var adapter: MyForumAdapter? = null
    val mRecyclerView: RecyclerView? by lazy { findViewById(R.id.commonRecycleView) }
    private val commonStatusLayout: CommentStatusLayout? by lazy { findViewById(R.id.commonStatusLayout) }
    private val refreshLayout: SmartRefreshLayout? by lazy { findViewById(R.id.commonRefreshLayout) }
    /**
     * The 1-based page of the next request: reset to 1 before a reload, incremented before
     * load-more, and used again in onEnd to decide whether more pages may exist.
     */
    private var page: Int = 1
    private val pageSize: Int = 20

    private var interactionType: Int = 0
    private var userId: String? = null

    /**
     * Optional; while it is unset, count updates are skipped through the safe calls.
     */
    private var topicNumListener: InteractiveCommentsActivity.DynamicCountListener? = null

    fun setRefreshTopicNum(refreshTopicNum: InteractiveCommentsActivity.DynamicCountListener) {
        topicNumListener = refreshTopicNum
    }

    override fun getLayoutId(): Int {
        return R.layout.my_forum_list
    }

    /**
     * The isRegistered check stops a second register call from throwing if this runs again;
     * onDestroy unregisters.
     */
    override fun initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // The arguments must be read before loadData, which sends userId with the request.
        interactionType = getInt(INTERACTION_TYPE)
        userId = getString(USER_ID)
        showLoading()
        loadData()
    }

    override fun initView() {

        adapter = MyForumAdapter()

        mRecyclerView?.run {
            this.layoutManager = LinearLayoutManager(this.context)
            this.adapter = this@MyForumFragment.adapter
        }

        adapter?.run {
            this.setOnItemClickListener(this@MyForumFragment)
        }

        refreshLayout?.run {
            // Registers this fragment as the OnRefreshLoadMoreListener, so pull and load-more reach
            // onRefresh and onLoadMore.
            this.setOnRefreshLoadMoreListener(this@MyForumFragment)
        }

        // Child clicks are told apart by view id: the more button opens the delete dialog, and the
        // share button opens a share dialog whose content is the clicked item's id as text.
        adapter?.setOnChildClickListener(object : MyForumAdapter.OnChildClickListener {
            override fun onItemClick(view: View?, position: Int) {
                if (view?.id == R.id.commentMore) {
                    showDeleteDialog(position)
                }
                if (view?.id == R.id.tvShare) {
                    ShareDialog.Builder(activity).setShareForms(
                        ShareForm.WX,
                        ShareForm.WX_PYQ,
                        ShareForm.QQ,
                        ShareForm.Q_ZONE,
                        ShareForm.COPY_LINK
                    ).setSpace(16).setContent(
                        adapter?.getItem(position)!!.id.toString()
                    ).setItemSpace(8).setListener(ShareListener(this@MyForumFragment))
                        .show()
                }
            }
        })
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Delivered on the main thread; only type 13 reloads from the first page, and every other type
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(message: EventMessage) {
        if (message.type == 13) {
            page = 1
            loadData()
        }
    }

    override fun pageName(): String {
        return getString(R.string.p_name_hdpl_lt)
    }

    override fun getStatusLayout(): CommentStatusLayout? {
        return commonStatusLayout
    }

    /**
     * The item is read from the fragment's own adapter field rather than from the callback
     * parameter, and its id is passed to the detail route.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        ARouter.getInstance().build("/forum_/page_forum_details")
            .withInt("ID", this.adapter?.getItem(position)!!.id)
            .withString("referer_pageName", "个人资料页")
            .navigation(context)
    }

    /**
     * The position is captured now and used when the user confirms, so it indexes whatever row
     * sits there at that moment.
     */
    fun showDeleteDialog(position: Int) {
        context?.let {
            CommonDeleteManageDialog.Builder(it)
                .setItems(getString(R.string.common_delete))
                .setListener(object :
                    CommonDeleteManageDialog.OnSelectListener<String> {
                    // Any selection triggers deletion, because the dialog offers only the single
                    // delete entry.
                    override fun onSelected(dialog: BaseDialog?, index: Int, data: String) {
                        dialog!!.dismiss()
                        deleteComment(adapter?.getItem(position)!!.id, position)
                    }

                    override fun onCancel(dialog: BaseDialog?) {

                    }
                }).setGravity(Gravity.BOTTOM)
                .setAnimStyle(AnimStyles.BOTTOM_ANIM)
                .show()
        }
    }


    /**
     * Requests the current page, sending the logged-in user's id and this profile's userId; a
     * response with code 0 replaces the list on page 1 and is appended on later pages.
     */
    fun loadData() {
        ForumListRequester.request(
            page,
            pageSize,
            UserManager.getInstance().getUserId().toString(),
            userId!!,
            this@MyForumFragment,
            object : IHttpListener<HttpData<List<ForumListApi.DataBean>>?> {
                override fun onSucceed(result: HttpData<List<ForumListApi.DataBean>>?) {
                    result?.let {
                        if (it.code == 0) {
                            if (page == 1) {
                                adapter?.setList(it.data)
                            } else {
                                adapter?.addData(it.data)
                            }
                            if (it.data != null) {
                                // Reports the server's total rather than the number of rows loaded
                                // so far.
                                topicNumListener?.onDynamicCountChanged(it.total)
                            }
                        }
                    }
                }

                // Finishes the refresh animation and picks the empty or content state from the row
                // count. For example, on page 2 with 35 rows, 35 < 2*20 so load-more is turned
                // off; with 40 rows it stays on.
                override fun onEnd(call: Call?) {
                    RefreshUtil.finish(refreshLayout)
                    if (adapter?.itemCount == 0) {
                        showEmpty()
                    } else {
                        showComplete()
                    }

                    // a full last page means more items may follow
                    refreshLayout?.setEnableLoadMore(adapter?.itemCount!! >= page * pageSize)
                }

                override fun onFail(e: Exception?) {
                    showEmpty()
                }
            }
        )
    }

    /**
     * Deletes the post as the logged-in user. On code 0 it removes the row at the given position,
     * reports the remaining row count instead of a server total, and shows the empty state when no
     * rows remain.
     */
    fun deleteComment(id: Int, position: Int) {
        CouponUseHelper.deleteComment(
            this,
            id,
            UserManager.getInstance().getUserId(),
            object : OnHttpListener<HttpData<Void>> {
                override fun onSucceed(data: HttpData<Void>) {
                    // 0 是成功
                    if (data.code == 0) {
                        adapter?.removeAt(position)
                        adapter?.notifyDataSetChanged()
                        adapter?.let { current ->
                            val itemCount = current.itemCount
                            topicNumListener?.onDynamicCountChanged(itemCount)
                        }
                        if (adapter?.itemCount == 0) {
                            showEmpty()
                        }
                    }

                }

                override fun onFail(e: Exception) {
                    ToastUtils.show(e.message)
                }
            })
    }

    /**
     * The page is advanced before the request, so loadData fetches the next page and its results
     * are appended.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        loadData()
    }

    /**
     * Resetting to 1 makes the response replace the list instead of being appended.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        loadData()
    }
}
