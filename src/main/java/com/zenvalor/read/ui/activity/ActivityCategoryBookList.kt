/*
 * Shows the books of one recommendation node, whose id and name arrive as the intent extras nodeId
 * and nodeName. initView builds the binding, the adapter, the exposure listener, item clicks and
 * pull-to-refresh. initData then reads the extras and starts the first load, so the lateinit
 * binding must exist before initData or getStatusLayout run. loadBooks posts a single request for
 * up to limit books and replaces the whole list, so a refresh reloads the same set and load-more
 * stays off. Each row that attaches to the window is reported as a viewed book by its bookId.
 */
package com.zenvalor.read.ui.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.yd.base.info.BookBean
import com.yd.base.info.ViewBookEntity
import com.yd.base.widget.StatusLayout
import com.zenvalor.lib.base.app.AppActivity
import com.zenvalor.lib.http.model.HttpData
import com.yd.read.action.IRecycleScrollState
import com.zenvalor.read.databinding.ActivityBookListCategoryBinding
import com.zenvalor.read.http.api.BookListAPi
import com.zenvalor.read.ui.adapter.CategoryMoreBookAdapter
import okhttp3.Call
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import status.StatusLayoutHost
import helper.BookNavigator
import helper.RefreshUtil

@Route(path = "/model_user_setting/recommend_more_books")
class ActivityCategoryBookList : AppActivity(), StatusLayoutHost {

    private lateinit var binding: ActivityBookListCategoryBinding

    /**
     * Null until initView; every use goes through a safe call, so any use before that does
     * nothing.
     */
    private var adapter: CategoryMoreBookAdapter? = null

    // 请求的分类
    private var recommendId = 0

    // 请求条数
    private var limit = 30

    // 节点名称
    private var nodeName: String = ""

    // 屏幕曝光
    private val scrollListener = object : IRecycleScrollState("首页_更多分类列表",this) {
        override fun onChildViewAttachedToWindow(view: View) {
            super.onChildViewAttachedToWindow(view)
            val position = binding.recyclerView.getChildAdapterPosition(view)
            // Rows that are detached or not yet bound have no adapter position and are not
            // reported.
            if (position == RecyclerView.NO_POSITION) return
            val bookName = adapter?.getItem(position)?.bookId
            addViewBook(ViewBookEntity("$bookName"))
        }
    }

    override fun getStatusLayout(): StatusLayout = binding.mStatusLayout

    override fun getLayoutId(): Int = 0
    override fun initData() {
        recommendId = getIntent().getIntExtra("nodeId", 0)
        // A missing nodeName extra becomes the text "null" here, and that text is then used as the
        // title.
        nodeName = getIntent().getStringExtra("nodeName").toString()
        binding.titleBar.setCenterTestView(nodeName)
        showLoading()
        loadBooks()
    }

    override fun initView() {
        binding = ActivityBookListCategoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        adapter = CategoryMoreBookAdapter()
        binding.recyclerView.setAdapter(adapter)

        binding.recyclerView.addOnScrollListener(scrollListener)
        binding.recyclerView.addOnChildAttachStateChangeListener(scrollListener)

        adapter?.setOnItemClickListener { adapter, view, position ->
            val book = adapter.getItem(position) as? BookBean
            BookNavigator.openBook(
                this, String.format("%s", book?.bookId),"首页_更多分类列表",nodeName
            )
        }

        // Only refresh is used: every load asks for the same first limit books, so there is
        // nothing further to page in.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadBooks()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {}
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageName = "${nodeName}更多"
    }

    private fun loadBooks() {
        EasyHttp.post(this)
            .api(
                BookListAPi().setBookPageRecommendId(recommendId).setLimit(limit)
            ).request(object : OnHttpListener<HttpData<List<BookBean>>> {
                override fun onSucceed(data: HttpData<List<BookBean>>) {
                    // A nonzero code leaves the previous list unchanged.
                    if (data.code == 0) {
                        adapter?.setList(data.data)
                    }
                    // Rows already on screen when the list is swapped may not attach again, so the
                    // visible items are checked again for exposure.
                    scrollListener.checkVisibleItems(200, binding.recyclerView)
                }

                // Runs after both success and failure, so the empty view appears whenever no books
                // are held, including after a failed first load.
                override fun onEnd(call: Call) {
                    RefreshUtil.finish(binding.refreshLayout)
                    if (adapter?.itemCount == 0){
                        showEmpty()
                    }else{
                        showComplete()
                    }
                }

                // Nothing is done on failure here; onEnd stops the refresh and picks the status
                // view.
                override fun onFail(e: Exception) {}
            })
    }

}
