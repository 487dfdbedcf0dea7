/*
 * Paged feedback list: initData and pull-to-refresh load page 1 and replace the rows, and
 * load-more raises page and appends. Every load goes through loadData, whose success path decides
 * whether load-more stays on and whether the empty view shows. Its failure path shows the error
 * view only while nothing is listed yet. page is shared between the refresh callbacks and
 * loadData, so it must be set before loadData runs.
 */
package com.zenvalor.read.ui.activity

import androidx.recyclerview.widget.RecyclerView
import app.api2.ServerApi
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.yd.base.widget.StatusLayout
import com.yd.lib.http.model.IHttpListener
import com.yd.read.bean.RecordBean
import com.yd.read.ui.adapter.YDWelfareQuickAdapter
import com.zenvalor.lib.base.app.AppActivity
import com.zenvalor.lib.http.model.HttpData
import com.zenvalor.read.R
import helper.RefreshUtil
import status.StatusLayoutHost

/** 反馈记录: the user's feedback threads, 10 a page; a row opens its conversation. */
@Route(path = "/model_user_setting/feedBackRecord")
class FeedBackRecordActivity : AppActivity(), StatusLayoutHost, OnRefreshLoadMoreListener {

    private val adapter = YDWelfareQuickAdapter<RecordBean>(R.layout.feedback_record_item)
    private lateinit var refreshLayout: SmartRefreshLayout
    /**
     * Page number starting at 1; page 1 makes the result replace the list, and any higher page
     * appends to it.
     */
    private var page = 1

    override fun getLayoutId(): Int {
        return R.layout.feedback_record_activity
    }

    override fun initView() {
        refreshLayout = findViewById(R.id.refreshLayout)
        refreshLayout.setOnRefreshLoadMoreListener(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        adapter.setItemConverter { holder, bean ->
            holder.setText(R.id.tvTime, bean.createTime)
            holder.setText(R.id.tvContent, bean.feedbackContentMap.content)
            // The unread dot is visible only while readStatus is 0.
            holder.setGone(R.id.readDot, bean.readStatus != 0)
        }
        adapter.setOnItemClickListener { _, _, position ->
            val record = adapter.getItem(position)
            // The chat screen receives the thread id and its reply status as the ID and
            // reply_status extras.
            ARouter.getInstance().build("/model_user_setting/feedBackChatActivity")
                .withInt("ID", record.id).withInt("reply_status", record.replyStatus).navigation(this)
        }
    }

    override fun initData() {
        loadData()
    }

    private fun loadData() {
        ServerApi.getFeedbackRecords(page, this, object : IHttpListener<HttpData<List<RecordBean>>> {
            override fun onSucceed(data: HttpData<List<RecordBean>>?) {
                // A null body or null data leaves the rows as they were.
                data?.data?.let { if (page == 1) adapter.setList(it) else adapter.addData(it) }
                RefreshUtil.finish(refreshLayout)
                // load more stays on while every page came back full
                refreshLayout.setEnableLoadMore(adapter.itemCount >= page * 10)
                if (adapter.itemCount == 0) showEmpty() else showComplete()
            }

            override fun onFail(e: Exception?) {
                RefreshUtil.finish(refreshLayout)
                // If rows are already shown, a failed refresh or load-more leaves them in place;
                // the error view with its retry appears only on an empty list.
                if (adapter.itemCount == 0) showError { loadData() }
            }
        })
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting page before loadData makes the result replace the list instead of being
        // appended.
        page = 1
        loadData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        loadData()
    }

    override fun getStatusLayout(): StatusLayout {
        return findViewById(R.id.hl_status_hint)
    }
}
