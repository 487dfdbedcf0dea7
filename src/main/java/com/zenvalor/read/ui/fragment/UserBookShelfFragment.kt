/*
 * Loads the viewed user's bookshelf into a three-column grid and opens a book when it is tapped.
 * initData shows the loading state and calls load, and pull to refresh calls load again. Each call
 * asks for page 1 with up to 100 books. On success, the list replaces the adapter's data and the
 * total goes to the count listener. However the call ends, the refresh indicator stops and the
 * status view settles on empty or content.
 */
package com.zenvalor.read.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yd.base.info.BookBean
import com.yd.base.widget.StatusLayout
import com.zenvalor.base.http.api.BookCaseListApi
import com.zenvalor.lib.base.app.AppFragment
import com.zenvalor.lib.http.model.HttpData
import com.zenvalor.read.R
import com.zenvalor.read.ui.activity.InteractiveCommentsActivity
import com.zenvalor.read.ui.adapter.ProFileBookAdapter
import helper.BookNavigator
import helper.RefreshUtil
import okhttp3.Call
import status.StatusLayoutHost

/** 用户主页的书架栏：该用户书架上的书（三列），数量报给主页 */
class UserBookShelfFragment : AppFragment<InteractiveCommentsActivity>(), StatusLayoutHost {

    private val adapter = ProFileBookAdapter()
    private var countListener: InteractiveCommentsActivity.BookshelfCountListener? = null

    companion object {
        @JvmStatic
        fun newInstance(type: Int, userId: String): UserBookShelfFragment {
            val fragment = UserBookShelfFragment()
            fragment.arguments = Bundle().apply {
                putInt("type", type)
                putString("userId", userId)
            }
            return fragment
        }
    }

    /**
     * A listener set after a load has finished misses that result and hears only later loads.
     */
    fun setOnCountListener(listener: InteractiveCommentsActivity.BookshelfCountListener) {
        countListener = listener
    }

    override fun getLayoutId(): Int = R.layout.books_list_fragment

    override fun getStatusLayout(): StatusLayout = findViewById(R.id.hl_status_hint)

    override fun pageName(): String = "个人主页_书架"

    override fun initView() {
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = GridLayoutManager(context, 3)
            adapter = this@UserBookShelfFragment.adapter
        }
        adapter.setOnItemClickListener { _, _, position ->
            BookNavigator.openBook(attachActivity, adapter.getItem(position).bookIdString, "个人主页", "书架")
        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener { load() }
    }

    override fun initData() {
        showLoading()
        load()
    }

    private fun load() {
        EasyHttp.post(this).api(BookCaseListApi().setUserId(getString("userId")).setPage(1).setLimit(100))
            .request(object : OnHttpListener<HttpData<List<BookBean>>> {
                override fun onSucceed(result: HttpData<List<BookBean>>) {
                    if (result.code == 0) {
                        adapter.setList(result.data)
                        // The count sent is result.total from the response, not the adapter's item
                        // count.
                        countListener?.onBookshelfCountChanged(result.total)
                    }
                }

                override fun onFail(e: Exception?) {
                    showError(null)
                }

                override fun onEnd(call: Call?) {
                    RefreshUtil.finish(findViewById(R.id.refreshLayout))
                    // onEnd follows onSucceed and onFail alike, so the final status depends only
                    // on the item count: empty shows the empty view, and any items show the
                    // content.
                    if (adapter.itemCount == 0) showEmpty() else showComplete()
                }
            })
    }
}
