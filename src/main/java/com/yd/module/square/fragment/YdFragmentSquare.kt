/*
 * Shows a paged list of talks taken from one of three endpoints, picked by the index in the
 * fragment arguments, with a horizontal tag filter row used only when the index is 0. newInstance
 * stores the index and endpoint path, initView reads them back and wires both adapters, and
 * initData loads the tags and the first page. Refresh, load-more and tag clicks change page or
 * tagId and then call loadData. Its callbacks fill the list and then choose the status view and
 * whether load-more stays on. Scroll state changes are passed on to an optional ScrollListener.
 */
package com.yd.module.square.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yd.base.widget.StatusLayout
import com.zenvalor.lib.base.app.AppFragment
import com.zenvalor.lib.http.model.HttpData
import com.yd.lib.http.model.IHttpListener
import com.yd.module.square.R
import com.yd.module.square.activity.YDActivitySquare
import com.yd.module.square.adapter.SquareYDHotTopicAdapter
import com.zenvalor.module.square.adapter.SquareTagsAdapter
import com.yd.module.square.bean.SquareYdDetailsBean
import com.yd.module.square.bean.TagsBean
import okhttp3.Call
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import status.StatusLayoutHost
import helper.RefreshUtil
import callback.TagsCallback
import api.SquareApi

class YdFragmentSquare : AppFragment<YDActivitySquare?>(), StatusLayoutHost, OnRefreshLoadMoreListener {
    val mRecyclerView: RecyclerView? by lazy { findViewById(R.id.commonRecycleView) }
    private val mStatusLayout: StatusLayout? by lazy { findViewById(R.id.commonStatusLayout) }
    private val refreshLayout: SmartRefreshLayout? by lazy { findViewById(R.id.commonRefreshLayout) }
    private val recycleTag: RecyclerView? by lazy { findViewById(R.id.recycleTag) }

    private var hotTopicAdapter: SquareYDHotTopicAdapter? = null
    private var tagsAdapter: SquareTagsAdapter? = null


    private var url: String? = ""
    /**
     * Filter id sent with every listTalks request; it starts from the index and is replaced by the
     * id of a clicked tag.
     */
    private var tagId: Int? = 0
    private var index: Int? = 0
    /**
     * One-based page number; page 1 replaces the list and higher pages append to it.
     */
    private var page = 1
    private var scrollListener: ScrollListener? = null
    /**
     * The page number is raised before the request, so loadData fetches the next page; a failed
     * request lowers it again.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        loadData()
    }
    /**
     * Going back to page 1 makes the next success replace the list instead of appending to it.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        loadData()
    }
    override fun getLayoutId(): Int {
        return R.layout.square_yd_fragment_main
    }

    override fun getStatusLayout(): StatusLayout? {
        return mStatusLayout
    }

    /**
     * loadTags hides the tag row and makes no request unless the index is 0.
     */
    override fun initData() {
        loadTags()
        loadData()
    }

    override fun initView() {
        showLoading()
        url = getString(URL_KEY)
        index = getInt(INDEX_KEY)

        // Index 0 starts with tagId 1, and indexes 1 and 2 start with 0; any other index keeps the
        // default 0.
        if (index!= null&&index==0){
            tagId=1
        }
        if (index!= null&&index==1){
            tagId=0
        }
        if (index!= null&&index==2){
            tagId=0
        }
        hotTopicAdapter = SquareYDHotTopicAdapter(index)
        mRecyclerView?.let {
            it.layoutManager = LinearLayoutManager(attachActivity)
            it.adapter = hotTopicAdapter
            mRecyclerView?.background =
                it.resources.getDrawable(R.color.color_FAFAFA)
        }

        // The index must be non-null here, or the !! throws.
        tagsAdapter = SquareTagsAdapter(attachActivity,index!!)

        recycleTag?.layoutManager = LinearLayoutManager(attachActivity, RecyclerView.HORIZONTAL, false)
        recycleTag?.adapter = tagsAdapter
        // Every selection is cleared before the clicked tag is toggled, so the clicked tag always
        // ends up selected. The list then reloads from page 1 with the new tagId.
        tagsAdapter?.setOnItemClickListener { _, _, position ->
            tagId = tagsAdapter?.getItem(position)?.id
            //更新标签选中状态

            resetTagSelection()
           var tag=tagsAdapter?.getItem(position)
            if (tag != null) {
                tag.isSelected = !tag.isSelected
            }
            tagsAdapter?.notifyDataSetChanged()

            page=1
            loadData()
        }
        refreshLayout?.setOnRefreshLoadMoreListener(this)

        // Opens the detail route with the clicked item's id and userId; getItem(position)!! throws
        // if no item exists there.
        hotTopicAdapter?.setOnItemClickListener{ _, _, position ->
            ARouter.getInstance().build("/square_/page_topic_details")
                .withInt("ID", hotTopicAdapter?.getItem(position)!!.id)
                .withInt("userId", hotTopicAdapter?.getItem(position)!!.userId)
                .withString("referer_pageName", getString(R.string.square_title))
                .navigation(attachActivity)
        }


        // Idle calls show and dragging calls hide; settling does nothing.
        mRecyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> scrollListener?.show()
                    RecyclerView.SCROLL_STATE_DRAGGING -> scrollListener?.hide()
                    else -> {}
                }
            }
        })
    }

    override fun onClick(view: View) {
    }

    /**
     * 重置标签选中状态
     */
    fun resetTagSelection() {
        // Throws if tagsAdapter or its data is null.
        for (tag in tagsAdapter?.data!!) {
            tag.isSelected = false
        }
    }


    /**
     * 加载帖子数据
     */
    fun loadData() {

        // A null result or a nonzero code leaves the list unchanged; onEnd still updates the
        // status view.
        SquareApi.Talks.listTalks(this, url, tagId, page, object : IHttpListener<HttpData<List<SquareYdDetailsBean>>> {
            override fun onSucceed(result: HttpData<List<SquareYdDetailsBean>>?) {
                if (result != null) {
                    if (result.code == 0) {
                        if (page ==1) {
                            hotTopicAdapter?.setList(result.data)
                        } else {
                            hotTopicAdapter?.addData(result.data)
                        }
                    }
                }
            }

            override fun onFail(e: Exception?) {
                // Undoes the increment made by onLoadMore so a retry asks for the same page; page
                // 1 is never lowered.
                if (page > 1) page--
                showEmpty()
            }

            // Stops the refresh and load-more animations, then shows the empty view only when the
            // adapter exists and has no items.
            override fun onEnd(call: Call?) {
                RefreshUtil.finish(refreshLayout)
                when {
                    hotTopicAdapter == null -> showComplete()
                    hotTopicAdapter!!.itemCount == 0 -> showEmpty()
                    else -> showComplete()
                }
                // Load-more stays on while the item count is at least page*10. On page 2, 20 items
                // keep it on, but 15 turn it off.
                refreshLayout?.setEnableLoadMore(hotTopicAdapter!!.itemCount >= page*10)

            }

        })
    }


    /**
     * 加载标签数据
     */
    fun loadTags() {
        // Only index 0 uses tags; every other index hides the row and skips the request.
        if (index == null || index != 0) {
            recycleTag?.visibility = View.GONE
            return
        }
        SquareApi.Talks.listTags(this, TagsCallback(this))
    }


    /**
     * autoRefresh starts a refresh through the layout, which leads to onRefresh and a reload from
     * page 1.
     */
    fun scrollToTop() {
        mRecyclerView?.scrollToPosition(0)
        refreshLayout?.autoRefresh()
    }

    /**
     * Returns the fragment so the call can be chained after newInstance.
     */
    fun setScrollListener(scrollListener: ScrollListener?): YdFragmentSquare {
        this.scrollListener = scrollListener
        return this
    }

    interface ScrollListener {
        fun show()
        fun hide()
    }

    companion object {
        const val URL_KEY = "url"
        const val INDEX_KEY = "index"
        /**
         * Indexes 0, 1 and 2 map to the all, follow and my talk paths; any other index stores no
         * url.
         */
        fun newInstance(index: Int): YdFragmentSquare {
            val fragment = YdFragmentSquare()
            val bundle = Bundle()
            bundle.putInt(INDEX_KEY, index)
            if (index == 0) {
                bundle.putString(URL_KEY, "talk/listAllTalks")
            }
            if (index == 1) {
                bundle.putString(URL_KEY, "talk/listFollowTalks")
            }
            if (index == 2) {
                bundle.putString(URL_KEY, "talk/listMyTalks")
            }
            fragment.arguments = bundle
            return fragment
        }
        /**
         * On code 0 the tag row is made visible and the tag list is replaced; other codes or a
         * null result change nothing.
         */
        fun onTagsResult(squareYDFragment: YdFragmentSquare, result: HttpData<*>?) {
            if (result != null) {
                if (result.code == 0) {
                    squareYDFragment.recycleTag?.visibility = View.VISIBLE
                    squareYDFragment.tagsAdapter?.setList(result.data as List<TagsBean>?)
                }
            }
        }
    }
}
