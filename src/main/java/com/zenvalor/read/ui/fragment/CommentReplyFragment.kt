/*
 * Shows one list of messages for the current user inside the message activity, either replies or
 * likes depending on the index argument. initView turns that index into the list, query and
 * unread-count kinds and wires the adapter. initData then shows loading and calls requestComments,
 * which fills the adapter and picks the status view when the request ends. Tapping an item opens a
 * page chosen by the item's type. If the item is unread, it is marked read on the server, and on
 * success the list reloads and the activity updates its unread count.
 */
package com.zenvalor.read.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yd.base.widget.StatusLayout
import com.zenvalor.lib.base.app.AppFragment
import com.zenvalor.lib.http.model.HttpData
import com.zenvalor.read.R
import com.zenvalor.read.http.api.MessageUpdateApi
import com.zenvalor.read.http.api.QueryUserCommentListApi
import com.zenvalor.read.ui.activity.MessageActivity
import com.zenvalor.read.ui.adapter.CommentReplyAdapter
import okhttp3.Call
import com.hjq.http.EasyHttp
import callback.SimpleHttpCallback
import com.hjq.http.listener.OnHttpListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.alibaba.android.arouter.launcher.ARouter
import status.StatusLayoutHost
import user.UserManager
import helper.RefreshUtil

class CommentReplyFragment : AppFragment<MessageActivity>(), OnRefreshListener, StatusLayoutHost {

    companion object {
        const val ARG_INDEX = "index"
        const val ARG_URL = "url"
        /**
         * The index is read back in initView, where only the value 1 selects the reply list; any
         * other value, including a missing one, selects the other list.
         */
        fun newInstance(index: Int): CommentReplyFragment {
            val fragment = CommentReplyFragment()
            val args = Bundle()
            args.putInt(ARG_INDEX, index)
            fragment.arguments = args
            return fragment
        }
    }
    private var adapter: CommentReplyAdapter? = null
    private var recyclerView: RecyclerView? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var statusLayout: StatusLayout? = null
    /**
     * Only ever set to 1 in this class, and load-more is disabled, so every request fetches the
     * first page.
     */
    private var page: Int = 1
    private val pageSize: Int = 10
    /**
     * Set in initView: 0 for the reply list, 1 otherwise; it also picks the adapter layout, page
     * name and empty-state text.
     */
    private var listType: Int? = 0
    /**
     * Passed to the activity's updateUnreadCount after a message is marked read: 1 for the reply
     * list, 2 otherwise.
     */
    private var messageKind: Int? = 0
    /**
     * Copied from listType and sent as the query type both when loading the list and when marking
     * a message read.
     */
    private var queryType: Int? = 0
    private var targetType: Int? = 0
    override fun getLayoutId(): Int {
        return R.layout.commentreply_fragment
    }

    override fun initView() {
        listType = getInt(ARG_INDEX)
        // The index and list type are inverted: index 1 gives listType 0, while index 0 or any
        // other value gives listType 1.
        if (listType == null || listType != 1) {
            listType = 1
            messageKind = 2
        } else {
            listType = 0
            messageKind = 1
        }
        queryType = listType
        recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        refreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        statusLayout = findViewById<StatusLayout>(R.id.hl_status_hint)

        // Must run after refreshLayout is found, because setupRefresh dereferences it with !! and
        // would throw if it were still null.
        setupRefresh()
        adapter = CommentReplyAdapter(listType!!)
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@CommentReplyFragment.adapter
        }
        adapter?.setOnItemClickListener { adapter, view, position ->
            try {
                val msgData = this.adapter!!.getItem(position)
                // Maps the item's type string to a target kind. For example, "book_comment_thumbs"
                // gives 2, the same as "book_comment". An unlisted type leaves targetType null.
                when (msgData.type) {
                    "paragraph_comment" ->targetType = 4;
                    "talk_comment" ->targetType = 1;
                    "dynamic_comment" ->targetType = 5;
                    "book_comment" ->targetType = 2;
                    "chapter_comment" ->targetType = 3;
                    "forum_comment" ->targetType = 6;
                    "book_comment_thumbs" ->targetType = 2;
                    "chapter_comment_thumbs" ->targetType = 3;
                    "paragraph_comment_thumbs" ->targetType = 4;
                    "talk_thumbs" ->targetType = 1;
                    "discuss_thumbs" ->targetType = 1;
                    else ->targetType = null;
                }
                // Types 1, 5 and 6 open their own detail pages. Every other targetType opens the
                // user comment page with the type passed through; an unknown type opens nothing.
                when(targetType){
                    // Types 1, 5 and 6 pass a referer page name, taken from the messageList
                    // string, to the opened page.
                    1 -> ARouter.getInstance().build("/square_/page_topic_details")
                        .withInt("ID", this.adapter!!.getItem(position).targetId)
                        .withInt("userId", this.adapter!!.getItem(position).userId)
                        .withString("referer_pageName",getString(R.string.messageList))
                        .navigation(activity)
                    5 -> ARouter.getInstance().build("/forum_/page_dynamic_details").withString("referer_pageName",getString(R.string.messageList)).withInt("ID", this.adapter!!.getItem(position).targetId).navigation(activity)
                    6 -> ARouter.getInstance().build("/forum_/page_forum_details").withString("referer_pageName",getString(R.string.messageList)).withInt("ID", this.adapter!!.getItem(position).targetId).navigation(activity)
                    else->{
                        // The let skips navigation when targetType is null, but the read-marking
                        // step below still runs.
                        targetType?.let { type ->
                            ARouter.getInstance().build("/comment_/page_user_comment")
                                .withInt("type", type)
                                .withInt("ID", this.adapter!!.getItem(position).targetId)
                                .withInt("userId", this.adapter!!.getItem(position).userId)
                                .navigation(attachActivity)
                        }
                    }
                }

                //标记已读
                if (this.adapter!!.getItem(position).readStatus == 0) {
                    // Only unread items, with readStatus 0, are marked, with read type 1. Any
                    // exception thrown in the handler, for example from a bad position, is caught
                    // and ignored.
                    markMessageRead(
                        this.adapter!!.getItem(position).id,
                        this.adapter!!.getItem(position).type,
                        1,
                        queryType!!
                    )
                }
            } catch (e: Exception) {
            }

        }
    }

    override fun initData() {
        showLoading()
        requestComments()
    }

    override fun pageName(): String {
        // listType 1 names the page with p_name_xxsdhf; listType 0 uses p_name_xxhz.
        val nameType: String =
            if (listType == null || listType != 1) getString(R.string.p_name_xxsdhf) else getString(
                R.string.p_name_xxhz
            )
        return nameType
    }

    override fun onClick(view: View) {

    }

    /**
     * Pull-to-refresh resets to the first page and reloads; the spinner is stopped in the
     * request's onEnd.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        requestComments()
    }

    /**
     * The request is bound to this fragment through EasyHttp.post(this), and each callback below
     * reads the adapter, which initView must already have created.
     */
    private fun requestComments() {
        EasyHttp.post(this@CommentReplyFragment)
            .api(
                QueryUserCommentListApi()
                    .setUserId(UserManager.getInstance().userId)
                    .setPage(page)
                    .setQueryType(queryType!!)
                    .setLimit(pageSize)
            )
            .request(object : OnHttpListener<HttpData<QueryUserCommentListApi.Data>> {
                override fun onSucceed(message: HttpData<QueryUserCommentListApi.Data>) {
                    // Only a response that is both successful and has code 0 changes the adapter;
                    // other responses leave the current items unchanged.
                    if (message.isSuccess && message.code == 0) {
                        // An empty or missing list returns early without clearing the adapter.
                        // After a refresh, items that were already shown stay on screen, and onEnd
                        // still decides the status view from them.
                        if (message.data?.list == null || message.data?.list?.isEmpty() == true) {
                            return
                        }
                        // Page 1 replaces the whole list; any later page would be appended.
                        if (page == 1) {
                            adapter!!.setList(
                                message.data?.list
                            )
                        } else{
                            adapter!!.addData(
                                message.data?.list!!
                            )
                        }
                    }
                }

                override fun onStart(call: Call) {
                }

                // Runs after success or failure. It stops the refresh spinner, then shows an empty
                // state when nothing is listed, or hides the status layout otherwise.
                override fun onEnd(call: Call) {
                    refreshLayout?.finishRefresh()
                    if (adapter!!.itemCount == 0) {
                        // Any listType other than 0 gets the likes-style empty text; 0 gets the
                        // replies-style text.
                        if (listType == null || listType != 0) {
                            showLayout(ContextCompat.getDrawable(activity!!, R.drawable.status_empty_ic),"暂未收到任何获赞，快去和书友互动吧～",null)
                        } else {
                            showLayout(ContextCompat.getDrawable(activity!!, R.drawable.status_empty_ic),"暂未收到任何回复，快去和书友互动吧～",null)
                        }
                    } else {
                        showComplete()
                    }
                }

                override fun onFail(e: Exception) {
                    // A failure shows the error view only when nothing is listed, so existing
                    // items stay visible after a failed reload.
                    if (adapter != null && adapter!!.itemCount == 0) showError(null)
                }
            })
    }
    private fun setupRefresh() {
        refreshLayout!!.setEnableLoadMore(false)
        refreshLayout!!.setOnRefreshListener(this)
    }

    /**
     * The numeric id is sent as a string.
     */
    private fun markMessageRead(id: Int, messageType: String, readType: Int, queryType: Int) {
        val ids = ArrayList<String>()
        ids.add("" + id)
        EasyHttp.post(this@CommentReplyFragment)
            .api(
                MessageUpdateApi()
                    .setId("" + id)
                    .setMessageType(messageType)
                    .setQueryType(queryType)
                    .setReadType(readType)
                    .setUserId(UserManager.getInstance().userId)
            )
            .request(
                object : SimpleHttpCallback<HttpData<Void?>>() {
                    override fun onFail(e: Exception) {
                        // Stops any running refresh animation so a failed mark-read does not leave
                        // the spinner stuck.
                        RefreshUtil.finish(refreshLayout)
                    }

                    override fun onSucceed(data: HttpData<Void?>?) {
                        // Reloads from page 1 so the item's new read state is shown, then tells
                        // the activity which unread count to update.
                        page = 1;
                        requestComments()
                        attachActivity!!.updateUnreadCount(messageKind)
                    }
                })
    }

    /**
     * Reloads with the current page, which is always 1, without resetting it or showing the
     * loading view.
     */
    fun refresh() {
        requestComments()
    }

    override fun getStatusLayout(): StatusLayout {
        // Throws if called before initView has found the status layout.
        return statusLayout!!
    }
}
