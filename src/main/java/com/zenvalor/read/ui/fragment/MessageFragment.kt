/*
 * Shows the user's messages as a paged pull-to-refresh list and marks messages as read on the
 * server. initView finds the views and attaches the adapter, and initData shows a loading state
 * before fetching page 1. Refresh resets the shared page field to 1 and load-more increments it,
 * and both then call loadMessages. The page value decides whether a response replaces the list or
 * is appended to it. Marking one or all messages read reloads from page 1 when the response code
 * is 0.
 */
package com.zenvalor.read.ui.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.yd.base.widget.StatusLayout
import com.zenvalor.lib.base.app.AppFragment
import com.zenvalor.lib.http.model.HttpData
import com.zenvalor.read.R
import com.zenvalor.read.bean.MessageBean
import com.zenvalor.read.http.api.MessageApi
import com.zenvalor.read.http.api.MsUpReadStatusApi
import com.zenvalor.read.http.api.MsUpReadStatusUserApi
import com.zenvalor.read.ui.activity.MessageActivity
import com.zenvalor.read.ui.adapter.MessageAdapter
import okhttp3.Call
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import user.UserManager
import status.StatusLayoutHost
import callback.SimpleHttpCallback
import helper.RefreshUtil
import com.alibaba.android.arouter.launcher.ARouter

class MessageFragment : AppFragment<MessageActivity>(), OnRefreshLoadMoreListener, StatusLayoutHost {

    private var adapter: MessageAdapter? = null
    /**
     * Current page number, starting at 1; refresh, load-more and the read-status callbacks set it
     * before each loadMessages call.
     */
    private var page: Int = 1
    private var recyclerView: RecyclerView? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var statusLayout: StatusLayout? = null

    companion object {
        /**
         * Sent as the request limit and also used in onEnd to judge whether another page may
         * exist.
         */
        const val pageSize = 20
        fun newInstance(): MessageFragment {
            return MessageFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.message_fragment
    }

    override fun initView() {
        recyclerView = findViewById(R.id.recycler_view)
        refreshLayout = findViewById(R.id.refreshLayout)
        statusLayout = findViewById(R.id.hl_status_hint)
        // Must run after refreshLayout is assigned, because initRefreshLayout dereferences it with
        // !!.
        initRefreshLayout()
        adapter = MessageAdapter()
        adapter!!.setOnItemClickListener { adapter, view, position -> onItemClick(adapter, view, position) }

        recyclerView?.apply {
            this.layoutManager = LinearLayoutManager(this?.context)
            this.adapter = this@MessageFragment.adapter
        }
    }
    override fun getStatusLayout(): StatusLayout {
        // Throws if called before initView has found the status view.
        return statusLayout!!
    }
    override fun pageName(): String {
        return getString(R.string.mine_notification)
    }
    override fun initData() {
        showLoading()
        loadMessages()
    }

    fun reloadMessages() {
        loadMessages()
    }
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Navigation happens only when the item carries ext info, which supplies both the router
        // URL and its params.
        val routerContent = (this.adapter?.getItem(position) as? MessageBean)?.getExtInfo()
        routerContent?.let {
            ARouter.getInstance().build(routerContent.getRouterUrl()).with(routerContent.getParams()).navigation(attachActivity)
        }
        // Only items with read status 0 trigger a server update; other items only navigate.
        if (this.adapter!!.getItem(position).getReadStatus() == 0) {
            markAsRead(this.adapter!!.getItem(position).getId())
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The increment happens before the request, so loadMessages asks for the next page and its
        // items are appended.
        page ++
        loadMessages()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        loadMessages()
    }

    fun markAllAsRead() {
        val api = MsUpReadStatusUserApi()
            .setUserId(UserManager.getInstance().getUserId())
        EasyHttp.post(this).api(api)
            .request(object : OnHttpListener<HttpData<Void>> {
                override fun onSucceed(data: HttpData<Void>) {
                    // Any non-zero code leaves page and list unchanged; only code 0 resets to page
                    // 1 and reloads.
                    if (data.getCode() == 0) {
                        page = 1
                        loadMessages()
                    }
                }

                override fun onFail(e: Exception) {
                    // Ends any running refresh or load-more animation.
                    RefreshUtil.finish(refreshLayout)
                }
            })
    }
    fun markAsRead(id: Int) {
        val api = MsUpReadStatusApi().setIds(mutableListOf<String>().apply {
            add("${id}")
        })
        EasyHttp.post(this).api(api)
            .request(object : SimpleHttpCallback<HttpData<Void>>() {
                override fun onSucceed(data: HttpData<Void>) {
                    if (data.getCode() == 0) {
                        // This reloads from page 1.
                        page = 1
                        loadMessages()
                        // The host activity is given an unread count of 0 after a single message
                        // is marked read.
                        attachActivity!!.updateUnreadCount(0)
                    }

                }


                override fun onFail(e: Exception) {
                    RefreshUtil.finish(refreshLayout)
                }
            })
    }

    fun loadMessages() {
        EasyHttp.post(this).api(
            MessageApi().setUserId(UserManager.getInstance().getUserId()).setPage(page).setLimit(pageSize)
        ).request(object : OnHttpListener<HttpData<List<MessageBean>>> {
            override fun onSucceed(data: HttpData<List<MessageBean>>) {
                // A null payload leaves the adapter untouched.
                data.getData()?.let {
                    // Page 1 replaces the whole list, so refresh and read-status reloads drop old
                    // items; later pages are appended.
                    if (page == 1) {
                        adapter?.setList(it)
                    } else {
                        adapter?.addData(it)

                    }
                }
            }
            override fun onFail(e: Exception) {
                showEmpty()
                RefreshUtil.finish(refreshLayout)
            }

            override fun onEnd(call: Call) {
                // The status view follows the adapter's item count, so an empty first page shows
                // the empty state.
                if (adapter?.getItemCount() == 0) {
                    showEmpty()
                } else {
                    showComplete()
                }
                // Loading more stays enabled only while every loaded page came back full
                refreshLayout!!.setEnableLoadMore(adapter!!.getItemCount() >= page * pageSize)
                RefreshUtil.finish(refreshLayout)
            }

            override fun onStart(call: Call) {
                // Nothing to do when the request starts
            }
        })
    }
    fun initRefreshLayout() {
        // The fragment itself receives both the refresh and the load-more callbacks.
        refreshLayout!!.setOnRefreshLoadMoreListener(this)
    }
}
