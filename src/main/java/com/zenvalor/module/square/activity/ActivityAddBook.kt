/*
 * This screen shows a paged list of books and lets the user mark some of them for adding. With an
 * empty search box the list is the user's bookcase; otherwise it holds search results. initData
 * attaches the text watcher and loads the first bookcase page. Each edit resets `page` to 1 and
 * calls loadBookCase or searchBooks, and onLoadMore raises `page` and calls the same loader. Both
 * loaders share `searchKeyword` and `page`. The selection lives in the select adapter's selected
 * list. Every change to it goes through refreshSelectedState, which mirrors it into the added-book
 * panel, the count text and the add button.
 */
package com.zenvalor.module.square.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zenvalor.base.http.api.BookCaseListApi
import com.yd.base.info.BookBean
import com.yd.base.widget.StatusLayout
import com.yd.base.widget.view.RoundTextView
import com.zenvalor.lib.base.app.AppActivity
import com.zenvalor.lib.http.model.HttpData
import com.zenvalor.module.square.R
import com.zenvalor.module.square.adapter.SquareAddedBookListAdapter
import com.zenvalor.module.square.adapter.SquareSelectBookAdapter
import com.zenvalor.module.square.api.SearchApi

import java.util.Locale

import okhttp3.Call

import com.hjq.http.EasyHttp

import com.hjq.http.listener.OnHttpListener

import com.scwang.smart.refresh.layout.api.RefreshLayout

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

import user.UserManager

import status.StatusLayoutHost

import util.AnimUtilHolder
import helper.RefreshUtil

import com.hjq.toast.ToastUtils

import selection.BookSelection

/**
 * Lets the user pick books from their bookcase or from search results, up to the holder's maximum
 * together with books already added, then hands the selection to BookSelection and returns
 * RESULT_OK.
 */
@Route(path = "/square_/page_topic_add_book")
class ActivityAddBook: AppActivity(), StatusLayoutHost, OnLoadMoreListener {
    /**
     * The JvmName gives the lazy property's getter a different JVM name, so it does not clash with
     * the getStatusLayout() override below.
     */
    @get:JvmName("statusLayoutView") private val statusLayout: StatusLayout? by lazy { findViewById(R.id.commonStatusLayout) }
    private val refreshLayout: SmartRefreshLayout? by lazy { findViewById(R.id.commonRefreshLayout) }
    private val contentRecyclerView: RecyclerView? by lazy { findViewById(R.id.commonRecycleView) }
    private val addedRecyclerView: RecyclerView? by lazy { findViewById(R.id.rvAddedBookList) }

    private val searchEdit: EditText? by lazy { findViewById(R.id.editSearch) }
    private val deleteIcon: ImageView? by lazy { findViewById(R.id.ivDelete) }

    private val addBookLayout: LinearLayout? by lazy { findViewById(R.id.llAddBook) }
    private val addedBookLayout: LinearLayout? by lazy { findViewById(R.id.llAddedBook) }
    private val chooseBookNumText: TextView? by lazy { findViewById(R.id.tvChooseBookNum) }
    private val addBookButton: RoundTextView? by lazy { findViewById(R.id.tvAddBook) }
    private val bookShelfTitle: TextView? by lazy { findViewById(R.id.tvBookShelfTitle) }
    private val emptyView: View? by lazy { findViewById(R.id.viewEmpty) }

    /**
     * Created in initView; the click handlers and loaders assume initView has run before any
     * request returns.
     */
    private var selectBookAdapter: SquareSelectBookAdapter? = null
    private var addedBookAdapter: SquareAddedBookListAdapter?= null
    /**
     * The next page to request, starting at 1; onLoadMore raises it and a failed later page lowers
     * it again.
     */
    private var page: Int  = 1
    private val limit: Int  = 100
    /**
     * An empty keyword means bookcase mode; any other text means search mode, in both the watcher
     * and onLoadMore.
     */
    private var searchKeyword = ""
    override fun getLayoutId(): Int {
        return R.layout.square_add_book
    }

    override fun initView() {
        // The loading state stays up until a loader's onFail or onEnd replaces it.
        showLoading()
        // Pull-to-refresh is off; new pages come only from load-more, and new keywords arrive
        // through the text watcher.
        refreshLayout?.setEnableRefresh(false)
        selectBookAdapter = SquareSelectBookAdapter()
        contentRecyclerView?.run {
            layoutManager = LinearLayoutManager(this@ActivityAddBook)
            adapter = selectBookAdapter
        }

        addedBookAdapter = SquareAddedBookListAdapter(this)
        addedRecyclerView?.adapter = addedBookAdapter
        addedBookAdapter?.addChildClickViewIds(R.id.ivBookDelete)
        addedBookAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                R.id.ivBookDelete -> {
                    // The row's book is removed from the select adapter's own selected list, which
                    // is the single source that refreshSelectedState copies back into this panel.
                    selectBookAdapter?.getSelectedBooks()?.remove(addedBookAdapter!!.getItem(position))
                    refreshSelectedState()
                    // Removing the last book closes the panel and its overlay, because the add
                    // layout is disabled and can no longer reopen it.
                    val isEmpty = (selectBookAdapter?.getSelectedBooks()?.size == 0)
                    if (isEmpty){
                        AnimUtilHolder.getInstance().hide(addedBookLayout, 100L)
                        emptyView?.visibility = View.GONE
                    }
                    // The main list is redrawn so the removed book's row no longer shows as
                    // selected.
                    selectBookAdapter?.notifyDataSetChanged()
                }
            }
        }
        // Sets the count text and the enabled state of the add controls before the user has tapped
        // anything.
        refreshSelectedState()

        refreshLayout?.setOnLoadMoreListener(this)
        selectBookAdapter!!.setOnItemClickListener { adapter, view, position ->
            val book = selectBookAdapter?.getItem(position)
            if (book == null) return@setOnItemClickListener
            val bookHolder = BookSelection.getInstance()
            // Books already held by BookSelection cannot be chosen twice; tapping one only shows a
            // toast.
            if (bookHolder?.getAddedBooks()?.contains(book) == true){
                ToastUtils.show(getString(R.string.square_added_this_book))
            }else {
                // Tapping a selected book again deselects it, with no limit check.
                if (selectBookAdapter?.getSelectedBooks()?.contains(book)== true) {
                    selectBookAdapter?.getSelectedBooks()?.remove(book)
                }else{
                    // Books already added plus the current selection must stay below the holder's maximum
                    val total = bookHolder?.getAddedBooks()!!.size + selectBookAdapter?.getSelectedBooks()!!.size
                    // With a maximum of 10 and 7 books added, 3 selected gives total 10 and remain
                    // 0, so the tap is refused; 2 selected gives remain -1, so the book is added
                    // and the total reaches 10.
                    val remain = total - bookHolder?.getMaxCount()!!
                    if (remain >= 0){
                        // The toast text is built from the maximum count in the default locale.
                        val msg = java.lang.String.format(
                            Locale.getDefault(),
                            getString(R.string.str_add_books_max),
                            bookHolder?.getMaxCount()!!
                        )
                        ToastUtils.show(msg)
                        return@setOnItemClickListener
                    }
                    selectBookAdapter?.getSelectedBooks()?.add(book)
                }
                // The whole list is redrawn so the tapped row's state updates, then the panel and
                // count follow.
                selectBookAdapter?.notifyDataSetChanged()
                refreshSelectedState()
            }
        }

        addBookButton?.setOnClickListener {
            val bookHolder = BookSelection.getInstance()
            // The button is enabled only while the selection is non-empty (see
            // refreshSelectedState), so a tap always hands over at least one book.
            bookHolder?.addBooks(selectBookAdapter?.getSelectedBooks()!!)
            setResult(RESULT_OK)
            finish()
        }

        // The add layout toggles the added-book panel. The overlay is shown before the panel
        // animates in and hidden when the panel animates out.
        addBookLayout?.setOnClickListener {
            if (addedBookLayout!=null && addedBookLayout!!.visibility == View.VISIBLE) {
                AnimUtilHolder.getInstance().hide(addedBookLayout, 100L)
                emptyView?.visibility = View.GONE
            }else{
                emptyView?.visibility = View.VISIBLE
                AnimUtilHolder.getInstance().show(addedBookLayout, 100L)
            }
        }

        // Tapping the dim overlay outside the panel closes the panel.
        emptyView?.setOnClickListener {
            AnimUtilHolder.getInstance().hide(addedBookLayout, 100L)
            emptyView?.visibility = View.GONE
        }

        // Clearing the text fires afterTextChanged with an empty keyword, which switches back to
        // bookcase mode.
        deleteIcon?.setOnClickListener { searchEdit?.setText("") }
    }

    override fun initData() {
        searchEdit?.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Every edit starts over at page 1, so the reply replaces the list instead of
                // adding to it.
                searchKeyword = s.toString()
                showLoading()
                page = 1
                if (searchKeyword.isEmpty()){
                    loadBookCase()
                    deleteIcon?.visibility = View.GONE
                    bookShelfTitle?.visibility = View.VISIBLE
                }else {
                    deleteIcon?.visibility = View.VISIBLE
                    bookShelfTitle?.visibility = View.GONE
                    searchBooks()
                }
            }
        })
        loadBookCase()
    }


    /**
     * Posts the current keyword, page and limit to SearchApi, and adds the returned books to the
     * select adapter.
     */
    fun searchBooks(){
        // An answer counts only while its keyword and page are still the ones shown
        val keyword = searchKeyword
        val requestPage = page
        EasyHttp.post(this)
            .api(
                SearchApi()
                    .setBookName(searchKeyword)
                    .setPage(page)
                    .setLimit(limit)
            )
            .request(object : OnHttpListener<HttpData<List<BookBean>>> {
                var failed = false

                override fun onSucceed(listData: HttpData<List<BookBean>>) {
                    if (keyword != searchKeyword || requestPage != page) return
                    // Page 1 clears the list first, so results for a new keyword replace the old
                    // rows.
                    if (page == 1) selectBookAdapter?.setList(null)
                    selectBookAdapter?.addData(listData.getData()!!)
                }

                override fun onFail(e: java.lang.Exception) {
                    failed = true
                    // A failed next page is asked for again by the next load-more
                    if (requestPage > 1 && requestPage == page) page--
                    if (selectBookAdapter?.itemCount == 0) {
                        // The error view appears only when there is nothing to show; otherwise the
                        // rows already loaded stay visible.
                        showError(null)
                    }else{
                        showComplete()
                    }
                }

                // Runs after both success and failure, so it stops the load-more animation in
                // either case.
                override fun onEnd(call: Call) {
                    RefreshUtil.finish(refreshLayout)
                    // itemCount is read after onSucceed has added rows. With page 2 and a limit of
                    // 100, 200 rows keep load-more on and 150 rows turn it off.
                    val isEmpty = selectBookAdapter?.itemCount == 0
                    // A failure keeps the error view that onFail chose
                    if (isEmpty && !failed) {
                        val emptyDrawable = ContextCompat.getDrawable(
                            getActivity(),
                            R.drawable.status_empty_ic
                        )
                        // An empty list after a successful request shows the empty-state image
                        // with the bookcase text.
                        showLayout(emptyDrawable,getString(R.string.square_str_bookcase), null)
                    }else if (!isEmpty){
                        showComplete()
                    }
                    // More pages are expected only while every requested page came back full
                    refreshLayout?.setEnableLoadMore(selectBookAdapter?.itemCount!! >= page*limit)
                }
            })
    }

    /**
     * Copies the selected list into the added-book panel. It then updates the count, and it
     * enables and brightens or disables and dims the add controls.
     */
    private fun refreshSelectedState(){
        val books = selectBookAdapter?.getSelectedBooks()
        addedBookAdapter?.setList(books)
        if (books != null && books.size  > 0){
            chooseBookNumText?.text = String.format(getString(R.string.case_book_num), books.size)
            addBookLayout?.isEnabled = true
            addBookButton?.isEnabled = true
            addBookLayout?.alpha = 1F
        }else {
            // A null or empty selection shows a count of 0 and sets the add layout to alpha 0.2.
            chooseBookNumText?.text = String.format(getString(R.string.case_book_num), 0)
            addBookLayout?.isEnabled = false
            addBookButton?.isEnabled = false
            addBookLayout?.alpha = 0.2F
        }
    }

    /**
     * Works like searchBooks, but asks BookCaseListApi for the current user's bookcase instead of
     * searching. It still records the keyword, so a bookcase reply that arrives after the user
     * starts typing is ignored.
     */
    fun loadBookCase(){
        // An answer counts only while its keyword and page are still the ones shown
        val keyword = searchKeyword
        val requestPage = page
        EasyHttp.post(this)
            .api(
                BookCaseListApi()
                    .setPage(page)
                    .setLimit(limit)
                    .setUserId(UserManager.getInstance().getUserId().toString())

            )
            .request(object : OnHttpListener<HttpData<List<BookBean>>> {
                var failed = false

                override fun onSucceed(listData: HttpData<List<BookBean>>) {
                    if (keyword != searchKeyword || requestPage != page) return
                    // The first bookcase page replaces whatever search results were shown.
                    if (page == 1) selectBookAdapter?.setList(null)
                    selectBookAdapter?.addData(listData.getData()!!)
                }

                override fun onFail(e: java.lang.Exception) {
                    failed = true
                    // A failed next page is asked for again by the next load-more
                    if (requestPage > 1 && requestPage == page) page--
                    if (selectBookAdapter?.itemCount == 0) {
                        // Same rule as in searchBooks: the error view appears only when no rows
                        // are loaded.
                        showError(null)
                    }else{
                        showComplete()
                    }
                }

                override fun onEnd(call: Call) {
                    RefreshUtil.finish(refreshLayout)
                    val isEmpty = selectBookAdapter?.itemCount == 0
                    // A failure keeps the error view that onFail chose
                    if (isEmpty && !failed) {
                        val emptyDrawable = ContextCompat.getDrawable(
                            getActivity(),
                            R.drawable.status_empty_ic
                        )
                        // Same empty-state layout as for search, shown only when the request did
                        // not fail.
                        showLayout(emptyDrawable,getString(R.string.square_str_bookcase), null)
                    }else if (!isEmpty){
                        showComplete()
                    }
                    // More pages are expected only while every requested page came back full
                    refreshLayout?.setEnableLoadMore(selectBookAdapter?.itemCount!! >= page*limit)
                }
            })
    }

    /**
     * Supplies the status layout that the StatusLayoutHost side of this activity works on.
     */
    override fun getStatusLayout(): StatusLayout? {
        return statusLayout
    }

    /**
     * The page is raised before the request; if that page fails, onFail lowers it again. The mode
     * follows the keyword as it stands now.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        if (searchKeyword.isEmpty()){
            loadBookCase()
        }else {
            searchBooks()
        }
    }
}
