/*
 * Pages search results 20 rows at a time. initData shows the loading state and asks for page 1;
 * each load more raises page and asks again. A subclass's loadData calls search, which posts the
 * keyword and tab type stored by withSearch, and its listener routes the typed rows to showPage.
 */
package com.yd.read.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yd.base.widget.StatusLayout
import com.yd.lib.http.model.IHttpListener
import com.yd.lib.http.model.http.HttpApi
import com.yd.read.R
import com.yd.read.ui.activity.YDSearchActivity
import com.zenvalor.lib.base.app.AppFragment
import com.zenvalor.lib.http.model.HttpData
import helper.RefreshUtil
import status.StatusLayoutHost

/**
 * One tab of the search results: its rows from search/v2/multipleSearch, more on load more; a tap
 * opens the row (open).
 */
abstract class YDSearchResultFragment<T> : AppFragment<YDSearchActivity>(), StatusLayoutHost {
    private val refreshLayout by lazy { findViewById<SmartRefreshLayout>(R.id.refresh_layout) }
    protected abstract val adapter: BaseQuickAdapter<T, BaseViewHolder>
    /**
     * The page the next search asks for; only load more changes it, and only upward, since
     * pull-to-refresh is switched off below.
     */
    private var page = 1

    override fun getLayoutId() = R.layout.yd_search_result_fragment

    override fun getStatusLayout(): StatusLayout = findViewById(R.id.status_layout)

    override fun initView() {
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        adapter.setOnItemClickListener { _, _, position -> open(adapter.getItem(position)) }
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

    protected abstract fun open(item: T)

    /** Sends the page's request; the listener, typed by the subclass, hands the rows to [showPage]. */
    protected abstract fun loadData()

    protected fun search(listener: IHttpListener<HttpData<List<T>>?>) {
        HttpApi.post(this).api("search/v2/multipleSearch")
            .param("keyword", getString(KEYWORD) ?: "")
            .param("tabType", getInt(TAB_TYPE))
            .param("page", page)
            .param("limit", PAGE_SIZE)
            .request(listener)
    }

    protected fun showPage(rows: List<T>?) {
        if (rows != null) {
            // Page 1 replaces the rows and later pages append; a null list changes no rows but
            // still settles the status and footer.
            if (page == 1) adapter.setList(rows) else adapter.addData(rows)
        }
        if (adapter.data.isEmpty()) showEmpty() else showComplete()
        RefreshUtil.finish(refreshLayout)
        // More stays offered only while every page came back full: after page 2, 40 rows gives 40
        // ≥ 40 and keeps it on, while 35 rows turn it off.
        refreshLayout.setEnableLoadMore(adapter.data.size >= page * PAGE_SIZE)
    }

    override fun pageName(): String {
        return getString(R.string.search_title)
    }

    companion object {
        const val TAB_TYPE = "tabType"
        const val KEYWORD = "keyword"
        const val PAGE_SIZE = 20

        fun <F : YDSearchResultFragment<*>> F.withSearch(tabType: Int, keyword: String) = apply {
            arguments = Bundle().apply {
                putInt(TAB_TYPE, tabType)
                putString(KEYWORD, keyword)
            }
        }
    }
}
