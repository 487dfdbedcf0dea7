/*
 * Shows a paged, pull-to-refresh list of square posts fetched from one of several server paths
 * chosen by an integer index passed in the fragment arguments. initView reads that index into
 * type, builds the adapter, wires refresh, load-more and item clicks, and adds a hidden footer;
 * initData then maps type to requestUrl and loads the first page. page and pageSize are shared by
 * the refresh callbacks and loadData: page 1 replaces the list and later pages append to it. After
 * each request, the total item count decides the empty or complete state and whether more pages
 * may be loaded.
 */
package com.yd.module.square.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yd.base.widget.StatusLayout
import com.zenvalor.lib.base.app.AppFragment
import com.zenvalor.lib.http.model.HttpData
import com.yd.lib.http.model.http.HttpApi
import com.yd.module.square.R
import com.zenvalor.lib.base.app.AppActivity
import com.yd.module.square.adapter.SquareYDAllMultipleAdapter
import com.yd.module.square.bean.SquareYDAllBean
import okhttp3.Call
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.hjq.http.listener.OnHttpListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import status.StatusLayoutHost
import helper.BookNavigator
import helper.RefreshUtil

@Route(path = "/square_/page_book_friend_all")
class YdAllBookFriendFragment : AppFragment<AppActivity>(), StatusLayoutHost,
    OnRefreshLoadMoreListener, OnItemClickListener {

    /**
     * Looked up lazily on first access, so they resolve only once the layout exists.
     */
    private val smartRefreshLayout by lazy { findViewById<SmartRefreshLayout>(R.id.square_smart) }
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.square_rlv) }

    var adapter: SquareYDAllMultipleAdapter? = null
    var page = 1
    var pageSize = 30
    var footerView: View? = null

    //对应请求：0 talkList，1 bookFriendCircleList，3 issueList，其它 allList
    var type: Int? = 0
    var requestUrl = "book/square/allList"

    private var layout: StatusLayout? = null
    override fun getLayoutId(): Int {
        return R.layout.square_yd_all_fragment
    }

    override fun getStatusLayout(): StatusLayout? {
        return layout
    }

    override fun initData() {
        showLoading()
        // Relies on type having been read in initView; a null type or an index such as 2 keeps the
        // default requestUrl.
        when (type) {
            0 -> {
                requestUrl = "book/square/talkList"
            }
            1 -> {
                requestUrl = "book/square/bookFriendCircleList"
            }
            3 -> {
                requestUrl = "book/square/issueList"
            }
        }

        loadData()
    }

    override fun initView() {
        // Same key that newInstance writes as ARG_INDEX.
        type = getInt("index")
        layout = findViewById<StatusLayout>(R.id.book_friend_status)
        adapter = SquareYDAllMultipleAdapter()
        recyclerView?.adapter = adapter
        smartRefreshLayout?.setOnRefreshLoadMoreListener(this)

        adapter!!.setOnItemClickListener(this)

        // Must follow adapter creation, because addFooterView attaches the footer to the adapter.
        addFooterView()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        // Hides the end-of-list footer on refresh; onEnd may show it again once the new first page
        // arrives.
        adapter?.footerLayout?.visibility = View.GONE
        loadData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is advanced before the request, and onFail steps it back.
        page += 1
        loadData()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) as SquareYDAllBean
        when (item.contentType) {
            1, 2, 3 -> {
                // Types 1 to 3 share one route, and the type itself is passed on so the target can
                // tell them apart.
                BookNavigator.Router.openContent(activity, item.contentType, item.id, item.userId)
            }
            4 -> {
                BookNavigator.Router.openRewardContent(
                    activity,
                    item.id,
                    item.userId,
                    item.rewardGold,
                    pageName()
                )
            }
            5 -> {
                BookNavigator.Router.openUserContent(activity, item.id, item.userId, pageName())
            }
            // Type 6 and every unlisted type open the same detail screen.
            6 -> {
                BookNavigator.Router.openDetail(activity, item.id, pageName())
            }
            else -> {
                BookNavigator.Router.openDetail(activity, item.id, pageName())
            }
        }
    }

    override fun pageName(): String {
        return getString(R.string.square_title)
    }

    private fun loadData() {
        HttpApi.post(this).api(requestUrl)
            .param("page", page)
            .param("limit", pageSize)
            .request(object : OnHttpListener<HttpData<MutableList<SquareYDAllBean>>> {
                override fun onSucceed(data: HttpData<MutableList<SquareYDAllBean>>?) {
                    if (data == null)
                        return
                    // A non-zero code or a null list leaves the adapter untouched, but onEnd still
                    // updates refresh and status state.
                    if (data.code == 0 && data.data != null) {
                        if (page == 1) {
                            adapter?.setList(data.data)
                        } else {
                            adapter?.addData(data.data)
                        }
                    }
                }

                // Runs once the request ends, so the refresh indicator is finished whether the
                // request succeeded or not.
                override fun onEnd(call: Call?) {
                    RefreshUtil.finish(smartRefreshLayout)
                    if (adapter?.data?.size == 0) {
                        showEmpty()
                    } else {
                        showComplete()
                    }
                    // If every page requested so far came back full, more may exist. For example,
                    // on page 2 with pageSize 30, 60 items keeps load-more on, while 45 turns it
                    // off.
                    if (adapter?.data?.size!! >= page * pageSize) {
                        smartRefreshLayout?.setEnableLoadMore(true)
                    } else {
                        smartRefreshLayout?.setEnableLoadMore(false)
                        // The end-of-list footer appears only when at least 10 items are shown, so
                        // a short list ends without it.
                        if ((adapter?.data?.size ?: 0) >= 10) {
                            adapter?.footerLayout?.visibility = View.VISIBLE
                        }
                    }
                }

                override fun onFail(e: java.lang.Exception?) {
                    // A failed later page is asked for again by the next load-more.
                    if (page > 1) page--
                    showComplete()
                }
            })
    }

    private fun addFooterView() {
        // Inflation needs the host activity; without one, no footer is added and footerView stays
        // null.
        if (activity != null) {
            val inflater = LayoutInflater.from(activity)
            footerView = inflater.inflate(R.layout.square_yd_page_footer, null)
            adapter?.addFooterView(footerView!!)
            // Starts hidden; onEnd reveals it once no further pages remain.
            adapter?.footerLayout?.visibility = View.GONE
        }
    }

    companion object {
        const val ARG_INDEX = "index"
        /**
         * Stores the index under ARG_INDEX, where initView reads it back to choose the request
         * path.
         */
        fun newInstance(index: Int): YdAllBookFriendFragment {
            val fragment = YdAllBookFriendFragment()
            val bundle = Bundle()
            bundle.putInt(ARG_INDEX, index)
            fragment.arguments = bundle
            return fragment
        }
    }

}
