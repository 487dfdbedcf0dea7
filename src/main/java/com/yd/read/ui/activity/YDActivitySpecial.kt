/*
 * Shows a paged list of books for one topic, whose id comes from the "ID" extra, fetched by POST
 * from "topic/book/list". initView must run before any load, because it sets up the lateinit
 * binding and scroll tracker and creates the adapter that every response handler uses. initData
 * loads the first page. Pull-to-refresh resets page to 1 and load-more increments it, then both
 * call loadData. Page 1 replaces the adapter's rows, while later pages append to them. As rows
 * attach, each visible book is reported through addViewBook.
 */
package com.yd.read.ui.activity

import android.graphics.Color
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.yd.base.info.ViewBookEntity
import com.yd.base.widget.StatusLayout
import com.zenvalor.lib.base.app.AppActivity
import com.zenvalor.lib.http.model.HttpData
import com.yd.lib.http.model.http.HttpApi
import com.yd.read.R
import com.yd.read.action.IRecycleScrollState
import com.yd.read.bean.YDTopicBookListBean
import com.yd.read.databinding.YdSpecialActivityBinding
import com.yd.read.ui.adapter.YDSpecialAdapter
import okhttp3.Call
import com.hjq.http.listener.OnHttpListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import status.StatusLayoutHost
import helper.BookNavigator
import helper.RefreshUtil

/**
 * 描述：独家专区
 */
@Route(path = "/home/page_special")
class YDActivitySpecial:AppActivity(), StatusLayoutHost, OnRefreshLoadMoreListener {
    private lateinit var binding: YdSpecialActivityBinding
    private var adapter: YDSpecialAdapter? = null
    private lateinit var recycleScrollState :IRecycleScrollState
    /**
     * A null extra is sent to the server as the text "null", because loadData calls toString on
     * it.
     */
    private var topicId:String? = ""
    /**
     * One-based page number shared by onRefresh, onLoadMore and loadData; onFail steps it back on
     * a failed load-more.
     */
    private var page = 1
    private val pageSize = 20
    override fun initView() {
        binding = YdSpecialActivityBinding.inflate(layoutInflater)
        // The tracker is built before the adapter exists, but its callback reads the adapter field
        // only when a row attaches, after setup has finished.
        recycleScrollState  = object : IRecycleScrollState("独家页",this){
            override fun onChildViewAttachedToWindow(view: View) {
                val mRecyclerView:RecyclerView = binding.recyclerView
                val position: Int = mRecyclerView.getChildAdapterPosition(view)
                // Attached views with no adapter position are skipped, so getItem is never called
                // with -1.
                if (position==RecyclerView.NO_POSITION) return
                val bean = adapter?.getItem(position)
                // If bean is null, the book id becomes the text "null", since toString is called
                // on the nullable value.
                addViewBook(ViewBookEntity((bean?.bookId).toString(), bean?.bookName,"独家页"))
            }
        }
        setContentView(binding.root)
        topicId = getString("ID")
        adapter = YDSpecialAdapter().apply {
            // Inside apply, the lambda's own adapter parameter hides the field, so the item is
            // read through the activity-qualified reference.
            setOnItemClickListener { adapter, view, position ->
                val item = this@YDActivitySpecial.adapter?.getItem(position)
                BookNavigator.openBookDetail(getActivity(),item?.bookIdString, "独家页")
            }
        }
        binding.recyclerView.apply {
            // The same tracker listens to both scroll and attach events, so it sees rows as they
            // scroll into view.
            addOnScrollListener(recycleScrollState)
            addOnChildAttachStateChangeListener( recycleScrollState )

            layoutManager = LinearLayoutManager(this@YDActivitySpecial)
            // Qualified because, inside this apply, a plain adapter would mean
            // RecyclerView.adapter.
            adapter = this@YDActivitySpecial.adapter
        }
        // 滑动超过 40px 后显示标题与白色背景
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY>40){
                binding.mNavigationBar.setCenterTestView(getString(R.string.mine_exclusive_zone));
                binding.mNavigationBar.setLeftView(R.drawable.common_back_left);
                binding.mNavigationBar.setBackgroundColor(Color.parseColor("#ffffff"));
            }else{
                binding.mNavigationBar.setCenterTestView("");
                binding.mNavigationBar.setLeftView(R.drawable.ic_white_back);
                binding.mNavigationBar.setBackgroundColor(Color.parseColor("#00000000"));
            }
        })
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
    }

    override fun initData() {
        loadData()
    }
    fun loadData(){
        HttpApi.post(this)
            .api("topic/book/list")
            .addParam("topicId",topicId.toString())
          .addParam("page",page)
            .addParam("limit",pageSize)
            .request(object : OnHttpListener<HttpData<YDTopicBookListBean?>>{
                override fun onSucceed(data: HttpData<YDTopicBookListBean?>?) {
                    // A response with no data body leaves the list unchanged.
                    val result = data?.getData() ?: return
                    if (page==1){
                        // Page 1 comes from the first load or a refresh, so the old rows are
                        // cleared before the new ones are added.
                        adapter!!.data.clear()
                    }
                    adapter!!.addData(result.list)
                    if (page==1){
                        // A visible-item check runs only after a first-page load.
                        recycleScrollState.checkVisibleItems(200, binding.recyclerView)
                    }
                }
                override fun onEnd(call: Call?) {
                    if (adapter?.itemCount == 0) showEmpty() else showComplete()
                    RefreshUtil.finish(binding.refreshLayout)
                    // Load-more stays on only while every page so far came back full; for example,
                    // page 2 with 35 rows gives 35 < 40, so it turns off.
                    binding.refreshLayout.setEnableLoadMore(adapter?.itemCount!! >= page * pageSize)
                }

                // Undoing the increment makes the next load-more ask for the same page again; page
                // 1 is never lowered.
                override fun onFail(e: Exception?) { if (page > 1) page-- }
            })
    }
    override fun getLayoutId(): Int {
        return 0
    }
    override fun getStatusLayout(): StatusLayout {
        return binding.mStatusLayout
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        loadData()
    }
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        loadData()
    }
}
