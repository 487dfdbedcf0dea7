package com.yd.read.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yd.base.widget.StatusLayout
import com.yd.lib.http.model.IHttpListener
import com.yd.lib.http.model.http.HttpApi
import com.yd.module.square.adapter.SquareYDAllMultipleAdapter
import com.yd.module.square.bean.SquareYDAllBean
import com.yd.read.R
import com.yd.read.ui.activity.YDSearchActivity
import com.zenvalor.lib.base.app.AppFragment
import com.zenvalor.lib.http.model.HttpData
import helper.BookNavigator
import helper.RefreshUtil
import status.StatusLayoutHost

/**
 * 搜索结果: 书友圈; a row opens its detail.
 */
class YDSearchCircleFragment : AppFragment<YDSearchActivity>(), StatusLayoutHost {
    private val refreshLayout by lazy { findViewById<SmartRefreshLayout>(R.id.refresh_layout) }
    private val adapter = SquareYDAllMultipleAdapter()
    private var page = 1

    override fun getLayoutId() = R.layout.yd_search_result_fragment

    override fun getStatusLayout(): StatusLayout = findViewById(R.id.status_layout)

    override fun initView() {
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            BookNavigator.Router.openDetail(attachActivity, adapter.getItem(position).id, pageName())
        }
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setOnLoadMoreListener {
            page++
            loadData()
        }
    }

    override fun initData() {
        showLoading()
        loadData()
    }

    private fun loadData() {
        HttpApi.post(this).api("search/v2/multipleSearch")
            .param("keyword", getString(YDSearchBookFragment.KEYWORD) ?: "")
            .param("tabType", getInt(YDSearchBookFragment.TAB_TYPE))
            .param("page", page)
            .param("limit", YDSearchBookFragment.PAGE_SIZE)
            .request(object : IHttpListener<HttpData<List<SquareYDAllBean>>?> {
                override fun onSucceed(result: HttpData<List<SquareYDAllBean>>?) {
                    if (result?.data != null) {
                        if (page == 1) adapter.setList(result.data) else adapter.addData(result.data!!)
                    }
                    if (adapter.data.isEmpty()) showEmpty() else showComplete()
                    RefreshUtil.finish(refreshLayout)
                    refreshLayout.setEnableLoadMore(adapter.data.size >= page * YDSearchBookFragment.PAGE_SIZE)
                }
            })
    }

    override fun pageName(): String {
        return getString(R.string.search_title)
    }

    companion object {
        fun newInstance(tabType: Int, keyword: String) = YDSearchCircleFragment().apply {
            arguments = Bundle().apply {
                putInt(YDSearchBookFragment.TAB_TYPE, tabType)
                putString(YDSearchBookFragment.KEYWORD, keyword)
            }
        }
    }
}
