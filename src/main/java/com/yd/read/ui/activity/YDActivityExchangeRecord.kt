/*
 * Shows the current user's exchange records as a paged list, fetched 20 at a time from the
 * "exchange/log" endpoint. Pull-to-refresh resets the page to 1 and pull-up increments it. Both
 * paths call loadData, which replaces the list for page 1 and appends for later pages. Its onEnd
 * callback then closes the refresh animation, decides whether load more stays available, and
 * switches the status layout between empty and content. Both binding and adapter are created in
 * initView, and loadData reads them in onEnd.
 */
package com.yd.read.ui.activity

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yd.base.decoration.RecyclerViewItemDecoration
import com.yd.base.widget.StatusLayout
import com.zenvalor.lib.base.app.AppActivity
import com.zenvalor.lib.http.model.HttpData
import com.yd.lib.http.model.http.HttpApi
import com.yd.read.R
import com.yd.read.bean.YDExchangeRecordBean
import com.yd.read.databinding.YdActivityExchangeRecordBinding
import com.yd.read.ui.adapter.YDWelfareQuickAdapter
import okhttp3.Call
import com.hjq.http.listener.OnHttpListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import status.StatusLayoutHost
import user.UserManager
import helper.RefreshUtil

class YDActivityExchangeRecord : AppActivity(), StatusLayoutHost, OnRefreshLoadMoreListener {
    private lateinit var binding: YdActivityExchangeRecordBinding
    var adapter: YDWelfareQuickAdapter<YDExchangeRecordBean>? = null
    /**
     * One-based page number sent with each request; onLoadMore raises it before the call and
     * onFail lowers it back.
     */
    private var page = 1

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        loadData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        // Load more is disabled while a refresh is in flight, and onEnd decides whether to turn it
        // back on.
        refreshLayout.setEnableLoadMore(false)
        loadData()
    }

    override fun getStatusLayout(): StatusLayout {
        return binding.hlStatusHint
    }

    fun loadData() {
        HttpApi.post(this)
            .url("exchange/log")
            .param("userId", UserManager.getInstance().userId.toString())
            .param("limit", 20)
            .param("page", page)
            .request(object : OnHttpListener<HttpData<List<YDExchangeRecordBean>>> {
                override fun onSucceed(data: HttpData<List<YDExchangeRecordBean>>?) {
                    if (data != null && data.data != null) {
                        // Page 1 replaces any earlier rows, so a refresh never stacks duplicates,
                        // while later pages are appended after the existing rows.
                        if (page == 1) adapter?.setList(data.data) else adapter?.addData(data.data)
                    }
                }

                override fun onFail(e: Exception?) {
                    // a failed load-more asks for the same page next time
                    if (page > 1) page--
                }

                // Runs after success and failure alike. For example, if page 3 returns 15 rows, 55
                // items is less than 60 and load more turns off. If page 3 fails instead, page
                // drops back to 2, and 40 items is at least 40, so it stays on.
                override fun onEnd(call: Call?) {
                    RefreshUtil.finish(binding.refreshLayout)
                    // Each page holds 20 records; load more stays on while every page came back full
                    binding.refreshLayout.setEnableLoadMore(adapter!!.itemCount >= page * 20)
                    // The empty state appears only when nothing has been loaded at all; a failed
                    // later page leaves the earlier rows showing.
                    if (adapter!!.itemCount == 0) {
                        showEmpty()
                    } else {
                        showComplete()
                    }
                }
            })
    }

    override fun getLayoutId(): Int {
        // The content view comes from the binding inflated in initView rather than from this id.
        return 0
    }

    override fun initView() {
        binding = YdActivityExchangeRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        adapter = YDWelfareQuickAdapter(R.layout.yd_item_exchange_gold_view)

        // Draws one-unit #F3F3F3 dividers between rows, inset 18dp on both sides, with none above
        // the first row or below the last.
        binding.recyclerView.addItemDecoration(
            RecyclerViewItemDecoration.Builder(this)
                .setColor("#F3F3F3")
                .setSize(1)
                .setDrawTop(false)
                .setDrawBottom(false)
                .setLeftMargin(resources.getDimension(R.dimen.dp_18).toInt())
                .setRightMargin(resources.getDimension(R.dimen.dp_18).toInt())
                .build()
        )
        binding.recyclerView.adapter = adapter
        // This activity handles both pull gestures through onRefresh and onLoadMore.
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
    }

    override fun initData() {
        // Binds one exchange record row
        adapter?.converter = { holder: BaseViewHolder, bean: YDExchangeRecordBean ->
            holder.setText(R.id.tvTitle, bean.title)
            holder.setText(R.id.tvDesc, bean.createTime)
            holder.setText(R.id.tvTips, "-" + bean.money)
        }
        // The first request uses the initial page value of 1.
        loadData()
    }
}
