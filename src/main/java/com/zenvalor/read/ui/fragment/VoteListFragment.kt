/*
 * Shows the first ten entries of a vote ranking, taking either manList or womanList from one
 * network response based on the index stored in the fragment's arguments. initView turns that
 * index into gender and wires the adapter, refresh, scroll and item-click listeners. initData
 * shows loading and sends the first request, and each pull-to-refresh sends it again. When the
 * request ends, the list content decides between the empty and complete states. Scroll position is
 * forwarded to the host VoteListActivity for its title background, and tapping an entry opens that
 * book.
 */
package com.zenvalor.read.ui.fragment

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yd.base.info.BookBean
import com.yd.base.widget.StatusLayout
import com.zenvalor.lib.base.app.AppFragment
import com.zenvalor.lib.http.model.HttpData
import com.zenvalor.read.R
import com.zenvalor.read.http.api.VoteListApi
import com.zenvalor.read.ui.activity.VoteListActivity
import com.zenvalor.read.ui.adapter.VoteListAdapter
import okhttp3.Call
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import status.StatusLayoutHost
import helper.BookNavigator
import display.DisplayUtils
import helper.RefreshUtil

/**
 *    desc   : 投票榜单
 */
class VoteListFragment : AppFragment<VoteListActivity>(), OnRefreshLoadMoreListener, StatusLayoutHost {

    private var adapter: VoteListAdapter? = null

    val mStatusLayout: StatusLayout by lazy { findViewById<StatusLayout>(R.id.voteStatusLayout) }
    private val mRefreshLayout: SmartRefreshLayout by lazy { findViewById<SmartRefreshLayout>(R.id.refreshLayout) }
    val mRecyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.recycler_view) }
    val mScrollView: NestedScrollView by lazy { findViewById<NestedScrollView>(R.id.vote_scroll) }
    val mVoteTitle: TextView by lazy { findViewById<TextView>(R.id.vote_list_title) }


    /**
     * Starts at 0 but initView replaces it with the argument value, which may be null.
     */
    private var listIndex: Int? = 0

    /**
     * Either 1 or 2; loadVoteList reads it when a response arrives and pageName reads it too, so
     * initView must set it from the arguments before either depends on it.
     */
    private var gender = 1

    companion object {
        const val INDEX_KEY = "index"

        /**
         * The index is stored under INDEX_KEY so that initView can read it back after the fragment
         * is recreated from its arguments.
         */
        fun newInstance(index: Int): VoteListFragment {
            val fragment = VoteListFragment()
            val bundle = Bundle()
            bundle.putInt(INDEX_KEY, index)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadVoteList()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
    }

    override fun getStatusLayout(): StatusLayout {
        return mStatusLayout
    }

    override fun initData() {
        showLoading()
        loadVoteList()
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    override fun initView() {
        listIndex = getInt(INDEX_KEY)
        // Index 0 gives gender 1; any other value, such as 1, or a null index gives gender 2.
        gender = if (listIndex != null && listIndex == 0) 1 else 2

        adapter = VoteListAdapter()
        mRefreshLayout.setOnRefreshLoadMoreListener(this)

        mRecyclerView.layoutManager = LinearLayoutManager(attachActivity)
        mRecyclerView.adapter = adapter


        val footView = LayoutInflater.from(getContext()).inflate(R.layout.vote_foot_view, null)
        if (adapter != null) {
            adapter!!.addFooterView(footView)
        }
        // The title font is an asset; without it the title keeps the default typeface.
        runCatching { Typeface.createFromAsset(getContext()?.assets, "fonts/siyuan.otf") }
            .onSuccess { mVoteTitle.typeface = it }
        // The lambda only forwards to onScrollChanged, which updates the host activity's title
        // background.
        mScrollView.setOnScrollChangeListener { v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY) }
        adapter?.setOnItemClickListener {
            adapter: BaseQuickAdapter<*, *>, view: View, position: Int -> onItemClick(adapter, view, position)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.vote_list_fragment_layout
    }

    /**
     * Chooses the page name from gender, so it reflects the index only after initView has run.
     */
    override fun pageName(): String {
        return if (gender == 1) {
            getString(R.string.p_name_vote_list_men)
        } else {
            getString(R.string.p_name_vote_list_women)
        }
    }

    private fun loadVoteList() {
        EasyHttp.post(this).api(VoteListApi()).request(
            object : OnHttpListener<HttpData<VoteListApi.VoteBean>> {
                override fun onSucceed(data: HttpData<VoteListApi.VoteBean>) {
                    try {
                        // If the response fails any of these checks, the adapter keeps its current
                        // items and onEnd judges emptiness from them.
                        if (data.isSuccess
                            && data.code == 0 && data.data != null
                        ) {
                            val vote: VoteListApi.VoteBean = data.data!!
                            if (gender == 1) {
                                // A null list for the chosen gender also leaves the previous items
                                // shown.
                                if (vote.manList != null) {
                                    // The list is capped at ten entries: with 25 entries,
                                    // subList(0, 10) shows the first ten, and with 7 entries the
                                    // whole list is shown.
                                    if (adapter != null) adapter!!.setList(if (vote.manList!!.size > 10) vote.manList!!.subList(
                                        0,
                                        10
                                    ) else vote.manList)
                                }
                            } else {
                                if (vote.womanList != null) {
                                    if (adapter != null) adapter!!.setList(if (vote.womanList!!.size > 10) vote.womanList!!.subList(
                                        0,
                                        10
                                    ) else vote.womanList)
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                // Called when the request finishes. It sets the page state from what the adapter
                // holds and stops the refresh indicator in every case, so a pull-to-refresh does
                // not keep spinning.
                override fun onEnd(call: Call) {
                    if (adapter!!.itemCount == 0) {
                        showLayout(
                            ContextCompat.getDrawable(
                                attachActivity,
                                R.drawable.status_empty_ic
                            ), getString(R.string.mine_no_have_voting_records), null
                        )
                    } else {
                        showComplete()
                    }
                    RefreshUtil.finish(mRefreshLayout)
                }

                // The error state replaces the page only when nothing is listed; after a failed
                // refresh, earlier results stay visible.
                override fun onFail(e: Exception) {
                    if (adapter != null && adapter!!.itemCount == 0) {
                        showError(null)
                    }
                }
            })
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        try {
            val book: VoteListApi.VoteBean.VBean? =
                this.adapter?.getItem(position)
            // A null item makes this throw; the catch below swallows it, so the tap does nothing.
            val bookId: Int = book?.bookId!!

            // Only the id, name and cover are copied into a new BookBean before it is handed to
            // BookNavigator with the same label passed twice.
            val newBook = BookBean()
            newBook.setBookId(bookId)
            newBook.setBookName(book.bookName)
            newBook.setCover(book.cover)
            BookNavigator.openBook(this.attachActivity, newBook, "投票榜单", "投票榜单")
        } catch (e: Exception) {
        }
    }

    //设置标题背景
    private fun onScrollChanged(
        v: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // dp2px(0) is a zero offset, so only the very top, scrollY 0, passes false; any other
        // offset, such as 40, passes true.
        if (scrollY == DisplayUtils.dp2px(0)) {
            (activity as VoteListActivity).updateBackground(false)
        } else {
            (activity as VoteListActivity).updateBackground(true)
        }
    }
}
