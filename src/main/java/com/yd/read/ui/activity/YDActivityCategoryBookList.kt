/*
 * Shows one page of recommended books for the category node passed in the intent, and opens a book
 * when a row is tapped. initView must run before initData, because initData writes the title
 * through binding and loadBooks fills the adapter that initView creates. The first load and
 * pull-to-refresh both use loadBooks, which replaces the whole list. scrollListener reports each
 * row's book id as viewed when the row attaches, using the same page label that is passed when a
 * book is opened.
 */
package com.yd.read.ui.activity

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.yd.base.info.BookBean
import com.yd.base.info.ViewBookEntity
import com.yd.base.widget.StatusLayout
import com.yd.lib.base.app.AppActivity
import com.yd.lib.http.model.HttpData
import com.yd.lib.http.model.http.HttpApi
import com.yd.read.action.IRecycleScrollState
import com.yd.read.databinding.YdActivityBookListCategoryBinding
import com.yd.read.ui.adapter.YDCategoryMoreBookAdapter

import okhttp3.Call

import com.hjq.http.listener.OnHttpListener

import com.scwang.smart.refresh.layout.api.RefreshLayout

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import status.StatusLayoutHost

import helper.BookNavigator
import helper.RefreshUtil

@Route(path = "/model_user_setting/recommend_more_books")
class YDActivityCategoryBookList : AppActivity(), StatusLayoutHost {

    private var adapter: YDCategoryMoreBookAdapter? = null
    private var nodeId = 0
    private var pageSize:Int = 30
    private var nodeName = ""
    private lateinit var binding: YdActivityBookListCategoryBinding

    /**
     * Reads binding and adapter only when a child attaches, which happens after initView has set
     * both up.
     */
    private val scrollListener: IRecycleScrollState =
        object : IRecycleScrollState("首页_更多分类列表", this) {
            override fun onChildViewAttachedToWindow(view: View) {
                super.onChildViewAttachedToWindow(view)
                val adapterPosition = binding.recyclerView.getChildAdapterPosition(view)
                // A child that is being removed or is not yet bound has no adapter position, so it
                // is skipped instead of being looked up in the adapter.
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return
                }

                val bookBean: BookBean? = this@YDActivityCategoryBookList.adapter?.getItem(adapterPosition)
                addViewBook(ViewBookEntity("${bookBean?.bookId}"))
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses whatever nodeName holds once super.onCreate returns, because the field is filled
        // from the intent in initData.
        pageName = "${nodeName}更多"
    }

    override fun getLayoutId(): Int {
        // Returns 0 because initView sets the content view from view binding, not from a layout
        // id.
        return 0
    }

    override fun initView() {
        binding = YdActivityBookListCategoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        adapter = YDCategoryMoreBookAdapter()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(scrollListener)
        binding.recyclerView.addOnChildAttachStateChangeListener(scrollListener)
        adapter?.setOnItemClickListener {adapter, view, position ->
            val item: BookBean? = this.adapter?.getItem(position)
            BookNavigator.openBook(this@YDActivityCategoryBookList, "${item?.bookId}", "首页_更多分类列表", nodeName)
        }
        // Only one page is ever requested, so load-more stays off and onLoadMore is empty.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadBooks()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }
        })
    }

    override fun initData() {
        // A missing nodeId falls back to 0, and that value is still sent as the module id.
        nodeId = intent.getIntExtra("nodeId", 0)
        nodeName = intent.getStringExtra("nodeName").toString()
        binding.titleBar.setCenterTestView(nodeName)

        // The loading state stays until onEnd switches to the empty or complete state.
        showLoading()
        loadBooks()
    }

    /**
     * 加载数据
     */
    private fun loadBooks() {
        // Requests up to pageSize (30) books for nodeId with no page parameter, so every call
        // replaces the list instead of appending to it.
        HttpApi.post(this)
            .url("pagerecommend/moduleList")
            .param("bookPageRecommendId", nodeId)
            .param("limit", pageSize)
            .request(object : OnHttpListener<HttpData<MutableList<BookBean>>> {
                override fun onSucceed(data: HttpData<MutableList<BookBean>>) {
                    // A non-zero code leaves the previous list in place, but the visible rows are
                    // still rechecked below.
                    if (data.code == 0) {
                        adapter?.setList(data.data)
                    }
                    scrollListener.checkVisibleItems(200, binding.recyclerView)
                }

                override fun onFail(e: Exception) {}

                // Runs after both success and failure. For example, a first load that fails leaves
                // 0 items, so the empty state is shown.
                override fun onEnd(call: Call) {
                    RefreshUtil.finish(binding.refreshLayout)
                    if (adapter?.getItemCount() == 0) {
                        showEmpty()
                    } else {
                        showComplete()
                    }
                }
            })
    }

    override fun getStatusLayout(): StatusLayout {
        return binding.mStatusLayout
    }
}
